/*
 * Announces Manager-rank arrivals and departures to the whole server, using the permission and
 * message texts under CustomJoins.Manager. Only non-operators who hold that permission trigger a
 * broadcast, and every value is read from config at event time.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Manager implements Listener {

    private final Main plugin;

    public Manager(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // Operators are excluded here even when they have been given the Manager node.
        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Manager.Permission")) && !p.isOp()) {
            // "&6%player% joined" for Lee becomes "§6Lee joined", after substitution and colour
            // conversion.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Manager.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();

        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Manager.Permission")) && !p.isOp()) {
            // Quit uses the same permission check as join, so the two announcements stay paired
            // per player.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Manager.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }
}
