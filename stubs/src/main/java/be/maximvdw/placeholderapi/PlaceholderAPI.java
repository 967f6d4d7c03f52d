// Stand-in of MVdWPlaceholderAPI (no registry serves it): it fills the one placeholder {player}.
package be.maximvdw.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String replacePlaceholders(Player player, String text) {
        return text.replace("{player}", player.getName());
    }
}
