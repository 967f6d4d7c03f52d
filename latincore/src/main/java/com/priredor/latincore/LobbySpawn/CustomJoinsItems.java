/*
 * Gives players three configured hotbar items and turns right clicks with them into chat commands.
 * JoinItems loads joinitems.yml into the static storage, and it must run before anything else here
 * reads that storage. servidores, shop and pets build a compass, a book and a bone, each with the
 * name and lore under JoinItem.Navigator, JoinItem.Store or JoinItem.Pets. On join, world change
 * and respawn, each enabled item is placed in slot 0, 8 or 3. interact builds the same items again
 * and compares them with the held stack to choose which command to send.
 */
package com.priredor.latincore.LobbySpawn;

import com.priredor.latincore.Main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class CustomJoinsItems implements Listener {

	/**
	 * Holds joinitems.yml once JoinItems has run. Every item builder and handler reads it, so any
	 * of them fails with a null pointer if JoinItems has not run yet.
	 */
	private static FileConfiguration storage = null;
	private static File storageFile = null;
	public static List<String> HidePlayer = new ArrayList<>();
	private static String playerName;

	/**
	 * saveResource with false copies the bundled default only when no file is on disk, so edits
	 * made there survive. In either case the file on disk is then loaded into storage.
	 */
	public static void JoinItems(Plugin plugin) {
		// Loading configuration
		storageFile = new File(plugin.getDataFolder(), "joinitems.yml");
		if(!storageFile.exists()) {
			plugin.saveResource("joinitems.yml", false);
			Main.getInstance().getLogger().info("[LatinCore] Loading config joinitems.yml");
		}else {
			Main.getInstance().getLogger().info("[LatinCore] Generating config joinitems.yml");
		}
		storage = YamlConfiguration.loadConfiguration(storageFile);
	}

	/**
	 * Builds a new compass on each call, and the player argument is not read. interact finds held
	 * items by equality, so it depends on this giving an equal stack every time.
	 */
	public static ItemStack servidores(Player p) {

		// Creating the item
		ItemStack item = new ItemStack(Material.COMPASS, 1);

		// Creating the Itemmeta
		ItemMeta meta = item.getItemMeta();

		// Giving the Itemmeta a displayname
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Navigator.name")));

		// Setting the lore
		List<String> lore = storage.getStringList("JoinItem.Navigator.lore");
		// Turns & codes into section-sign codes line by line, so "&7Click" becomes "§7Click",
		// which shows as gray.
		lore.replaceAll(line -> ChatColor.translateAlternateColorCodes('&', line));
		meta.setLore(lore);

		// Making the item have the same settings as the itemmeta
		item.setItemMeta(meta);

		// Returning the item
		return item;
	}

	/**
	 * Same build as servidores, with a book and the JoinItem.Store keys.
	 */
	public static ItemStack shop(Player p) {

		// Creating the item
		ItemStack item = new ItemStack(Material.BOOK, 1);

		// Creating the Itemmeta
		ItemMeta meta = item.getItemMeta();

		// Giving the Itemmeta a displayname
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Store.name")));

		// Setting the lore
		List<String> lore = storage.getStringList("JoinItem.Store.lore");
		lore.replaceAll(line -> ChatColor.translateAlternateColorCodes('&', line));
		meta.setLore(lore);

		// Making the item have the same settings as the itemmeta
		item.setItemMeta(meta);

		// Returning the item
		return item;
	}

	/**
	 * Same build, with a bone and the JoinItem.Pets keys.
	 */
	public static ItemStack pets(Player p) {

		// Creating the item
		ItemStack item = new ItemStack(Material.BONE, 1);

		// Creating the Itemmeta
		ItemMeta meta = item.getItemMeta();

		// Giving the Itemmeta a displayname
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Pets.name")));

		// Setting the lore
		List<String> lore = storage.getStringList("JoinItem.Pets.lore");
		lore.replaceAll(line -> ChatColor.translateAlternateColorCodes('&', line));
		meta.setLore(lore);

		// Making the item have the same settings as the itemmeta
		item.setItemMeta(meta);

		// Returning the item
		return item;
	}

	/**
	 * Compares the held stack with a freshly built copy through ItemStack.equals, which compares
	 * type, amount, durability and meta. A stack of two, or a renamed item, therefore does not
	 * trigger a command.
	 */
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		playerName = p.getName();
		// Only right clicks count, and left clicks and physical presses pass through untouched.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (p.getItemInHand().equals(servidores(p))) {
				// Player.chat sends the configured text as if the player typed it, so a value
				// starting with / runs as that command. Cancelling stops the normal use of the
				// item or of the clicked block.
				p.chat(storage.getString("JoinItem.Navigator.Command"));
				e.setCancelled(true);
			}
		}
		// The three materials differ, so at most one of these checks can match per click.
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (p.getItemInHand().equals(shop(p))) {
				p.chat(storage.getString("JoinItem.Store.Command"));
				e.setCancelled(true);
			}
		}
		if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (p.getItemInHand().equals(pets(p))) {
				p.chat(storage.getString("JoinItem.Pets.Command"));
				e.setCancelled(true);
			}
		}
	}

	/**
	 * A missing enable key reads as false, and that item is then not given. setItem overwrites
	 * whatever already sits in hotbar slot 0, 8 or 3.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (storage.getBoolean("JoinItem.Navigator.enable")) {
			p.getInventory().setItem(0, servidores(p));
		}
		if (storage.getBoolean("JoinItem.Store.enable")) {
			p.getInventory().setItem(8, shop(p));
		}
		if (storage.getBoolean("JoinItem.Pets.enable")) {
			p.getInventory().setItem(3, pets(p));
		}
	}

	/**
	 * Gives the same items again after a world change, exactly as onJoin does.
	 */
	@EventHandler
	public void onChangeWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if (storage.getBoolean("JoinItem.Navigator.enable")) {
			p.getInventory().setItem(0, servidores(p));
		}
		if (storage.getBoolean("JoinItem.Store.enable")) {
			p.getInventory().setItem(8, shop(p));
		}
		if (storage.getBoolean("JoinItem.Pets.enable")) {
			p.getInventory().setItem(3, pets(p));
		}
	}

	/**
	 * Gives the same items again on respawn.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if (storage.getBoolean("JoinItem.Navigator.enable")) {
			p.getInventory().setItem(0, servidores(p));
		}
		if (storage.getBoolean("JoinItem.Store.enable")) {
			p.getInventory().setItem(8, shop(p));
		}
		if (storage.getBoolean("JoinItem.Pets.enable")) {
			p.getInventory().setItem(3, pets(p));
		}
	}
}
