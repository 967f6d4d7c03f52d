/*
 * Broadcasts the CustomJoins.Rank4 join and left messages for non-operator players holding that
 * rank's configured permission but not *, with %player% replaced by the name and & turned into §.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank4 implements Listener{
        private final Main plugin;

    public Rank4(Main plugin){
        this.plugin = plugin;
    }
	@EventHandler
	public void onJoin4(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank4.Enable")){
                    // The three conditions combine with &&, so an op with the Rank4 node, or a *
                    // holder, is never announced by this listener.
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank4.Permission")) && !p.isOp() && !p.hasPermission("*")){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank4.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
        @EventHandler
	public void onQuit4(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank4.Enable")){
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank4.Permission")) && !p.isOp() && !p.hasPermission("*")){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank4.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
}
