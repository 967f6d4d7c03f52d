// Stand-in of Bukkit's EntityDamageEvent (no registry serves the API): an entity is about to be hurt.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
