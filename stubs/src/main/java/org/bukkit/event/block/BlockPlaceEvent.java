// Stand-in of Bukkit's BlockPlaceEvent (no registry serves the API): the player places a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {

    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
