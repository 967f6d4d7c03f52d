// Stand-in of Bukkit's Plugin (no registry serves the API).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();

    void saveResource(String name, boolean replace);
}
