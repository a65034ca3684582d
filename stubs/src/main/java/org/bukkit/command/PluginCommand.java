// Stand-in for Bukkit's PluginCommand; not the real Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A command that a plug-in's plugin.yml declares; its plug-in runs it when no executor is set.
 */
public class PluginCommand extends Command {

    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin plugin) {
        super(name);
        this.plugin = plugin;
        this.executor = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
