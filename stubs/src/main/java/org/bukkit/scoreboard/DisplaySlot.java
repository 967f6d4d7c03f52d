// Stand-in of Bukkit's DisplaySlot (no registry serves the API).
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
