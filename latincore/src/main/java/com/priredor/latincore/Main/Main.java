/*
 * Runs the plug-in's start-up and holds the state other classes read through static fields: the
 * running instance, the lobby world names and the permission service. onEnable first stores the
 * instance, then loads config.yml and the item and scoreboard data, and only after that registers
 * the listeners, so data the handlers read is in place before any event reaches them.
 * setPlaceholders lets other code fill text through PlaceholderAPI without depending on that
 * plug-in being installed.
 */
package com.priredor.latincore.Main;

import com.priredor.latincore.Events.CommandBlocker;
import com.priredor.latincore.Events.Damageall;
import com.priredor.latincore.Events.joins.Builder;
import com.priredor.latincore.Events.joins.CustomJoinsItems;
import com.priredor.latincore.Events.joins.FlyOnJoin;
import com.priredor.latincore.Events.joins.GlobalAdmin;
import com.priredor.latincore.Events.joins.HeadAdmin;
import com.priredor.latincore.Events.joins.Helper;
import com.priredor.latincore.Events.joins.Manager;
import com.priredor.latincore.Events.joins.Rank1;
import com.priredor.latincore.Events.joins.Rank10;
import com.priredor.latincore.Events.joins.Rank11;
import com.priredor.latincore.Events.joins.Rank12;
import com.priredor.latincore.Events.joins.Rank13;
import com.priredor.latincore.Events.joins.Rank14;
import com.priredor.latincore.Events.joins.Rank15;
import com.priredor.latincore.Events.joins.Rank16;
import com.priredor.latincore.Events.joins.Rank17;
import com.priredor.latincore.Events.joins.Rank2;
import com.priredor.latincore.Events.joins.Rank3;
import com.priredor.latincore.Events.joins.Rank4;
import com.priredor.latincore.Events.joins.Rank5;
import com.priredor.latincore.Events.joins.Rank6;
import com.priredor.latincore.Events.joins.Rank7;
import com.priredor.latincore.Events.joins.Rank8;
import com.priredor.latincore.Events.joins.Rank9;
import com.priredor.latincore.Events.joins.User;
import com.priredor.latincore.JoinItem;
import com.priredor.latincore.PlayerListener;
import com.priredor.latincore.Scoreboard.BoardTask;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: writes the data files on first start, takes Vault's permission service and
 * registers the lobby's listeners and the /fly command.
 */
public class Main extends JavaPlugin {

    private static Main instance;
    /**
     * The lobby worlds, from the config list Worlds.
     */
    public static List<String> worlds;
    /**
     * Filled by onEnable from the services manager, which gives null when no permission provider
     * is registered; replaceVault in ScoreBoardManager calls it for %group%.
     */
    public static Permission perms;

    @Override
    public void onEnable() {
        // Set first: FlyOnJoin and BoardTask read the config through it while they are built.
        instance = this;
        // Writes the bundled config.yml only when none exists, so the Worlds list read next comes
        // from any edited file.
        saveDefaultConfig();
        worlds = getConfig().getStringList("Worlds");
        perms = getServer().getServicesManager().load(Permission.class);
        // Loads joinitems.yml before CustomJoinsItems is registered below, because its handlers
        // and item builders read the static storage that is null until this call.
        CustomJoinsItems.JoinItems(this);
        BoardTask.ScoreBoardManager(this);

        FlyOnJoin fly = new FlyOnJoin();
        // The command fly must be declared in plugin.yml, otherwise getCommand returns null and
        // this line throws.
        getCommand("fly").setExecutor(fly);
        // The same FlyOnJoin object is both the /fly executor and a registered listener.
        Listener[] listeners = {new PlayerListener(this), new JoinItem(this), new CommandBlocker(), new Damageall(this), fly,
                new User(this), new Rank1(this), new Rank2(this), new Rank3(this), new Rank4(this), new Rank5(this),
                new Rank6(this), new Rank7(this), new Rank8(this), new Rank9(this), new Rank10(this), new Rank11(this),
                new Rank12(this), new Rank13(this), new Rank14(this), new Rank15(this), new Rank16(this), new Rank17(this),
                new Builder(this), new GlobalAdmin(this), new HeadAdmin(this), new Helper(this), new Manager(this),
                new CustomJoinsItems(this), new LobbyProtection(), new BoardTask()};
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * Returns null until onEnable has run.
     */
    public static Main getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static Main get() {
        return instance;
    }

    /**
     * Hands the text to PlaceholderAPI when that plug-in is enabled, else returns it as it is.
     */
    public static String setPlaceholders(Player p, String text) {
        // Checked on each call, so PlaceholderAPI is only called while that plug-in is enabled.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            return PlaceholderAPI.setPlaceholders(p, text);
        }
        return text;
    }
}
