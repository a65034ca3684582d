// Stand-in for Bukkit's PluginManager; not the real Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads, enables and disables plug-ins and hands events to their listeners.
 */
public class PluginManager {

    /** The plugin.yml of each stand-in plug-in that the server jar holds, by name. */
    private static final Map<String, String> STAND_INS = new HashMap<>();

    static {
        STAND_INS.put("Essentials", "main: com.earth2me.essentials.Essentials\ncommands: {eco: {}, balance: {}, pay: {}}");
        STAND_INS.put("PlaceholderAPI", "main: me.clip.placeholderapi.PlaceholderAPIPlugin\ncommands: {papi: {}}");
    }

    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Loads a stand-in by its name, or the plug-in jar or classes folder at that path, as its plugin.yml says.
     */
    public Plugin loadPlugin(String name) throws IOException, ReflectiveOperationException {
        String standIn = STAND_INS.get(name);
        URL[] path = standIn != null ? new URL[0] : new URL[] {new File(name).toURI().toURL()};
        URLClassLoader loader = new URLClassLoader(path, getClass().getClassLoader());
        URL file = loader.findResource("plugin.yml");
        if (standIn == null && file == null) {
            throw new FileNotFoundException("no plugin.yml in " + name);
        }
        PluginDescriptionFile description;
        try (Reader yml = standIn != null ? new StringReader("name: " + name + "\n" + standIn)
                : new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(yml);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, loader);
        plugins.add(plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getDescription().getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    /**
     * Disables the plug-in and drops its listeners.
     */
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        listeners.values().removeIf(owner -> owner == plugin);
    }

    /**
     * Disables every plug-in, the last loaded first.
     */
    public void disablePlugins() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            disablePlugin(plugins.get(i));
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    /**
     * Hands the event to each {@link EventHandler} method whose parameter type accepts it.
     */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
                    }
                }
            }
        }
    }
}
