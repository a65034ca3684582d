/*
 * Handles /payreload: it restarts the plugin by disabling and enabling it. This runs onDisable and
 * then onEnable again, so configurations, commands and the timer are rebuilt.
 */
package me.solroro.timedpay.commands;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.util.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PayReloadCommand implements CommandExecutor
{
    private Payout plugin;

    public PayReloadCommand(Payout plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args)
    {
        if(!commandSender.hasPermission("timedpay.cmd.reload"))
        {
            ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.NO_PERMS);
            return true;
        }
        // The timer is stopped first. onDisable then saves player data and cancels it again, which
        // is harmless.
        plugin.stopTimer();
        Bukkit.getPluginManager().disablePlugin(plugin);
        Bukkit.getPluginManager().enablePlugin(plugin);
        // This is only sent after the re-enable has returned.
        ChatUtil.sendFormatted(commandSender, ChatUtil.CMessage.PLUGIN_RELOADED);
        return true;
    }
}
