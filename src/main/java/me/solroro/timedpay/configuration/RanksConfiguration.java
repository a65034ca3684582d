/*
 * Reads rank limits from the "values" configuration and picks the rank that applies to a player.
 * Each top-level key is a rank name and its value is that rank's daily limit.
 */
package me.solroro.timedpay.configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.solroro.timedpay.Rank;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RanksConfiguration extends Configuration
{
    private final List<Rank> ranks = new ArrayList<>();

    public RanksConfiguration(JavaPlugin instance)
    {
        super(instance, instance.getDataFolder() + File.separator, "values", true, true);
    }

    @Override
    public void load()
    {
        // Cleared first so that reloading does not add each rank twice.
        ranks.clear();
        Set<String> nodes = config.getConfigurationSection("").getKeys(false);
        for(String node : nodes)
        {
            double value = config.getDouble(node);
            Rank rank = new Rank(node, value);
            ranks.add(rank);
        }
    }

    public Rank getPlayerRank(Player player)
    {
        // Ops and unlimited players get no rank (null).
        if(!player.hasPermission("timedpay.unlimited") &&  !player.isOp())
        {
            Rank highest = null;
            double highestVal = 0D;
            for(int i = 0; i < ranks.size(); ++i)
            {
                Rank rank = ranks.get(i);
                if(player.hasPermission(rank.getPermission()))
                {
                    // Because of >=, a later rank wins a tie and a rank with limit 0 can still be
                    // chosen, while negative limits never are. For example, a player holding both
                    // a=100 and b=250 gets b.
                    if(rank.getMaxDaily() >= highestVal)
                    {
                        highest = rank;
                        highestVal = highest.getMaxDaily();
                    }
                }
            }
            return highest;
        }
        return null;
    }
}
