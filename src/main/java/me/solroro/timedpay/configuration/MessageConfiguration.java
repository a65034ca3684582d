/*
 * Loads top-level keys from the messages file into a map that replaces earlier contents on each
 * load, and exposes that map to callers.
 */
package me.solroro.timedpay.configuration;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class MessageConfiguration extends Configuration
{
    private HashMap<String, String> values = new HashMap<>();

    public MessageConfiguration(JavaPlugin plugin)
    {
        super(plugin, plugin.getDataFolder() + File.separator, "messages", true, true);
    }

    @Override
    public void load()
    {
        // Clearing first means keys removed from the file do not survive a reload.
        values.clear();
        Set<String> val = config.getConfigurationSection("").getKeys(false);
        for(String msg : val)
        {
            // Keys for which getString yields null are left out of the map.
            if(config.getString(msg) != null)
                values.put(msg, config.getString(msg));
        }
    }

    public HashMap<String, String> getValues()
    {
        return values;
    }
}
