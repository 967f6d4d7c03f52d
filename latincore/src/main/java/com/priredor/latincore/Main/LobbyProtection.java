/*
 * Stops hunger in every world, blocks rain in the worlds whose names are listed in Main.worlds,
 * and gives each joining player 20 health, 20 max health and a full food bar.
 */
package com.priredor.latincore.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class LobbyProtection implements Listener {

    @EventHandler
    public void food(FoodLevelChangeEvent e) {
        e.setCancelled(true);
    }
    @EventHandler
    public void onWater(WeatherChangeEvent e) {
        // toWeatherState() is true only when rain starts, so the weather can still clear in the
        // listed worlds.
        if(e.toWeatherState()) {
            if(Main.worlds.contains(e.getWorld().getName())) {
                e.setCancelled(true);
            }
        }
    }


    @EventHandler
    public void onJoinHeal(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        p.setHealth(20.0);
        p.setMaxHealth(20.0);
        p.setFoodLevel(20);
    }
}
