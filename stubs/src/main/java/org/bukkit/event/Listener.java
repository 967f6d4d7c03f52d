// Stand-in of Bukkit's Listener (no registry serves the API).
package org.bukkit.event;

public interface Listener {
}
