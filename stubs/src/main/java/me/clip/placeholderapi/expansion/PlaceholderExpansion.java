// Stand-in for PlaceholderAPI's PlaceholderExpansion; not PlaceholderAPI.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.OfflinePlayer;

/**
 * Answers the placeholders %&lt;identifier&gt;_&lt;params&gt;%.
 */
public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean canRegister() {
        return true;
    }

    public boolean persist() {
        return false;
    }

    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /**
     * Keeps the expansion under its identifier, in place of one registered before, when it can register.
     */
    public boolean register() {
        if (!canRegister()) {
            return false;
        }
        PlaceholderAPIPlugin.EXPANSIONS.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}
