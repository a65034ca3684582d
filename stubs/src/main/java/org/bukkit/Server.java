// Stand-in for the Bukkit server that loads a plug-in: a console, no Minecraft; not the real Bukkit API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and enables the plug-ins named on its command line, then reads console lines:
 * "join &lt;player&gt; [op] [permission ...]", "as &lt;player&gt; &lt;command&gt; [args ...]",
 * "&lt;command&gt; [args ...]" run by the console, and "stop".
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws IOException {
        new Server().run(args, new BufferedReader(new InputStreamReader(System.in)));
        System.exit(0);
    }

    /**
     * Loads every plug-in, enables them in order, runs the console lines until "stop" or the end of
     * the input, then disables every plug-in, the last loaded first.
     */
    public void run(String[] plugins, BufferedReader console) throws IOException {
        Bukkit.setServer(this);
        List<Plugin> loaded = new ArrayList<>();
        for (String plugin : plugins) {
            try {
                loaded.add(pluginManager.loadPlugin(plugin));
            } catch (Exception e) {
                System.out.println("Could not load " + plugin + ": " + e);
            }
        }
        loaded.forEach(pluginManager::enablePlugin);
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("join")) {
                    players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                } else if (words[0].equals("as")) {
                    dispatchCommand(getPlayer(words[1]), line.trim().split("\\s+", 3)[2]);
                } else if (!words[0].isEmpty()) {
                    dispatchCommand(consoleSender, line);
                }
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred: " + e);
            }
        }
        pluginManager.disablePlugins();
    }

    /**
     * Runs a command line for the sender; a command whose plug-in is missing or disabled is unknown.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The command that a loaded plug-in's plugin.yml declares, else null.
     */
    public PluginCommand getPluginCommand(String name) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(name);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
