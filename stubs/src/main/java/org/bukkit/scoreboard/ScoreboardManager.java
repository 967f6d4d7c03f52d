// Stand-in of Bukkit's ScoreboardManager (no registry serves the API).
package org.bukkit.scoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
