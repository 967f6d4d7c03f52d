// Stand-in of Vault's permission service (no registry serves Vault): the server has it installed.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {

    /** The group that a held "group.<name>" node names, else "default". */
    public String getPrimaryGroup(Player player) {
        for (String node : player.permissions) {
            if (node.startsWith("group.")) {
                return node.substring("group.".length());
            }
        }
        return "default";
    }
}
