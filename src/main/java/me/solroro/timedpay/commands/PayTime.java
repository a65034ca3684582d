/*
 * Handles /paytime: it reports how long remains until the next reset, using
 * DateUtil.findDifference on the plugin's stored next time. Any sender with the permission can use
 * it, including the console.
 */
package me.solroro.timedpay.commands;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.util.ChatUtil;
import me.solroro.timedpay.util.DateUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PayTime implements CommandExecutor
{
    private Payout plugin;

    public PayTime(Payout plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if(!sender.hasPermission("timedpay.cmd.time"))
        {
            ChatUtil.sendFormatted(sender, ChatUtil.CMessage.NO_PERMS);
            return true;
        }
        ChatUtil.sendFormatted(sender, ChatUtil.CMessage.TIME_LEFT_NEXT_RESET, "time::" + DateUtil.findDifference(plugin.getNext()));
        return true;
    }
}
