// Stand-in of Bukkit's AsyncPlayerChatEvent (no registry serves the API): the player says a chat line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
