/*
 * Suppresses the default join and quit messages for everyone. When CustomJoinsOP.Rank1.Enable is
 * set, it broadcasts the configured join or left message for operators only, with %player% filled
 * in and & turned into §.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Rank1 implements Listener{
        private final Main plugin;

    public Rank1(Main plugin){
        this.plugin = plugin;
    }
	@EventHandler
	public void onJoin1(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// This is cleared before the enable check, so even with Rank1 disabled no default join
		// line appears; the quit handler does the same.
		e.setJoinMessage(null);
		if (plugin.getConfig().getBoolean("CustomJoinsOP.Rank1.Enable")) {
                    if(p.isOp()){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoinsOP.Rank1.JoinMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
        }

	@EventHandler
	public void onQuit1(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		e.setQuitMessage(null);
		if (plugin.getConfig().getBoolean("CustomJoinsOP.Rank1.Enable")){
                    if(p.isOp()){
			p.getServer().broadcastMessage(plugin.getConfig().getString("CustomJoinsOP.Rank1.LeftMessage").replace("%player%", p.getName()).replace('&', '§'));
		}}
	}
}
