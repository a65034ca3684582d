package me.solroro.timedpay.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.Rank;

import org.bukkit.entity.Player;

/**
 * Manages single player payouts
 */
public class PayoutManager {

    private Map<UUID, Double> payouts = new HashMap<>();
    private Payout plugin;

    /**
     * Instantiates a new Payout manager.
     *
     * @param plugin the plugin
     */
    public PayoutManager(Payout plugin) {
        this.plugin = plugin;
    }

    /**
     * Can pay boolean.
     *
     * @param player the player
     * @param value  the value
     * @return true if he can pay the amount requested
     */
    public boolean canPay(Player player, double value) {
        if (player.hasPermission("timedpay.unlimited")) {
            return true;
        }
        Rank rank = plugin.getRanksConfiguration().getPlayerRank(player);
        return (rank == null || payouts.getOrDefault(player.getUniqueId(), 0.0) + value <= rank.getMaxDaily());
    }

    /**
     * Can pay boolean.
     *
     * @param player the player
     * @param rank   the user rank
     * @param value  the value
     * @return true if he can pay the amount requested
     */
    public boolean canPay(Player player, Rank rank, double value) {
        if (player.hasPermission("timedpay.unlimited")) {
            return true;
        }
        return (rank == null || payouts.getOrDefault(player.getUniqueId(), 0.0) + value <= rank.getMaxDaily());
    }

    /**
     * Gets payouts.
     *
     * @return the payouts
     */
    private Map<UUID, Double> getPayouts() {
        return payouts;
    }

    /**
     * Sets no update value.
     *
     * @param player the player
     * @param val    the val
     */
    public void setNoUpdate(UUID player, double val) {
        payouts.put(player, val);
    }

    /**
     * Sets value.
     *
     * @param player the player
     * @param val    the val
     */
    public void set(UUID player, double val) {
        payouts.put(player, val);
        plugin.getPlayerDataConfiguration().getConfig().set("data." + player.toString(), val);
    }

    /**
     * Add value.
     *
     * @param player the player
     * @param val    the val
     */
    public void add(Player player, double val) {
        payouts.put(player.getUniqueId(), payouts.getOrDefault(player.getUniqueId(), 0.0) + val);
        plugin.getPlayerDataConfiguration().getConfig().set("data." + player.getUniqueId().toString(), payouts.get(player.getUniqueId()));
    }

    /**
     * Pay left double.
     *
     * @param player the player
     * @param rank   the rank user
     * @return the left money to use today
     */
    public double payLeft(Player player, Rank rank) {
        double val = rank.getMaxDaily() - payouts.getOrDefault(player.getUniqueId(), 0.0);
        if (val < 0) {
            val = 0.0;
        }
        return val;
    }

    /**
     * Clear no update.
     */
    public void clearNoUpdate() {
        this.payouts.clear();
    }

    /**
     * Clear.
     */
    public void clear() {
        this.payouts.clear();
        plugin.getPlayerDataConfiguration().getConfig().set("data", null);
    }
}
