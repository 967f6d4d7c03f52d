// Stand-in of Bukkit's PlayerRespawnEvent (no registry serves the API): the player comes back after dying.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {

    public PlayerRespawnEvent(Player player) {
        super(player);
    }
}
