/*
 * Copies top-level keys of the config file onto matching ConfigData constants. Each value is
 * stored in that constant's Data, so other classes read settings through the enum.
 */
package me.solroro.timedpay.configuration;

import java.io.File;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfiguration extends Configuration
{
    public enum ConfigData
    {
        /**
         * Each constant owns a single Data instance, so a key missing on reload keeps the value
         * from the previous load.
         */
        DELAY_TIME(new Data(60000L)),
        REPEAT_START_HOURS(new Data("CURRENT")),
        REPEAT_START_MINUTES(new Data("CURRENT")),
        REPEAT_START_SECONDS(new Data("CURRENT")),
        ;

        private Data data;

        ConfigData(Data data)
        {
            this.data = data;
        }

        public Data getData()
        {
            return data;
        }
    }

    public PluginConfiguration(JavaPlugin plugin)
    {
        super(plugin, plugin.getDataFolder() + File.separator, "config", true, true);
    }

    @Override
    public void load()
    {
        Set<String> nodes = config.getConfigurationSection("").getKeys(false);

        for(String node : nodes)
        {
            try
            {
                // The key "delay-time" becomes DELAY_TIME. Unknown keys make valueOf throw
                // IllegalArgumentException and are skipped.
                ConfigData configData = ConfigData.valueOf(node.toUpperCase().replace("-", "_"));
                // The raw object is stored as parsed, so a quoted number arrives as a String and
                // getLongValue would then throw.
                configData.getData().setValue(config.get(node));
            }
            catch (IllegalArgumentException e)
            {

            }
        }

    }
}
