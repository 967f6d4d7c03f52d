/*
 * Gives players up to three hotbar items set in joinitems.yml and turns right-clicks with them
 * into commands. JoinItems must run first: it creates joinitems.yml from the bundled resource if
 * it is absent and loads it into the static storage that every other method reads, so the handlers
 * cannot work before then. The three builders each make a fresh compass, book or bone, named and
 * lored from that file. The join, world-change and respawn handlers put the enabled items into
 * fixed slots. The interact handler recognises a held item by comparing it with a freshly built
 * copy.
 */
package com.priredor.latincore.Events.joins;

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

public class CustomJoinsItems implements Listener{
    /**
     * Shared by all instances and by the static builders; it stays null until JoinItems loads it.
     */
    private static FileConfiguration storage = null;
    private static File storageFile = null;
    
    public static List<String> HidePlayer = new ArrayList();
    private static String pn;
    
    private final Main plugin;
    
    public CustomJoinsItems(Main plugin){
        this.plugin = plugin;
    }

    public static void JoinItems(Plugin plugin){
        storageFile = new File(plugin.getDataFolder(), "joinitems.yml");
        if (!storageFile.exists()) {
            // Copies the default joinitems.yml packed in the plugin jar into the data folder.
            plugin.saveResource("joinitems.yml", false);
            Main.getInstance().getLogger().info("Generating config joinitems.yml");
        }else Main.getInstance().getLogger().info("Loading config joinitems.yml");
        
        // Loaded once, so later edits to the file take effect only after JoinItems runs again.
        storage = YamlConfiguration.loadConfiguration(storageFile);
    }
    
    /**
     * Each call builds a new single compass named and lored from JoinItem.Navigator, with & colour
     * codes translated, so it matches whatever storage currently holds.
     */
    public static ItemStack servidores(Player p){
        ItemStack is1 = new ItemStack(Material.COMPASS, 1);
        ItemMeta meta1 = is1.getItemMeta();
        meta1.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Navigator.name")));
        ArrayList<String> lores = new ArrayList();
        lores.add(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Navigator.lore")));
        meta1.setLore(lores);
        is1.setItemMeta(meta1);
        return is1;
    }
    
    public static ItemStack shop(Player p){
        ItemStack is11 = new ItemStack(Material.BOOK, 1);
        ItemMeta meta11 = is11.getItemMeta();
        meta11.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Store.name")));
        ArrayList<String> lores = new ArrayList();
        lores.add(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Store.lore")));
        meta11.setLore(lores);
        is11.setItemMeta(meta11);
        return is11;
    }
    
    public static ItemStack pets(Player p){
        ItemStack is111 = new ItemStack(Material.BONE, 1);
        ItemMeta meta111 = is111.getItemMeta();
        meta111.setDisplayName(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Pets.name")));
        ArrayList<String> lores = new ArrayList();
        lores.add(ChatColor.translateAlternateColorCodes('&', storage.getString("JoinItem.Pets.lore")));
        meta111.setLore(lores);
        is111.setItemMeta(meta111);
        return is111;
    }
    
    @EventHandler
    public void interact(PlayerInteractEvent e){
        final Player p = e.getPlayer();
        pn = p.getName();
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR)) || (e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
            // ItemStack equals compares type, amount and meta, so the click counts only when the
            // hand holds exactly one unaltered copy; a stack of two or a renamed compass does not
            // match.
            if (p.getItemInHand().equals(servidores(p))){
                // Player.chat sends the configured text as if the player typed it, so a value
                // starting with / runs as a command under the player's own permissions.
                p.chat(CustomJoinsItems.storage.getString("JoinItem.Navigator.Command"));
                e.setCancelled(true);}}
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR)) || (e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
            if (p.getItemInHand().equals(shop(p))){
                p.chat(CustomJoinsItems.storage.getString("JoinItem.Store.Command"));
                e.setCancelled(true);}}
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR)) || (e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
                if (p.getItemInHand().equals(pets(p))){
                p.chat(CustomJoinsItems.storage.getString("JoinItem.Pets.Command"));
                e.setCancelled(true);}}
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if(storage.getBoolean("JoinItem.Navigator.enable")){
          // Slots are fixed, navigator 0, pets 3, store 8, and whatever the player had there is
          // overwritten.
          p.getInventory().setItem(0, servidores(p));
        }if(storage.getBoolean("JoinItem.Store.enable")){
          p.getInventory().setItem(8, shop(p));
        }if(storage.getBoolean("JoinItem.Pets.enable")){
          p.getInventory().setItem(3, pets(p));
        }}
    
    /**
     * World changes and respawns repeat the join placement, so enabled items cleared or moved
     * since joining are put back in their slots.
     */
    @EventHandler
    public void onChangeWorld(PlayerChangedWorldEvent e) {
          Player p = e.getPlayer();
          if(storage.getBoolean("JoinItem.Navigator.enable")){
            p.getInventory().setItem(0, servidores(p));
          }if(storage.getBoolean("JoinItem.Store.enable")){
            p.getInventory().setItem(8, shop(p));
          }if(storage.getBoolean("JoinItem.Pets.enable")){
            p.getInventory().setItem(3, pets(p));
          }}
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
          Player p = e.getPlayer();
          if(storage.getBoolean("JoinItem.Navigator.enable")){
            p.getInventory().setItem(0, servidores(p));
          }if(storage.getBoolean("JoinItem.Store.enable")){
            p.getInventory().setItem(8, shop(p));
          }if(storage.getBoolean("JoinItem.Pets.enable")){
            p.getInventory().setItem(3, pets(p));
          }}}
