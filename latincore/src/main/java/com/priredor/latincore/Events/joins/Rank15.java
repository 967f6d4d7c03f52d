/*
 * Broadcasts a configured join or leave line to all online players when a non-operator holding the
 * Rank15 permission connects or disconnects. Both handlers check, in order,
 * CustomJoins.Rank15.Enable, the permission node configured beside it, and operator status.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank15 implements Listener {

    /**
     * Settings are read through this at each event, so the config values loaded at that moment
     * apply.
     */
    private final Main plugin;

    public Rank15(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin15(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank15.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank15.Permission"))) {
                if (!p.isOp()) {
                    // The name is substituted first, then each & becomes §: "&a%player% joined"
                    // for Steve gives "§aSteve joined".
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank15.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }

    @EventHandler
    public void onQuit15(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank15.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank15.Permission"))) {
                if (!p.isOp()) {
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank15.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }
}
