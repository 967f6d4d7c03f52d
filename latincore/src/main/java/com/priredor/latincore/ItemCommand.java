/*
 * Turns a prefixed action string such as "player:spawn" into a command type and body, then runs it
 * for one player. The constructor strips the known prefix and picks the type. execute() then
 * dispatches on that type: a chat command from the player, a chat command with op granted for the
 * call, a broadcast, a private message, a BungeeCord "Connect" request, or a console command.
 */
package com.priredor.latincore;

import com.priredor.latincore.Main.Main;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ItemCommand {
	
	private enum Type {
		SERVER, PLAYER, CONSOLE, OP, BROADCAST, GIVE, MONEY, POINTS, TELL, OPEN;
	}

	private Type commandtype;
	private Player player;
	private String command;

	public ItemCommand(Player p, String cm) {
		player = p;
		// Trimming first keeps leading spaces from hiding a prefix.
		cm = cm.trim();

		// Plain text and unknown prefixes keep this default and end up as console commands.
		commandtype = Type.CONSOLE;

		if (cm.startsWith("player:")) {

			// The substring index equals the prefix length, so "player:spawn" leaves "spawn".
			command = cm.substring(7);
			commandtype = Type.PLAYER;

		} else if (cm.startsWith("op:")) {

			command = cm.substring(3);
			commandtype = Type.OP;

		} else if (cm.startsWith("broadcast:")) {

			command = cm.substring(10);
			commandtype = Type.BROADCAST;

		} else if (cm.startsWith("tell:")) {

			command = cm.substring(5);
			commandtype = Type.TELL;

		} else if (cm.startsWith("open:")) {

			command = cm.substring(5);
			commandtype = Type.OPEN;

		} else if (cm.startsWith("console:")) {

			command = cm.substring(8);
			commandtype = Type.CONSOLE;

		} else if (cm.startsWith("server:")) {

			command = cm.substring(7);
			commandtype = Type.SERVER;

		} else if (cm.contains(":")) {

			// For "heal: me", cmss is "heal" and command becomes " me" (trimmed later to "me").
			// The player is warned, but the type stays CONSOLE, so the command still runs.
			String[] cms = cm.split(":");
			String cmss = cms[0];
			command = cm.substring(cmss.length() + 1);
			p.sendMessage("The type of command " + cmss + " is not valid please contact the administrator.");

		} else {
			command = cm;
		}

		// The body after a prefix may start with a space, e.g. "tell: hi" becomes "hi".
		command = command.trim();

	}

	/**
	 * Writes the two UTF strings the BungeeCord channel expects, "Connect" and the target server
	 * name, so the proxy moves this player to that server.
	 */
	public void bungee() {
		
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);

		try {
			out.writeUTF("Connect");
			out.writeUTF(command);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		player.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
	}

	public void cmOP() {

		command = command.replaceAll("<player>", player.getName());
		if (player.isOp()) {
			player.chat("/" + command);
		} else {
			// Op is granted only around the chat call and then revoked, so a non-op player ends as
			// before, while existing ops are left untouched.
			player.setOp(true);
			player.chat("/" + command);
			player.setOp(false);
		}

	}
	
	public void cmBROADCAST() {

		command = Variable.replaceVariables(command, player);
		command = Util.rColor(command);
		Bukkit.broadcastMessage(command);
	}

	public void execute() {

		switch (commandtype) {

		case MONEY:

			break;
		case PLAYER:
			command = command.replaceAll("<player>", player.getName());
			player.chat("/" + command);
			break;

		case SERVER:
			bungee();
			break;

		case OP:
			cmOP();
			break;

		case BROADCAST:
			cmBROADCAST();
			break;

		case POINTS:

			break;

		case GIVE:

			break;

		case TELL:
			command = Variable.replaceVariables(command, player);
			command = Util.rColor(command);
			player.sendMessage(command);
			break;

		case OPEN:

			break;
		// Reached by CONSOLE. The command goes to the console sender with no leading slash.
		default:
			command = command.replaceAll("<player>", player.getName());
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			break;

		}

	}
}
