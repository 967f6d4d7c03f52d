/*
 * Cancels every entity damage event it receives, so while this listener is registered no entity
 * takes damage from any cause.
 */
package com.priredor.latincore.Events;

import com.priredor.latincore.Main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

@SuppressWarnings("unused")
public class Damageall implements Listener{
    private final Main plugin;

    public Damageall(Main plugin){
        this.plugin = plugin;
    }
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        e.setCancelled(true);
    }
}
