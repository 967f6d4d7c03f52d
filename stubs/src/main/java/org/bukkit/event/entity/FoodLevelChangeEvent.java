// Stand-in of Bukkit's FoodLevelChangeEvent (no registry serves the API): a player's hunger changes.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
