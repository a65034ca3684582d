// Stand-in for Bukkit's Plugin; not the real Bukkit API.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

/**
 * A plug-in loaded by the server; it runs its own commands when they have no other executor.
 */
public interface Plugin extends CommandExecutor {

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
