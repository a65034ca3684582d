// Stand-in for Bukkit's CommandSender; not the real Bukkit API.
package org.bukkit.command;

import org.bukkit.ChatColor;

/**
 * A player or the console; what it is sent is printed as "[name] text", colour codes taken out.
 */
public interface CommandSender {

    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            System.out.println("[" + getName() + "] " + line);
        }
    }
}
