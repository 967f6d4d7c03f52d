/*
 * Broadcasts the CustomJoins.Rank2 join and left messages, with %player% filled in and & turned
 * into §, for players holding that rank's configured permission who are not operators.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank2 implements Listener{
        private final Main plugin;

    public Rank2(Main plugin){
        this.plugin = plugin;
    }
	@EventHandler
	public void onJoin2(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank2.Enable")){
                    // Only operators are excluded here; unlike the other numbered ranks there is
                    // no * check, so a non-op holding * also gets this rank's message.
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank2.Permission")) && !p.isOp()){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank2.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
        @EventHandler
	public void onQuit2(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank2.Enable")){
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank2.Permission")) && !p.isOp()){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank2.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
}
