/*
 * Sends the HeadAdmin join and leave texts from CustomJoins.HeadAdmin to all online players when a
 * non-operator with that section's permission connects or disconnects. Config values are fetched
 * on every event, and operators never trigger either message.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class HeadAdmin implements Listener {

    private final Main plugin;

    public HeadAdmin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        // The isOp test means an operator who is also granted this node stays silent.
        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.HeadAdmin.Permission")) && !p.isOp()) {
            // For "&c%player% is here" and player Sam, the broadcast reads "§cSam is here". Each
            // '&' in the text is converted, not only those that begin colour codes.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.HeadAdmin.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        final Player p = e.getPlayer();

        if(p.hasPermission(plugin.getConfig().getString("CustomJoins.HeadAdmin.Permission")) && !p.isOp()) {
            // Fires for any quit of a permission holder, whatever the disconnect cause.
            p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.HeadAdmin.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
        }
    }
}
