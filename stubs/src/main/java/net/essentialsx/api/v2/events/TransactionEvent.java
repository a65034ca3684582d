// Stand-in for EssentialsX's TransactionEvent; not EssentialsX.
package net.essentialsx.api.v2.events;

import java.math.BigDecimal;

import com.earth2me.essentials.CommandSource;
import com.earth2me.essentials.IUser;

import org.bukkit.event.Event;

/**
 * Fired after money was paid from the requester to the target.
 */
public class TransactionEvent extends Event {

    private final CommandSource requester;
    private final IUser target;
    private final BigDecimal amount;

    public TransactionEvent(CommandSource requester, IUser target, BigDecimal amount) {
        this.requester = requester;
        this.target = target;
        this.amount = amount;
    }

    public CommandSource getRequester() {
        return requester;
    }

    public IUser getTarget() {
        return target;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
