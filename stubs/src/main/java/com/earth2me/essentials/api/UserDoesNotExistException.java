// Stand-in for EssentialsX's UserDoesNotExistException; not EssentialsX.
package com.earth2me.essentials.api;

import java.util.UUID;

/**
 * No account for that player.
 */
public class UserDoesNotExistException extends Exception {

    public UserDoesNotExistException(UUID uuid) {
        super("User does not exist: " + uuid);
    }
}
