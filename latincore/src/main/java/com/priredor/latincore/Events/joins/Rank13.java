/*
 * Broadcasts the CustomJoins.Rank13 join and left messages for players holding that rank's
 * configured permission, except operators and holders of *, replacing %player% with the name and &
 * with §.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank13 implements Listener{
        private final Main plugin;

    public Rank13(Main plugin){
        this.plugin = plugin;
    }
	@EventHandler
	public void onJoin13(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank13.Enable")){
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank13.Permission")) && !p.isOp() && !p.hasPermission("*")){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank13.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
        /**
         * Join and quit use the same three-part test, so a player announced on joining is also
         * announced on leaving, provided nothing about them or the config changed meanwhile.
         */
        @EventHandler
	public void onQuit13(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (plugin.getConfig().getBoolean("CustomJoins.Rank13.Enable")){
                    if(p.hasPermission(plugin.getConfig().getString("CustomJoins.Rank13.Permission")) && !p.isOp() && !p.hasPermission("*")){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoins.Rank13.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
}
