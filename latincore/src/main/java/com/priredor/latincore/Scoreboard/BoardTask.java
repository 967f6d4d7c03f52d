/*
 * Refreshes the sidebar of every online player every two seconds, and also on join. Lines come
 * from scoreboard.yml, are filled with placeholders and are passed to one BoardManager per player.
 * ScoreBoardManager must load scoreboard.yml into the static storage before the first Send,
 * because Send reads the title and lines from it.
 */
package com.priredor.latincore.Scoreboard;

import be.maximvdw.placeholderapi.PlaceholderAPI;

import com.priredor.latincore.Main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;

public class BoardTask extends BukkitRunnable implements Listener {
    private HashMap<Player, BoardManager> Players = new HashMap<>();
    private static FileConfiguration storage = null;
    /**
     * This is read once, when the task is built, so changing the setting needs a new BoardTask.
     */
    private final Boolean mvdw = Main.getInstance().getConfig().getBoolean("MVdWPlaceholderAPI");

    private static File storageFile = null;

        /**
         * This creates scoreboard.yml from the bundled resource only if the file is missing, then
         * loads it into the static storage that every BoardTask shares.
         */
        public static void ScoreBoardManager(Plugin plugin) {
        storageFile = new File(plugin.getDataFolder(), "scoreboard.yml");

            //Prüfe ob die config existiert und lad sie dann
        if (!storageFile.exists()) {
            plugin.saveResource("scoreboard.yml", false);
            Main.getInstance().getLogger().info("Generating config scoreboard.yml");
        } else {
            Main.getInstance().getLogger().info("Loading config scoreboard.yml");
        }

            storage = YamlConfiguration.loadConfiguration(storageFile);
        }

    public BoardTask() {
        // This runs every 40 ticks after a 40-tick delay, which is two seconds at the normal 20
        // ticks per second.
        runTaskTimer(Main.getInstance(), 40, 40);
    }

    @Override
    public void run() {
        Send();
    }

    private void Send() {
        for (Player p: Bukkit.getOnlinePlayers())
            Send(p);
    }

    public static String replaceVault(Player p, String message) {
        return message.replace("%group%", Main.perms.getPrimaryGroup(p));
    }


    public void Send(Player p) {
        // A board is created and attached on the first call for a player. Later calls reuse it, so
        // scores and teams persist between refreshes.
        if (!Players.containsKey(p))
            Players.put(p, new BoardManager(p));

        // An offline player loses their map entry here.
        if (!p.isOnline())
            Players.remove(p);
        else {
            String Title = Color(storage.getString("Title"));
            List < String > Scores = new ArrayList < > ();

            // Placeholders are replaced in a fixed order: name, world, config values, the Vault
            // group, Main.setPlaceholders, then %empty% becomes a space, then MVdW placeholders if
            // both the setting and that plugin are enabled.
            for (String Text: storage.getStringList("scoreboard-lines")) {
                Text = Text.replace("%player%", p.getName());
                Text = Text.replaceAll("%world%", p.getWorld().getName());
                Text = Text.replaceAll("%server_name%", Main.getInstance().getConfig().getString("ServerName"));
                Text = Text.replaceAll("%server_ip%", Main.getInstance().getConfig().getString("ServerIP"));
                Text = replaceVault(p, Text);
                Text = Main.setPlaceholders(p, Text);
                Text = Text.replaceAll("%empty%", " ");

                if(mvdw && Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                 Text =  PlaceholderAPI.replacePlaceholders(p, Text);

                }

                Scores.add(Color(Text));
            }

            Players.get(p).SetTitle(Title);
            Players.get(p).SetSlotsFromList(Scores);
        }
    }

    public void Remove(Player p) {
        // This assumes Send has already created a board for p, and it clears the sidebar both on
        // the managed board and on whatever scoreboard the player currently shows.
        Players.get(p).ClearScoreBoard();
        Players.remove(p);
        p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    }

    public static String Color(String Text) {
        // This is a plain replacement, so every & becomes §, even one not followed by a colour
        // letter.
        return Text.replaceAll("&", "§");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        Send(p);
    }
}
