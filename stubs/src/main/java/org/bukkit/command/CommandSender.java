// Stand-in of Bukkit's CommandSender (no registry serves the API): whoever runs a command.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
