// Stand-in of Bukkit's Team (no registry serves the API): its entries show between its prefix and
// suffix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

    final Set<String> entries = new HashSet<>();
    private String prefix = "";
    private String suffix = "";

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
