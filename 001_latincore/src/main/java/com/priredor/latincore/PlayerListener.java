package com.priredor.latincore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Keeps players unharmed and unfed, and limits building to a permission.
 */
public class PlayerListener implements Listener {
	

	private final Main plugin;
	
	
	public Scoreboard board;
	public static Main instance;
	public PlayerListener(Main plugin){
		this.plugin = plugin;
	
	}
	
	@EventHandler
	public void BlockFace(BlockPlaceEvent e) {
		
		// The flag is set both ways, replacing any cancel decision made by an earlier listener.
		if (e.getPlayer().hasPermission("latin.build")) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void BlockDestroy(BlockBreakEvent e) {
		
		if (e.getPlayer().hasPermission("latin.build")) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
		
	}
	
	
	@EventHandler
	public void alEntrar(PlayerJoinEvent e){
		 Player p = e.getPlayer();
		// A null message suppresses the join broadcast.
		e.setJoinMessage(null);

		p.getPlayer().setHealth(20.0);
		p.getPlayer().setFoodLevel(20);
	
	}

	
	/**
	 * Cancels damage to every entity, not only to players.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e)
	{
	
			e.setCancelled(true);
		
	}
	
	
	
	/**
	 * Hunger never changes, so the food level of 20 set on join stays.
	 */
	@EventHandler
	public void food(FoodLevelChangeEvent e) {
		
		
		e.setCancelled(true);
	}
	
	@EventHandler
	public void Salir(PlayerQuitEvent e) {
		e.setQuitMessage(null);
		
	}

}
