/*
 * Clears the default join and quit messages for every player, so the only announcements left are
 * the rank broadcasts that the other listeners send.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class User implements Listener {

    private final Main plugin;

    public User(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Setting the message to null hides the default join line for everyone, operators
        // included.
        e.setJoinMessage(null);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
            // Null also suppresses the default leave line, whatever permissions the player holds.
            e.setQuitMessage(null);
    }
}
