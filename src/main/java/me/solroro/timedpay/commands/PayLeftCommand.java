/*
 * Handles /payleft: it tells a player how much more they can be paid today. The limit comes from
 * the rank chosen by RanksConfiguration, and the remaining amount from PayoutManager.payLeft.
 */
package me.solroro.timedpay.commands;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.Rank;
import me.solroro.timedpay.util.ChatUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayLeftCommand implements CommandExecutor
{
    private Payout plugin;

    public PayLeftCommand(Payout plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args)
    {
        // Senders that are not players, such as the console, get no reply.
        if(!(commandSender instanceof Player))
            return true;
        // This is checked before timedpay.cmd.left, so unlimited players get the no-limits message
        // even without that permission.
        if(commandSender.hasPermission("timedpay.unlimited"))
        {
            ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.NO_LIMITS);
            return true;
        }
        if(!commandSender.hasPermission("timedpay.cmd.left"))
        {
            ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.NO_PERMS);
            return true;

        }
        Rank rank = plugin.getRanksConfiguration().getPlayerRank((Player)commandSender);
        // getPlayerRank returns null for ops, for unlimited players, and for players with no rank
        // permission. All of these are shown as having no limit.
        if(rank == null)
        {
            ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.NO_LIMITS);
            return true;
        }
        // The amount goes to ChatUtil as a key::value pair that fills the message's amount
        // placeholder.
        ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.PAYMENTS_LEFT_TODAY, "amount::" + plugin.getPayoutManager().payLeft((Player)commandSender, rank));
        return true;
    }
}
