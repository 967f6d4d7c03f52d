/*
 * Sends a server-wide message from the config when a player with the Rank16 permission joins or
 * quits, unless that player is an operator. The join and quit handlers differ only in choosing
 * JoinMessage or LeftMessage under CustomJoins.Rank16.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank16 implements Listener {

    /**
     * The listener stores no settings itself; each event asks this for the current config.
     */
    private final Main plugin;

    public Rank16(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin16(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank16.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank16.Permission"))) {
                if (!p.isOp()) {
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank16.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }

    @EventHandler
    public void onQuit16(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank16.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank16.Permission"))) {
                // Operators are left out even if they hold the Rank16 permission.
                if (!p.isOp()) {
                    // After %player% is replaced, & turns into the section sign, so "&c%player%
                    // left" for Alex becomes "§cAlex left".
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank16.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }
}
