/*
 * Draws a sidebar for each player from the lines in scoreboard.yml, with a title that cycles
 * through three frames. ScoreBoardManager(plugin) loads the file into the static storage and
 * lines, which add then reads. Each call to add builds a new board with one team per line, keyed
 * by an invisible color code, and fills placeholders through getFinalLine. It also starts a
 * repeating task that animates the title until that board is replaced. Joining calls add, and
 * UpdateScoreboard repeats it for everyone online, while MessageFormatter separately fills {name}
 * tokens from its own map and from config paths.
 */
package com.priredor.latincore.Main;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public final class ScoreBoardManager implements Listener {

	private static ScoreBoardManager instance;
	/**
	 * Filled by ScoreBoardManager(plugin), and each call appends the config lines again without
	 * clearing first. add draws one sidebar row per entry.
	 */
	public static List<String> lines = new ArrayList<>();

	/**
	 * Start frame of the title animation. Each task counts on its own copy, whose size picks the
	 * title frame.
	 */
	public static ArrayList<String> frames = new ArrayList<>();
	private Scoreboard scoreboard;

	private static FileConfiguration storage = null;
	private static File storageFile = null;


	/**
	 * A static method, not a constructor, so it has to be called with the plugin before add, the
	 * title task or getMessage read storage.
	 */
	public static void ScoreBoardManager(Plugin plugin) {
		// Loading configuration
		storageFile = new File(plugin.getDataFolder(), "scoreboard.yml");
		if(!storageFile.exists()) {
			plugin.saveResource("scoreboard.yml", false);
			Main.getInstance().getLogger().info("[LatinCore] Loading config scoreboard.yml");
		}else {
			Main.getInstance().getLogger().info("[LatinCore] Generating config scoreboard.yml");
		}
		storage = YamlConfiguration.loadConfiguration(storageFile);
		storage.getStringList("scoreboard-lines").forEach(line -> lines.add(line));
	}

	public static class MessageFormatter {

		/**
		 * Matches a brace-wrapped name of letters, digits or underscores in any case, such as
		 * {player_1}.
		 */
		private static final Pattern PATTERN = Pattern.compile("(?i)(\\{[a-z0-9_]+\\})");
		/**
		 * Keys are stored without braces, because format strips the braces before looking a name
		 * up.
		 */
		private final Map<String, String> variableMap = Maps.newHashMap();

		/**
		 * A null or empty key is ignored. A null value removes the key, which then formats as
		 * empty text.
		 */
		public ScoreBoardManager.MessageFormatter setVariable(String format, String value) {
			if ((format == null) || (format.isEmpty())) {
				return this;
			}
			if (value == null) {
				this.variableMap.remove(format);
			} else {
				this.variableMap.put(format, value);
			}
			return this;
		}

		/**
		 * Treats its argument as a path in scoreboard.yml and returns the string there, or null
		 * when the path is absent.
		 */
		public String getMessage(String format) {
			if (storage.contains(format)) {
				return storage.getString(format);
			} else {
				return null;
			}
		}

		/**
		 * If the text is a path in scoreboard.yml, the stored string is formatted instead. With
		 * name set to Bob, "&aHi {name}" becomes "Hi Bob" in green, and unset variables become
		 * empty.
		 */
		public String format(String message) {
			if ((message == null) || (message.isEmpty())) {
				return "";
			}
			if (getMessage(message) != null) {
				message = getMessage(message);
			}
			Matcher matcher = PATTERN.matcher(message);
			while (matcher.find()) {
				String variable = matcher.group();
				variable = variable.substring(1, variable.length() - 1);

				String value = this.variableMap.get(variable);
				if (value == null) {
					value = "";
				}
				// Replaces the first remaining copy of the token with the value as literal text,
				// so a $ or \ in the value is not read as a group reference.
				message = message.replaceFirst(Pattern.quote(matcher.group()), Matcher.quoteReplacement(value));
			}
			return ChatColor.translateAlternateColorCodes('&', message);
		}

		/**
		 * Stores the number as decimal text, so 5 is stored as "5".
		 */
		public ScoreBoardManager.MessageFormatter setVariable(String format, int number) {
			String value = Integer.toString(number);
			if ((format == null) || (format.isEmpty())) {
				return this;
			}
			if (value == null) {
				this.variableMap.remove(format);
			} else {
				this.variableMap.put(format, value);
			}
			return this;
		}
	}


	/**
	 * String.replace swaps every %group% for the group that Main.perms gives for the player.
	 */
	public static String replaceVault(Player p, String message) {
		return message.replace("%group%", Main.perms.getPrimaryGroup(p));
	}

	/**
	 * Builds a new scoreboard on each call and always returns null. Scores count down from
	 * lines.size(): three lines get 3, 2 and 1, so the sidebar lists them in config order. Each
	 * row is a team whose entry is an invisible color code and whose prefix and suffix carry the
	 * text.
	 */
	public static String add(Player p) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getNewScoreboard();
		Objective objective = board.registerNewObjective("board", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		int number = lines.size();
		int empty = 0;
		for (String line : lines) {
			String ln = getFinalLine(line, empty, p);
			// The entry key must differ per row. emptyzer gives 15 distinct codes for rows 0 to 14
			// and returns null for any row after those.
			String entry = emptyzer(empty);
			// Names such as line3 are unique within this fresh board.
			Team team = board.registerNewTeam("line" + number);
			team.addEntry(entry);
			objective.getScore(entry).setScore(number);
			// Text beyond 16 characters goes to the suffix, which is cut to 16 too. For "§aHello
			// world, long text", the prefix is "§aHello world, l" and the suffix is "§aong text".
			if (ln.length() > 16) {
				String pre = ln.substring(0,16);
				String suff = ln.substring(16);
				team.setPrefix(pre);
				// Carry the last color code of the prefix over to the suffix
				int colorIndex = pre.lastIndexOf("§");
				if (colorIndex >= 0) {
					suff = ln.substring(colorIndex, colorIndex + 2) + suff;
				}
				// The suffix, with its carried color code, is capped at 16 characters, so any
				// later text is dropped.
				team.setSuffix(suff.length() > 16 ? suff.substring(0, 16) : suff);
			} else {
				team.setPrefix(ln);
			}
			number--;
			empty++;
		}
		// Title animation
		frames.clear();
		frames.add("1");
		// Runs every 10 ticks. A frames list of size 1, 2 or 3 shows center.1, center.2 or center.3.
		// At size 3 it resets to 1, cycling three frames. It stops once the player has left or shows
		// another board.
		new BukkitRunnable(){
			// Copied when the task is created, so later clears of the static list do not affect a
			// running task.
			private final ArrayList<String> frames = new ArrayList<>(ScoreBoardManager.frames);
			public void run() {
				// Each rebuild sets a new board, so the task from an earlier add cancels itself
				// here on its next run. The first run comes on a later tick, after the board is
				// set below.
				if (!p.isOnline() || p.getScoreboard() != board) {
					cancel();
					return;
				}
				// Read once, so that adding a frame in one branch does not also fire the next
				// branch in the same run.
				int frameCount = frames.size();
				if (frameCount == 1) {
					objective.setDisplayName(ScoreBoardManager.Colors(storage.getString("center.1")));
					frames.add("A");
				}
				if (frameCount == 2) {
					objective.setDisplayName(ScoreBoardManager.Colors(storage.getString("center.2")));
					frames.add("B");
				}
				if (frameCount == 3) {
					objective.setDisplayName(ScoreBoardManager.Colors(storage.getString("center.3")));
					frames.add("C");
				}
				if (frameCount == 3) {
					frames.clear();
					frames.add("1");
				}
			}
		}.runTaskTimer(Main.getInstance(), 0L, 10L);
		p.setScoreboard(board);
		return null;
	}

	/**
	 * Every 100 ticks, which is five seconds at 20 ticks per second, rebuilds the board of each
	 * online player and so starts a fresh title task for each. Exceptions raised while scheduling
	 * are swallowed.
	 */
	public static void UpdateScoreboard() {
		try {
			Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.get(), new Runnable() {

				@Override
				public void run() {
					for (Player player : Bukkit.getOnlinePlayers()) {
						ScoreBoardManager.add(player);
					}
				}

			}, 0, 100);
		} catch (Exception e) {}
	}

	public static void setInstance(ScoreBoardManager instance) {
		ScoreBoardManager.instance = instance;
	}

	/**
	 * Color codes are translated first, so an & inside a player or world name stays literal. Then
	 * %player%, %world%, %group% and %empty% are filled in, and Main.setPlaceholders runs last. In
	 * row 0, "%empty%" becomes "§b".
	 */
	public static String getFinalLine(String line, int empty, Player p) {
		line = ChatColor.translateAlternateColorCodes('&', line);
		line = line.replaceAll("%player%", p.getName());
		line = line.replaceAll("%world%", p.getWorld().getName());
		line = replaceVault(p, line);
		line = line.replaceAll("%empty%", emptyzer(line, empty));
		line = Main.setPlaceholders(p, line);
		return line;
	}

	/**
	 * Maps a row index from 0 to 14 to a distinct color or format code, so 3 gives bold, §l, and
	 * any other index gives null. The code shows no text, so it serves as a unique score entry
	 * that stays unseen.
	 */
	public static String emptyzer(int empty) {
		String ret = null;
		if (empty == 0) {
			ret = ChatColor.AQUA + ""; 
		} else
			if (empty == 1) {
				ret = ChatColor.BLACK + "";
			} else
				if (empty == 2) {
					ret = ChatColor.BLUE + "";
				} else
					if (empty == 3) {
						ret = ChatColor.BOLD + "";
					} else
						if (empty == 4) {
							ret = ChatColor.DARK_AQUA+ "";
						} else
							if (empty == 5) {
								ret = ChatColor.DARK_BLUE+ "";
							} else
								if (empty == 6) {
									ret = ChatColor.DARK_GRAY+ "";
								} else
									if (empty == 7) {
										ret = ChatColor.DARK_GREEN+ "";
									} else
										if (empty == 8) {
											ret = ChatColor.DARK_PURPLE+ "";
										} else
											if (empty == 9) {
												ret = ChatColor.DARK_RED+ "";
											} else
												if (empty == 10) {
													ret = ChatColor.GOLD + "";
												} else
													if (empty == 11) {
														ret = ChatColor.GRAY + "";
													} else
														if (empty == 12) {
															ret = ChatColor.GREEN + "";
														} else
															if (empty == 13) {
																ret = ChatColor.ITALIC + "";
															} else
																if (empty == 14) {
																	ret = ChatColor.LIGHT_PURPLE+ "";
																}
		return ret;
	}

	/**
	 * Ignores line and returns the same code as emptyzer(int) for the same index.
	 */
	private static String emptyzer(String line, int empty) {
		String ret = null;
		if (empty == 0) {
			ret = ChatColor.AQUA + ""; 
		} else 
			if (empty == 1) {
				ret = ChatColor.BLACK + "";
			} else
				if (empty == 2) {
					ret = ChatColor.BLUE+ "";
				} else
					if (empty == 3) {
						ret = ChatColor.BOLD+ "";
					} else
						if (empty == 4) {
							ret = ChatColor.DARK_AQUA+ "";
						} else
							if (empty == 5) {
								ret = ChatColor.DARK_BLUE+ "";
							} else
								if (empty == 6) {
									ret = ChatColor.DARK_GRAY+ "";
								} else
									if (empty == 7) {
										ret = ChatColor.DARK_GREEN+ "";
									} else
										if (empty == 8) {
											ret = ChatColor.DARK_PURPLE + "";
										} else
											if (empty == 9) {
												ret = ChatColor.DARK_RED + "";
											} else
												if (empty == 10) {
													ret = ChatColor.GOLD + "";
												} else
													if (empty == 11) {
														ret = ChatColor.GRAY + "";
													} else
														if (empty == 12) {
															ret = ChatColor.GREEN + "";
														} else
															if (empty == 13) {
																ret = ChatColor.ITALIC + "";
															} else
																if (empty == 14) {
																	ret = ChatColor.LIGHT_PURPLE + "";
																}
		return ret;
	}

	/**
	 * Turns every & into §, even one that no code character follows, unlike
	 * translateAlternateColorCodes, so "A & B" becomes "A § B".
	 */
	public static String Colors(String text){
		return text.replaceAll("&", "§");
	}

	/**
	 * Both this handler and the one below run on each join, so add runs twice. The title task of
	 * whichever board gets replaced stops on its next run.
	 */
	@EventHandler
	public void PlayerJoinEvent(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		add(p);
	}

	/**
	 * Sets an empty board with a sidebar objective, and add then replaces it with a fresh board.
	 */
	@EventHandler
	public void scoreboard(final PlayerJoinEvent event) {
		Player p = event.getPlayer();
		Scoreboard newBoard = Bukkit.getScoreboardManager().getNewScoreboard();
		p.setScoreboard(newBoard);
		newBoard.registerNewObjective("sidebar", "dummy"); 
		add(p);
	}

}
