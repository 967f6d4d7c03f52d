// Stand-in of Bukkit's Scoreboard (no registry serves the API): objectives and teams, and the
// sidebar lines as a player sees them.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();
    private final Map<String, Team> teams = new HashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    /** The objective shown in the slot, or null. */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    public void clearSlot(DisplaySlot slot) {
        for (Objective objective : objectives) {
            if (objective.getDisplaySlot() == slot) {
                objective.setDisplaySlot(null);
            }
        }
    }

    public Team registerNewTeam(String name) {
        Team team = new Team();
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** Every entry that has a score. */
    public Set<String> getEntries() {
        Set<String> entries = new HashSet<>();
        for (Objective objective : objectives) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    public void resetScores(String entry) {
        for (Objective objective : objectives) {
            objective.scores.remove(entry);
        }
    }

    /** The sidebar's lines, highest score first, each entry between its team's prefix and suffix. */
    public List<String> getSidebarLines() {
        List<String> lines = new ArrayList<>();
        Objective sidebar = getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            sidebar.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(score -> lines.add(teams.values().stream().filter(team -> team.entries.contains(score.getKey()))
                            .map(team -> team.getPrefix() + score.getKey() + team.getSuffix()).findFirst().orElse(score.getKey())));
        }
        return lines;
    }
}
