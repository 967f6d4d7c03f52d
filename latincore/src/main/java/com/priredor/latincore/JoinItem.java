/*
 * Gives each joining player a configured item in a configured slot. When a player right-clicks
 * while holding an equal item, it sends the configured message, runs the configured command as
 * that player and cancels the interaction. The static plugin field is set by the constructor and
 * read by the static server(), so the listener must exist before server() is used.
 */
package com.priredor.latincore;

import com.priredor.latincore.Main.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinItem implements Listener {
	
	public static Main plugin;
	private Main instace;
	
	public JoinItem(Main plugin) {
		
		this.plugin = plugin;
	}
	
	public static ItemStack server(Player p) {
		
		// The config name is upper-cased so it can be written in lowercase. An unknown name makes
		// getMaterial return null.
		ItemStack item = new ItemStack(Material.getMaterial(plugin.getConfig().getString("JoinItem.Item").toUpperCase()), 1);
		ItemMeta meta = item.getItemMeta();
		
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&' , plugin.getConfig().getString("JoinItem.Name")));
		
		item.setItemMeta(meta);
		return item;
	}

	@EventHandler
	public void interact(PlayerInteractEvent e) {	
	Player p = e.getPlayer();
		
		if ((e.getAction().equals(Action.RIGHT_CLICK_AIR)) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			
			// The item is rebuilt and compared with equals, so a held stack with another amount or
			// other meta won't match.
			if (p.getItemInHand().equals(server(p))) {
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&' , plugin.getConfig().getString("JoinItem.Message")));
				p.performCommand(plugin.getConfig().getString("JoinItem.Command").replace( "&" , "§" ));
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		p.getInventory().setItem(plugin.getConfig().getInt("JoinItem.Slot"), server(p));
		
	}

}
