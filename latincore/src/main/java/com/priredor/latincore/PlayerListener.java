/*
 * Each handler reacts to one Bukkit event on its own and shares only the plugin reference used for
 * config lookups. Configured messages have & replaced by the section sign so colour codes written
 * with & take effect.
 */
package com.priredor.latincore;

import com.priredor.latincore.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Keeps players unharmed and unfed, limits building to a permission, turns chat off and announces
 * joins and quits.
 */
public class PlayerListener implements Listener {
	

	/**
	 * Set once in the constructor and used only for config lookups.
	 */
	private final Main plugin;
	
	
	public Scoreboard board;
	public static Main instance;
	public PlayerListener(Main plugin){
		this.plugin = plugin;
	
	}
	
	@EventHandler
	public void BlockFace(BlockPlaceEvent e) {
		
		// Holders of latin.build get setCancelled(false), which undoes a cancel made by an earlier
		// handler. Everyone else is blocked and told why.
		if (e.getPlayer().hasPermission("latin.build")) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
			e.getPlayer().sendMessage(plugin.getConfig().getString("Do-not-Put").replace("&", "§"));
		}
		
	}
	
	@EventHandler
	public void BlockDestroy(BlockBreakEvent e) {
		
		if (e.getPlayer().hasPermission("latin.build")) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
			e.getPlayer().sendMessage(plugin.getConfig().getString("Do-not-Break").replace("&", "§"));
		}
		
	}
	
	@EventHandler
	public void NoMessage(AsyncPlayerChatEvent e){
		// Both branches cancel and send the same message, so chat.use does not change the outcome.
		if(e.getPlayer().hasPermission("chat.use")){
		e.setCancelled(true);
		e.getPlayer().sendMessage(plugin.getConfig().getString("ChatOff").replace("&", "§"));
	}else {
		e.setCancelled(true);
		e.getPlayer().sendMessage(plugin.getConfig().getString("ChatOff").replace("&", "§"));
	}
	}
	
	@EventHandler
	public void alEntrar(PlayerJoinEvent e){
		 Player p = e.getPlayer();
		// Clearing the default join message leaves only the configured broadcast.
		e.setJoinMessage(null);
		Bukkit.broadcastMessage(plugin.getConfig().getString("JoinMessage").replace("&", "§"));

		p.setHealth(20.0);
		p.setFoodLevel(20);
		// Runs "spawn" as the player, without a slash.
		p.performCommand("spawn");
	
	}

	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e)
	{
	
			// Cancels damage to every entity, not only players.
			e.setCancelled(true);
		
	}
	
	@EventHandler
	public void alEntrar(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// Restores full health and food on every move event.
		p.setHealth(20.0D);
		p.setFoodLevel(20);

	}
	
	@EventHandler
	public void food(FoodLevelChangeEvent e) {
		
		
		e.setCancelled(true);
	}
	
	@EventHandler
	public void Salir(PlayerQuitEvent e) {
		// As on join, the default quit message is replaced by the configured broadcast.
		e.setQuitMessage(null);
		Bukkit.broadcastMessage(plugin.getConfig().getString("QuitMessage").replace("&", "§"));
		
	}

}
