/*
 * Announces Rank17 players arriving and leaving by broadcasting the JoinMessage or LeftMessage
 * text from CustomJoins.Rank17 to everyone online. Each handler gates on the Enable flag, the
 * configured permission and a non-operator check before sending anything.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank17 implements Listener {

    /**
     * Config is fetched from this on every event rather than copied into fields here.
     */
    private final Main plugin;

    public Rank17(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin17(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank17.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank17.Permission"))) {
                if (!p.isOp()) {
                    // With the name Steve, "&e%player% is here" becomes "§eSteve is here", since &
                    // is mapped to § after the name is inserted.
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank17.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }

    @EventHandler
    public void onQuit17(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if (plugin.getConfig().getBoolean("CustomJoins.Rank17.Enable")) {
            if (p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank17.Permission"))) {
                // An operator with the permission still produces no quit message.
                if (!p.isOp()) {
                    p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank17.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
                }
            }
        }
    }
}
