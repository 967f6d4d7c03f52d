/*
 * Broadcasts a configured message to the whole server when a non-operator holding the Builder
 * permission joins or leaves. Both handlers read the CustomJoins.Builder section on every event,
 * so edited config values apply without re-registering.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Builder implements Listener {

    private final Main plugin;

    public Builder(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // Operators are skipped even with the permission, and a player holding several ranks'
        // permissions gets one broadcast per matching listener.
        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Builder.Permission")) && !p.isOp()) {
            // With JoinMessage "&e%player% joined" and player Alex, this sends "§eAlex joined".
            // The key must exist, because the replace chain runs on whatever getString returns.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Builder.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();

        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Builder.Permission")) && !p.isOp()) {
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Builder.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }
}
