/*
 * Restores per-player amounts from the data file into the payout manager, but only when the saved
 * last-date is recent enough. The manager is cleared first. The current time is then compared with
 * last-date plus DELAY_TIME, and entries under "data" are read as UUID keys with double values.
 */
package me.solroro.timedpay.configuration;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.util.DateUtil;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDataConfiguration extends Configuration
{
    private Payout plugin;

    public PlayerDataConfiguration(JavaPlugin instance)
    {
        super(instance, instance.getDataFolder() + File.separator, "data", true, false);
        this.plugin = (Payout) instance;
    }

    @Override
    public void load()
    {
        // Clearing happens before any check, so a stale file leaves the manager empty.
        plugin.getPayoutManager().clearNoUpdate();

        long now = System.currentTimeMillis();
        // old starts at now, so a missing or unparseable last-date passes the age check and the
        // data is still loaded.
        long old = now;
        String lastDate = config.getString("last-date");
        Date date = null;

        if(lastDate != null)
        {
            try
            {
                date = DateUtil.fromString(lastDate);
                old = date.getTime();
            }
            catch (ParseException e)
            {

            }
        }
        // With DELAY_TIME 60000 and a last-date 90 seconds ago, now exceeds old plus 60000 and
        // nothing is restored.
        if(now > old + PluginConfiguration.ConfigData.DELAY_TIME.getData().getLongValue())
        {
            return;
        }
        if(!config.isSet("data"))
            return;
        Set<String> nodes = config.getConfigurationSection("data").getKeys(false);
        for(String node : nodes)
        {
            // A malformed key makes UUID.fromString throw IllegalArgumentException, which ends the
            // loop.
            plugin.getPayoutManager().setNoUpdate(UUID.fromString(node), config.getDouble("data." + node));
        }
    }
}
