// Stand-in for EssentialsX's Economy API; not EssentialsX.
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

/**
 * A balance for each player; a player has an account, at 0, from the moment he joins.
 */
public final class Economy {

    /** The balances set since the Essentials stand-in was enabled. */
    public static Map<UUID, BigDecimal> balances;

    private Economy() {
    }

    public static BigDecimal getMoneyExact(UUID uuid) throws UserDoesNotExistException {
        BigDecimal money = balances.get(uuid);
        if (money == null && Bukkit.getServer().getPlayer(uuid) == null) {
            throw new UserDoesNotExistException(uuid);
        }
        return money == null ? BigDecimal.ZERO : money;
    }

    public static void setMoney(UUID uuid, BigDecimal balance) throws UserDoesNotExistException, NoLoanPermittedException {
        getMoneyExact(uuid);
        if (balance.signum() < 0) {
            throw new NoLoanPermittedException();
        }
        balances.put(uuid, balance);
    }
}
