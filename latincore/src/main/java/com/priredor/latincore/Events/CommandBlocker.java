/*
 * Cancels chat commands before they run. A bare /help is always dropped silently. Any message
 * listed under CommandBlocker.list is refused with a red notice unless the player holds
 * latin.cmd.bypass.
 */
package com.priredor.latincore.Events;

import com.priredor.latincore.Main.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlocker implements Listener{
   @EventHandler
   public void BCommands(PlayerCommandPreprocessEvent e){
      Player p = e.getPlayer();
      // The help command, typed alone in any case, is cancelled without any notice to the player.
      if(e.getMessage().equalsIgnoreCase("/help")){
         e.setCancelled(true);       
         return;}
      // The whole message is matched, case and arguments included, so a listed "/plugins" does not
      // block "/plugins x" or "/PLUGINS".
      List<String> Blocks = Main.getInstance().getConfig().getStringList("CommandBlocker.list");
      if(Blocks.contains(e.getMessage()) && !p.hasPermission("latin.cmd.bypass")){
         e.setCancelled(true);
         e.getPlayer().sendMessage(ChatColor.RED + "Command is Blocked");}
      else
      if(p.hasPermission("latin.cmd.bypass")){
         // Bypass holders get the event un-cancelled, which also clears a cancel set by any
         // listener that ran earlier.
         e.setCancelled(false);
      }
   }
}
