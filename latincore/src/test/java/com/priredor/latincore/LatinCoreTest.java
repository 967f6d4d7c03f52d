/*
 * Loads the plug-in from target/classes into a Server rooted in a fresh temp folder, then acts as
 * players do and checks what they received, hold, fly with and see on the sidebar. Each test calls
 * edit first when it needs changed data files, and then start, because the plug-in keeps data
 * files it already finds. Messages pile up in each player's received list, including the join
 * broadcasts, so tests clear it before the step they check. Sidebar lines are compared with colour
 * codes stripped unless a test checks the codes themselves.
 */
package com.priredor.latincore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in as the server does: loaded from target/classes through its plugin.yml,
 * enabled, then sent the events that players cause.
 */
class LatinCoreTest {

    /**
     * A new folder for each test; it is the server root, so plug-in data lands under
     * plugins/LatinCore inside it.
     */
    @TempDir
    Path dir;
    /**
     * Set by start; the Server constructor also points Bukkit's static server at it, so the
     * plug-in's Bukkit calls reach this instance.
     */
    Server server;

    /** Before the start, the data folder gets the bundled file with each "from" text replaced by the "to" after it. */
    void edit(String file, String... fromTo) throws Exception {
        // Reads the processed copy of the bundled file, so edits start from the same text the
        // plug-in would write itself.
        String text = Files.readString(Path.of("target/classes", file));
        for (int i = 0; i < fromTo.length; i += 2) {
            // Fails when a "from" text is absent, so a changed default file breaks the test
            // instead of the replace silently doing nothing; fromTo must come in pairs.
            assertTrue(text.contains(fromTo[i]), fromTo[i]);
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        // Matches the folder Server.load hands the plug-in: root/plugins/ plus the name from
        // plugin.yml, which must be LatinCore.
        Path data = dir.resolve("plugins/LatinCore/" + file);
        Files.createDirectories(data.getParent());
        Files.writeString(data, text);
    }

    void start() throws Exception {
        // Registers Vault's Permission service and marks Vault enabled before any plug-in loads,
        // so the plug-in can find them during onEnable.
        server = new Server(dir.toFile());
        // Reads plugin.yml, registers its commands, builds the main class, gives it its data
        // folder, and enables it.
        server.load(new File("target/classes"));
    }

    Player join(String name, boolean op, String... permissions) {
        // Server.join adds the player before firing the join event, so the joiner also gets the
        // broadcast join message.
        return server.join(new Player(name, op, permissions));
    }

    <T extends Event> T fire(T event) {
        // Returns the same event so callers can read isCancelled after the listeners ran.
        server.getPluginManager().callEvent(event);
        return event;
    }

    static List<String> plain(List<String> lines) {
        List<String> plain = new ArrayList<>();
        // The regex drops each section sign and the character after it: "§b§lLATIN" gives "LATIN".
        lines.forEach(line -> plain.add(line.replaceAll("§.", "")));
        return plain;
    }

    static List<String> sidebar(Player p) {
        return plain(p.getScoreboard().getSidebarLines());
    }

    // Enable

    @Test
    void firstStartWritesTheDataFiles() throws Exception {
        // The data folder starts empty, so the plug-in has to write each default file.
        start();
        for (String file : List.of("config.yml", "joinitems.yml", "scoreboard.yml")) {
            assertTrue(new File(dir.toFile(), "plugins/LatinCore/" + file).isFile(), file);
        }
        assertTrue(server.getPluginManager().isPluginEnabled("LatinCore"));
    }

    @Test
    void editedDataFilesAreKept() throws Exception {
        // The edits are made before start, so the plug-in finds these files already present and
        // must not overwrite them.
        edit("config.yml", "Chat is turned off in the lobby.", "Quiet, please.");
        edit("joinitems.yml", "Server Selector", "Servers");
        edit("scoreboard.yml", "Title: '&b&lLATIN LOBBY'", "Title: 'Hub'");
        start();
        Player p = join("Ann", false);
        p.chat("hi");
        // The last message is the reply to the chat, because the join messages came first.
        assertEquals("§cQuiet, please.", p.received.get(p.received.size() - 1));
        assertEquals("§aServers", p.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals("Hub", p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
    }

    // Build protection

    @Test
    void onlyBuildersPlaceAndBreak() throws Exception {
        start();
        Player guest = join("Guest", false);
        Player builder = join("Bob", false, "latin.build");
        // Clears the join broadcasts so only the block replies remain.
        guest.received.clear();
        builder.received.clear();
        assertTrue(fire(new BlockPlaceEvent(guest)).isCancelled());
        assertTrue(fire(new BlockBreakEvent(guest)).isCancelled());
        assertEquals(List.of("§cYou cannot place blocks here.", "§cYou cannot break blocks here."), guest.received);
        assertFalse(fire(new BlockPlaceEvent(builder)).isCancelled());
        assertFalse(fire(new BlockBreakEvent(builder)).isCancelled());
        assertEquals(List.of(), builder.received);
    }

    // Lobby safety

    @Test
    void nobodyIsHurtOrHungry() throws Exception {
        start();
        Player p = new Player("Ann", false);
        p.setHealth(4);
        p.setMaxHealth(30);
        p.setFoodLevel(2);
        server.join(p);
        // Joining resets health, max health and food to 20, whatever they were before.
        assertEquals(List.of(20.0, 20.0, 20), List.of(p.getHealth(), p.getMaxHealth(), p.getFoodLevel()));
        // The event names no player, so the listener cancels the damage without checking who is
        // hurt.
        assertTrue(fire(new EntityDamageEvent()).isCancelled());
        assertTrue(fire(new FoodLevelChangeEvent()).isCancelled());
        p.setHealth(7);
        p.setFoodLevel(5);
        // A move restores health and food again after they drop.
        fire(new PlayerMoveEvent(p));
        assertEquals(List.of(20.0, 20), List.of(p.getHealth(), p.getFoodLevel()));
    }

    // Weather

    @Test
    void rainIsKeptOutOfTheLobbyWorlds() throws Exception {
        start();
        assertTrue(fire(new WeatherChangeEvent(server.getWorld("world"), true)).isCancelled());
    }

    @Test
    void rainElsewhereAndClearingStay() throws Exception {
        start();
        // Only rain starting in a lobby world is cancelled: "arena" keeps its rain, and "world"
        // may clear.
        assertFalse(fire(new WeatherChangeEvent(server.getWorld("arena"), true)).isCancelled());
        assertFalse(fire(new WeatherChangeEvent(server.getWorld("world"), false)).isCancelled());
    }

    // Chat off

    @Test
    void chatIsOffButCommandsRun() throws Exception {
        start();
        Player ann = join("Ann", false, "latin.fly");
        Player bob = join("Bob", false);
        ann.received.clear();
        bob.received.clear();
        ann.chat("hello");
        // JoinFly is on by default and Ann holds latin.fly, so she joined flying and this /fly
        // turns flight off.
        ann.chat("/fly");
        assertEquals(List.of("§cChat is turned off in the lobby.", "§cFlight turned off, Ann."), ann.received);
        // Bob gets nothing, so the chat is not broadcast at all.
        assertEquals(List.of(), bob.received);
    }

    // Join and quit

    @Test
    void joinsAndQuitsShowTheLobbyLines() throws Exception {
        start();
        Player ann = join("Ann", false);
        // The second line comes from the server's unknown-command reply, so joining makes the
        // player run "spawn", which no plugin.yml registers.
        assertEquals(List.of("§7A player joined the lobby.", "Unknown command: spawn"), ann.received);
        Player bob = join("Bob", false);
        ann.received.clear();
        // Server.quit removes Bob before broadcasting, so only Ann gets the leave line.
        server.quit(bob);
        assertEquals(List.of("§7A player left the lobby."), ann.received);
    }

    // Rank announcements

    @Test
    void eachRankIsAnnouncedOnJoinAndQuit() throws Exception {
        start();
        Player watcher = join("Ann", false);
        watcher.received.clear();
        List<String> ranks = new ArrayList<>(List.of("Builder", "GlobalAdmin", "HeadAdmin", "Helper", "Manager"));
        // Rank2 to Rank17 with the five named ranks; Rank1 is the op announcement, checked with
        // Olga below.
        for (int i = 2; i <= 17; i++) {
            ranks.add("Rank" + i);
        }
        List<String> expected = new ArrayList<>();
        for (String rank : ranks) {
            // Each player holds only latin. plus the lowercased rank, e.g. "GlobalAdmin" gives
            // latin.globaladmin, and then joins and quits at once, giving four lines per rank.
            server.quit(join(rank, false, "latin." + rank.toLowerCase()));
            expected.addAll(List.of("A player joined the lobby.", "[" + rank + "] " + rank + " joined",
                    "A player left the lobby.", "[" + rank + "] " + rank + " left"));
        }
        join("Olga", true);
        expected.addAll(List.of("A player joined the lobby.", "[OP] Olga joined the lobby"));
        assertEquals(expected, plain(watcher.received));
    }

    @Test
    void disabledRanksAreSilent() throws Exception {
        // Turning off Rank1 silences the op and turning off Rank3 silences latin.rank3, leaving
        // only the generic join lines.
        edit("config.yml", "Rank1: {Enable: true", "Rank1: {Enable: false", "Rank3: {Enable: true", "Rank3: {Enable: false");
        start();
        Player watcher = join("Ann", false);
        watcher.received.clear();
        join("Olga", true);
        join("Rex", false, "latin.rank3");
        assertEquals(List.of("A player joined the lobby.", "A player joined the lobby."), plain(watcher.received));
    }

    @Test
    void holdersOfStarSkipRanksThreeToFourteen() throws Exception {
        start();
        Player watcher = join("Ann", false);
        watcher.received.clear();
        // A "*" holder is not op, so no OP line; Rank1 and Rank3 to Rank14 stay silent.
        join("Star", false, "*");
        List<String> expected = new ArrayList<>(List.of("A player joined the lobby."));
        // Expected order: Rank2, Rank15 to Rank17, then the named ranks.
        for (String rank : List.of("Rank2", "Rank15", "Rank16", "Rank17", "Builder", "GlobalAdmin", "HeadAdmin", "Helper", "Manager")) {
            expected.add("[" + rank + "] Star joined");
        }
        assertEquals(expected, plain(watcher.received));
    }

    // Command blocker

    @Test
    void listedCommandsAreBlocked() throws Exception {
        start();
        Player p = join("Ann", false);
        p.received.clear();
        p.chat("/pl");
        assertEquals(List.of("§cCommand is Blocked"), p.received);
        // latin.cmd.bypass lets /pl through to the server, which then reports it unknown.
        Player admin = join("Bob", false, "latin.cmd.bypass");
        admin.received.clear();
        admin.chat("/pl");
        assertEquals(List.of("Unknown command: pl"), admin.received);
    }

    @Test
    void onlyTheWholeCommandIsBlocked() throws Exception {
        start();
        Player p = join("Ann", false);
        p.received.clear();
        p.chat("/versions");
        // With an argument /pl is not blocked; the server's reply names only the first word, "pl".
        p.chat("/pl x");
        assertEquals(List.of("Unknown command: versions", "Unknown command: pl"), p.received);
    }

    // /fly

    @Test
    void flyTogglesFlight() throws Exception {
        // With JoinFly off the player starts without flight, so the first /fly turns it on.
        edit("config.yml", "JoinFly: true", "JoinFly: false");
        start();
        Player p = join("Ann", false, "latin.fly");
        p.received.clear();
        p.chat("/fly");
        assertTrue(p.getAllowFlight());
        p.chat("/fly");
        assertFalse(p.getAllowFlight());
        assertEquals(List.of("§aFlight turned on, Ann.", "§cFlight turned off, Ann."), p.received);
    }

    @Test
    void flyIsRefusedToOpsAndToOthers() throws Exception {
        edit("config.yml", "JoinFly: true", "JoinFly: false");
        start();
        // An op without latin.fly is refused, although ops do fly on join when JoinFly is on.
        for (Player p : List.of(join("Olga", true), join("Bob", false))) {
            p.received.clear();
            p.chat("/fly");
            assertFalse(p.getAllowFlight());
            assertEquals(List.of("§cYou do not have permission to do that."), p.received);
        }
    }

    // Fly on join

    @Test
    void flyersFlyOnJoin() throws Exception {
        start();
        Player holder = join("Ann", false, "latin.fly");
        Player op = join("Olga", true);
        Player other = join("Bob", false);
        // Fly on join sets both allowFlight and flying.
        assertTrue(holder.getAllowFlight() && holder.isFlying());
        assertTrue(op.getAllowFlight() && op.isFlying());
        assertFalse(other.getAllowFlight() || other.isFlying());
    }

    @Test
    void noFlightOnJoinWhenJoinFlyIsOff() throws Exception {
        edit("config.yml", "JoinFly: true", "JoinFly: false");
        start();
        assertFalse(join("Ann", false, "latin.fly").isFlying());
    }

    // Join items (joinitems.yml)

    static void assertItem(Player p, int slot, Material type, String name, String lore) {
        ItemStack item = p.getInventory().getItem(slot);
        assertEquals(type, item.getType());
        assertEquals(name, item.getItemMeta().getDisplayName());
        // Each join item has exactly one lore line.
        assertEquals(List.of(lore), item.getItemMeta().getLore());
    }

    static void assertJoinItems(Player p) {
        assertItem(p, 0, Material.COMPASS, "§aServer Selector", "§7Right click to pick a server");
        assertItem(p, 3, Material.BONE, "§dPets", "§7Right click to pick a pet");
        assertItem(p, 8, Material.BOOK, "§6Store", "§7Right click to open the store");
    }

    @Test
    void joinItemsAreGivenAndRunTheirCommand() throws Exception {
        start();
        Player p = join("Ann", false);
        assertJoinItems(p);
        p.received.clear();
        // Slots 0, 3 and 8 hold the compass, bone and book; each right click is cancelled and runs
        // that item's command.
        for (int slot : new int[] {0, 3, 8}) {
            p.getInventory().setHeldItemSlot(slot);
            assertTrue(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
        }
        assertEquals(List.of("Unknown command: servers", "Unknown command: pets", "Unknown command: store"), p.received);
    }

    @Test
    void joinItemsComeBackOnWorldChangeAndRespawn() throws Exception {
        start();
        Player p = join("Ann", false);
        p.getInventory().clear();
        fire(new PlayerChangedWorldEvent(p));
        assertJoinItems(p);
        p.getInventory().clear();
        fire(new PlayerRespawnEvent(p));
        assertJoinItems(p);
    }

    @Test
    void disabledJoinItemIsNotGiven() throws Exception {
        // The edit matches the YAML's exact line break and four-space indent.
        edit("joinitems.yml", "Pets:\n    enable: true", "Pets:\n    enable: false");
        start();
        Player p = join("Ann", false);
        // Slot 3 stays empty while the book still sits in slot 8, so each item keeps its own slot.
        assertNull(p.getInventory().getItem(3));
        assertItem(p, 8, Material.BOOK, "§6Store", "§7Right click to open the store");
    }

    @Test
    void leftClickWithAJoinItemDoesNothing() throws Exception {
        start();
        Player p = join("Ann", false);
        p.received.clear();
        // A left click is neither cancelled nor runs the command.
        assertFalse(fire(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR)).isCancelled());
        assertEquals(List.of(), p.received);
    }

    // Join item (config.yml)

    @Test
    void theMenuItemIsGivenAndOpensTheMenu() throws Exception {
        start();
        Player p = join("Ann", false);
        assertEquals(Material.NETHER_STAR, p.getInventory().getItem(4).getType());
        assertEquals("§bLobby Menu", p.getInventory().getItem(4).getItemMeta().getDisplayName());
        p.received.clear();
        p.getInventory().setHeldItemSlot(4);
        assertTrue(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK)).isCancelled());
        // The message is sent before the menu command runs, so it comes first.
        assertEquals(List.of("§bOpening the lobby menu...", "Unknown command: menu"), p.received);
    }

    @Test
    void anotherItemDoesNotOpenTheMenu() throws Exception {
        start();
        Player p = join("Ann", false);
        p.received.clear();
        // A stack of two plain nether stars in another slot is not treated as the menu item.
        p.getInventory().setItem(5, new ItemStack(Material.NETHER_STAR, 2));
        p.getInventory().setHeldItemSlot(5);
        assertFalse(fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)).isCancelled());
        assertEquals(List.of(), p.received);
    }

    // Sidebar

    @Test
    void sidebarShowsTheScoreboardFileAndRefreshesEvery40Ticks() throws Exception {
        start();
        Player p = join("Ann", false);
        assertEquals("§b§lLATIN LOBBY", p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
        assertEquals(List.of(" ", "Name: Ann", "Rank: default", "World: world", "Server: Latin Lobby", " ", "localhost"), sidebar(p));
        p.permissions.add("group.vip");
        // After 39 ticks the sidebar still shows the old rank; the 40th tick rebuilds it, and the
        // group.vip node now makes Vault's primary group "vip".
        server.getScheduler().tick(39);
        assertEquals("Rank: default", sidebar(p).get(2));
        server.getScheduler().tick(1);
        assertEquals("Rank: vip", sidebar(p).get(2));
    }

    @Test
    void longLinesAreSplitWithTheirColourAndExtraLinesCut() throws Exception {
        StringBuilder extra = new StringBuilder("- '&eABCDEFGHIJKLMNOPQRST'");
        for (int i = 1; i <= 10; i++) {
            extra.append("\n- 'x").append(i).append("'");
        }
        // The server_ip line, the seventh of the default seven, becomes 11 lines: 6 + 11 = 17, cut
        // to 15, so index 14 holds x8.
        edit("scoreboard.yml", "- '&e%server_ip%'", extra.toString());
        start();
        Player p = join("Ann", false);
        List<String> lines = p.getScoreboard().getSidebarLines();
        assertEquals(15, lines.size());
        assertEquals("x8", sidebar(p).get(14));
        // The 20-letter line at index 6 is split after "§eABCDEFGHIJKLMN", and the second part
        // starts with the colour carried over; stripped of codes, the two parts read as the whole
        // text again.
        assertTrue(lines.get(6).startsWith("§eABCDEFGHIJKLMN") && lines.get(6).endsWith("§eOPQRST"), lines.get(6));
        assertEquals("ABCDEFGHIJKLMNOPQRST", sidebar(p).get(6));
    }

    @Test
    void placeholderApiFillsTheSidebarOnlyWhenEnabled() throws Exception {
        edit("scoreboard.yml", "'&fName: &a%player%'", "'%player_name% {player}'");
        start();
        Player p = join("Ann", false);
        assertEquals("%player_name% {player}", sidebar(p).get(1));
        // Both services are enabled, but with the MVdW setting still false only %player_name% is
        // filled after the refresh.
        server.getPluginManager().enable("PlaceholderAPI");
        server.getPluginManager().enable("MVdWPlaceholderAPI");
        server.getScheduler().tick(40);
        assertEquals("Ann {player}", sidebar(p).get(1));
    }

    @Test
    void mvdwFillsTheSidebarWhenSetAndEnabled() throws Exception {
        edit("config.yml", "MVdWPlaceholderAPI: false", "MVdWPlaceholderAPI: true");
        edit("scoreboard.yml", "'&fName: &a%player%'", "'%player_name% {player}'");
        start();
        Player p = join("Ann", false);
        assertEquals("%player_name% {player}", sidebar(p).get(1));
        // With the setting true and only MVdWPlaceholderAPI enabled, {player} is filled and
        // %player_name% stays as written.
        server.getPluginManager().enable("MVdWPlaceholderAPI");
        server.getScheduler().tick(40);
        assertEquals("%player_name% Ann", sidebar(p).get(1));
    }
}
