// Stand-in for Bukkit's OfflinePlayer; not the real Bukkit API.
package org.bukkit;

import java.util.UUID;

/**
 * A player known to the server.
 */
public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();
}
