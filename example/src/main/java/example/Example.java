package example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Does the server's part: starts the stand-in server with the built LatinCore jar in its plugins
 * folder, lets two players join and play a little, and prints what they saw.
 * Arguments: the plug-in jar, and the server's folder.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        File plugins = new File(args[1], "plugins");
        plugins.mkdirs();
        File jar = new File(plugins, "LatinCore.jar");
        Files.copy(new File(args[0]).toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);

        Server server = new Server(new File(args[1]));
        server.load(jar);
        Player admin = server.join(new Player("Admin", true));
        Player steve = server.join(new Player("Steve", false, "latin.build", "latin.fly", "latin.rank3", "group.vip"));
        steve.chat("/fly");
        steve.chat("hello");
        server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        server.getScheduler().tick(40);

        for (Player player : List.of(admin, steve)) {
            System.out.println(player.getName() + " saw:");
            player.received.forEach(line -> print("  ", line));
            print("  sidebar: ", player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
            player.getScoreboard().getSidebarLines().forEach(line -> print("    ", line));
        }
    }

    /** Prints the text as it reads, without its colour codes. */
    private static void print(String indent, String text) {
        System.out.println(indent + text.replaceAll("§.", ""));
    }
}
