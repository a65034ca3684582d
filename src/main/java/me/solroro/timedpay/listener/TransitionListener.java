/*
 * Reacts to each EssentialsX payment by checking it against the sender's rank daily limit, which
 * the plugin's payout manager tracks. Senders without a rank pay without limit. Within the limit,
 * the amount is recorded and both players are told the result, with the sender also shown their
 * remaining allowance. Over the limit, the completed transfer is undone by writing both balances
 * back directly, and both players get an error message. The listener holds only the plugin
 * reference, through which it reaches the rank configuration and the payout manager.
 */
package me.solroro.timedpay.listener;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.math.BigDecimal;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.Rank;
import me.solroro.timedpay.util.ChatUtil;

import net.essentialsx.api.v2.events.TransactionEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listen for a transition done using essentails
 */
public class TransitionListener implements Listener {

    /**
     * Plugin reference used on each event to reach the rank configuration and the payout manager.
     */
    private Payout plugin;

    /**
     * Instantiates a new Transition listener.
     *
     * @param plugin the plugin
     */
    public TransitionListener(Payout plugin) {
        this.plugin = plugin;
    }

    /**
     * On transition listener for transactions
     *
     * @param e the e
     */
    @EventHandler
    public void onTransition(TransactionEvent e) {
        Rank rank = plugin.getRanksConfiguration().getPlayerRank(e.getRequester().getPlayer());
        // A null rank means no daily cap applies, so the payment passes; otherwise canPay decides
        // from the rank and the amount converted to a double.
        if (rank == null || plugin.getPayoutManager().canPay(e.getRequester().getPlayer(), rank, e.getAmount().doubleValue())) {
            // Adds the amount to the sender's running total, so later canPay and payLeft calls
            // count it.
            plugin.getPayoutManager().add(e.getRequester().getPlayer(), e.getAmount().doubleValue());
            String left = ChatUtil.getFormatted(ChatUtil.CMessage.UNLIMITED);
            if (rank != null) {
                // With a rank, the remaining allowance is read after add, so it already excludes
                // this payment.
                left = ChatUtil.formatDecimal(plugin.getPayoutManager().payLeft(e.getRequester().getPlayer(), rank)) + ChatUtil.CMessage.CURRENCY.getMessage();
            }
            ChatUtil.sendFormatted(e.getRequester().getPlayer()
                    , ChatUtil.CMessage.TRANSITION_COMPLETE_SENDER,
                    "amount::" + ChatUtil.formatDecimal(e.getAmount().doubleValue()),
                    "receiver::" + e.getTarget().getBase().getName()
                    , "left::" + left);
            ChatUtil.sendFormatted(e.getTarget().getBase()
                    , ChatUtil.CMessage.TRANSITION_COMPLETE_RECEIVER,
                    "amount::" + ChatUtil.formatDecimal(e.getAmount().doubleValue())
                    , "sender::" + e.getRequester().getPlayer().getName());
        } else {
            try {
                // The event reports a transfer that has already happened, so it is reversed: the
                // amount goes back onto the sender's exact balance and is taken off the target's.
                BigDecimal old = Economy.getMoneyExact(e.getRequester().getPlayer().getUniqueId());
                Economy.setMoney(e.getRequester().getPlayer().getUniqueId(), old.add(e.getAmount()));
                BigDecimal oldTarget = Economy.getMoneyExact(e.getTarget().getBase().getUniqueId());
                Economy.setMoney(e.getTarget().getBase().getUniqueId(), oldTarget.subtract(e.getAmount()));
                // The rank is never null here, because a null rank always takes the first branch;
                // payleft shows what the sender may still send today.
                ChatUtil.sendFormatted(e.getRequester().getPlayer(), ChatUtil.CMessage.ERROR_MAX_DAILY_REACHED_SENDER,
                        "amount::" + ChatUtil.formatDecimal(rank.getMaxDaily()),
                        "sent::" + ChatUtil.formatDecimal(e.getAmount().doubleValue()),
                        "payleft::" + ChatUtil.formatDecimal(plugin.getPayoutManager().payLeft(e.getRequester().getPlayer(), rank)));
                ChatUtil.sendFormatted(e.getTarget().getBase(), ChatUtil.CMessage.ERROR_MAX_DAILY_REACHED_RECEIVER,
                        "sender::" + e.getRequester().getPlayer().getName());
            } catch (UserDoesNotExistException | NoLoanPermittedException e1) {
            }
        }
    }
}
