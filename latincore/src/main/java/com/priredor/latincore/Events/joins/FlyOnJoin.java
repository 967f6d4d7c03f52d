/*
 * Grants flight on join and offers a /fly toggle, reading switches and messages from the plugin
 * config, with & turned into section-sign colour codes by tk.
 */
package com.priredor.latincore.Events.joins;

import com.priredor.latincore.Main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FlyOnJoin implements CommandExecutor,Listener{
    /**
     * Read once when the listener is constructed, so Main's config must already be loaded then;
     * later changes to JoinFly are not seen, and a missing key reads as false.
     */
    private final Boolean fly = Main.getInstance().getConfig().getBoolean("JoinFly");
    @EventHandler
    public void onJoinFly(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if(fly)
            if(p.hasPermission("latin.fly") || p.isOp()){
                p.setAllowFlight(true);
                p.setFlying(true);
            }
    }
    /**
     * Toggles allow-flight for players who have latin.fly and are not op. Everyone else, ops and
     * the console included, gets No-Permissions. Returns false only for other command names.
     */
    @Override
    public boolean onCommand(CommandSender cs, Command cmnd, String string, String[] args) {
        if(cmnd.getName().equalsIgnoreCase("fly")){
        if(!(cs instanceof Player)){
        cs.sendMessage(FlyOnJoin.tk(Main.getInstance().getConfig().getString("No-Permissions")));
        return true;}
        Player p = (Player)cs;
        if(p.hasPermission("latin.fly") && !p.isOp()){
        // The toggle flips only allow-flight and reports FlyDesactived or FlyActived, with
        // %player% replaced by the player's name.
        if(p.getAllowFlight()){
            p.setAllowFlight(false);
            p.sendMessage(FlyOnJoin.tk(Main.getInstance().getConfig().
                    getString("Messages.FlyDesactived").
                    replace("%player%", p.getName())));

            return true;
        }else
        if(!p.getAllowFlight()){
            p.setAllowFlight(true);
            p.sendMessage(FlyOnJoin.tk(Main.getInstance().getConfig().
                    getString("Messages.FlyActived").
                    replace("%player%", p.getName())));
            return true;
        }}else{
        p.sendMessage(FlyOnJoin.tk(Main.getInstance().getConfig().getString("No-Permissions")));}
        return true;}
        return false;
    }
    
    public static String tk(String text) {
        // replaceAll takes a regex, but & has no special meaning there, so every & becomes §,
        // including any meant as literal text.
        return text.replaceAll("&", "§");
    }
}
