package com.priredor.latincore;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Collects a sidebar's title and lines, then builds a new scoreboard that shows them top to bottom.
 */
public class SimpleScoreboard {

	private final String title;
	private final List<String> lines = new ArrayList<>();
	private Scoreboard scoreboard;

	public SimpleScoreboard(String title) {
		this.title = title;
	}

	/**
	 * A colour code shows as nothing, and each line's index picks another, so blank lines stay apart.
	 */
	public void blankLine() {
		add(ChatColor.values()[lines.size()].toString());
	}

	public void add(String text) {
		lines.add(text);
	}

	/**
	 * The first line gets the highest score, so it sits at the top.
	 */
	public void build() {
		scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = scoreboard.registerNewObjective("sidebar", "dummy");
		objective.setDisplayName(title);
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		for (int i = 0; i < lines.size(); i++) {
			objective.getScore(lines.get(i)).setScore(lines.size() - i);
		}
	}

	public void send(Player p) {
		p.setScoreboard(scoreboard);
	}
}
