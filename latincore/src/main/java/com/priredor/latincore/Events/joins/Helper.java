/*
 * Broadcasts Helper join and leave announcements, taken from CustomJoins.Helper, for non-operators
 * who hold the permission set in that section. The config is re-read on each event, so a reloaded
 * config takes effect at once.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Helper implements Listener {

    private final Main plugin;

    public Helper(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // Holders of other ranks' permissions can trigger their own listeners' broadcasts as well
        // as this one.
        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Helper.Permission")) && !p.isOp()) {
            // Replaces %player% with the joining name and turns '&' into '§' before broadcasting,
            // so "&a%player%" for Kim becomes "§aKim".
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Helper.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();

        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Helper.Permission")) && !p.isOp()) {
            // The LeftMessage key must be present, since replace is called directly on its value.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Helper.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }
}
