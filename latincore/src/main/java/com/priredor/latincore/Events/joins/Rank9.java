/*
 * Broadcasts a join or quit line for players with the rank-9 permission from the config section
 * CustomJoins.Rank9. When Enable is true and the permission check passes, it sends JoinMessage or
 * LeftMessage with the player's name substituted and & colour codes converted to section signs.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank9
        implements Listener {
    private final Main plugin;

    public Rank9(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin9(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // The isOp and "*" tests come after the permission check, so operators and wildcard
        // holders never get this rank's message even though hasPermission passes for them.
        if (this.plugin.getConfig().getBoolean("CustomJoins.Rank9.Enable") && p.hasPermission(this.plugin.getConfig().getString("CustomJoins.Rank9.Permission")) && !p.isOp() && !p.hasPermission("*")) {
            p.getServer().broadcastMessage(this.plugin.getConfig().getString("CustomJoins.Rank9.JoinMessage").replace("%player%", p.getName()).replace('&', '\u00a7'));
        }
    }

    @EventHandler
    public void onQuit9(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (this.plugin.getConfig().getBoolean("CustomJoins.Rank9.Enable") && p.hasPermission(this.plugin.getConfig().getString("CustomJoins.Rank9.Permission")) && !p.isOp() && !p.hasPermission("*")) {
            p.getServer().broadcastMessage(this.plugin.getConfig().getString("CustomJoins.Rank9.LeftMessage").replace("%player%", p.getName()).replace('&', '\u00a7'));
        }
    }
}
