// Stand-in of Bukkit's Player (no registry serves the API): a player of the stand-in server. What
// it was sent and the permission nodes it holds are open to the caller, as are its health, food,
// flight, items and sidebar through the usual members.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    /** Every line this player was sent, in order. */
    public final List<String> received = new ArrayList<>();
    /** The permission nodes this player holds; "*" stands for every node. */
    public final Set<String> permissions;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world = Bukkit.getServer().getWorld("world");
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;

    public Player(String name, boolean op, String... permissions) {
        this.name = name;
        this.op = op;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public boolean isOp() {
        return op;
    }

    public boolean isOnline() {
        return getServer().getOnlinePlayers().contains(this);
    }

    /** Ops hold every node, and so do holders of "*". */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node) || permissions.contains("*");
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
    }

    /** Says the line as if typed: one starting with "/" is a command, run unless it is cancelled. */
    public void chat(String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
            getServer().getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                performCommand(message.substring(1));
            }
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this);
            getServer().getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                getServer().broadcastMessage("<" + name + "> " + message);
            }
        }
    }

    /** Runs the command, given without its slash, straight away. */
    public boolean performCommand(String command) {
        return getServer().dispatchCommand(this, command);
    }

    public World getWorld() {
        return world;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
