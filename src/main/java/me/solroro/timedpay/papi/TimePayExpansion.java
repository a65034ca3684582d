/*
 * Exposes the plugin's payout state to PlaceholderAPI under the "timedpay" identifier, with author
 * and version read from the plugin description. onRequest answers "left" by passing the plugin's
 * next reset time to DateUtil.findDifference. It answers "time" with the player's remaining daily
 * pay, or the unlimited message when the player has no rank.
 */
package me.solroro.timedpay.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.solroro.timedpay.Payout;
import me.solroro.timedpay.Rank;
import me.solroro.timedpay.util.ChatUtil;
import me.solroro.timedpay.util.DateUtil;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * The type Time pay expansion.
 */
public class TimePayExpansion extends PlaceholderExpansion {

    private Payout plugin;

    /**
     * Instantiates a new Time pay expansion.
     *
     * @param plugin the plugin
     */
    public TimePayExpansion(Payout plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return "timedpay";
    }

    @Override
    public String getAuthor() {
        return plugin.getDescription().getAuthors().toString();
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, String identifier) {
        // A missing player returns null, as does any identifier other than "left" and "time",
        // which leaves the placeholder unresolved.
        if (player == null) {
            return null;
        }
        if (identifier.equals("left")) {
            return DateUtil.findDifference(plugin.getNext());
        }
        if (identifier.equals("time")) {
            Rank rank = plugin.getRanksConfiguration().getPlayerRank((Player) player);
            if (rank == null) {
                return ChatUtil.CMessage.UNLIMITED.getMessage();
            }
            return ChatUtil.formatDecimal(plugin.getPayoutManager().payLeft((Player) player, rank));
        }
        return null;
    }
}
