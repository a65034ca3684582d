// Stand-in for EssentialsX's CommandSource; not EssentialsX.
package com.earth2me.essentials;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Who ran a command.
 */
public class CommandSource {

    private final CommandSender sender;

    public CommandSource(CommandSender sender) {
        this.sender = sender;
    }

    /**
     * The player who ran it, or null for the console.
     */
    public Player getPlayer() {
        return sender instanceof Player ? (Player) sender : null;
    }
}
