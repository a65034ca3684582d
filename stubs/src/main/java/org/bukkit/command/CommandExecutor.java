// Stand-in for Bukkit's CommandExecutor; not the real Bukkit API.
package org.bukkit.command;

/**
 * Runs a command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
