// Stand-in for EssentialsX's IUser; not EssentialsX.
package com.earth2me.essentials;

import org.bukkit.entity.Player;

/**
 * An EssentialsX user.
 */
public interface IUser {

    Player getBase();
}
