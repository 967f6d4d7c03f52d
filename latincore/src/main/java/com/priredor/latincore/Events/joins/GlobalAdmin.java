/*
 * Announces server-wide the arrival and departure of non-operator players who hold the GlobalAdmin
 * permission named in CustomJoins.GlobalAdmin. The join and quit handlers test the same permission
 * key, so whoever gets a join broadcast also gets a leave broadcast.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GlobalAdmin implements Listener {

    private final Main plugin;

    public GlobalAdmin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // The permission node is looked up from config on every join rather than stored in a
        // field.
        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.GlobalAdmin.Permission")) && !p.isOp()) {
            // The placeholder is substituted first, then every '&' becomes '§' so that colour
            // codes written in the config work.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.GlobalAdmin.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();

        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.GlobalAdmin.Permission")) && !p.isOp()) {
            // Uses LeftMessage, a separate key from JoinMessage, under the same section.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.GlobalAdmin.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }
}
