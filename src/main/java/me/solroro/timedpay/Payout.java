/*
 * Starts and stops the plugin. It refuses to run without Essentials, then loads the settings,
 * ranks and message configurations and hands the messages to ChatUtil before registering the three
 * commands and the listener. It then computes the first reset time from the REPEAT_START_*
 * settings and starts a Timer that runs ResetTimer at that time and every DELAY_TIME milliseconds
 * after. The next-reset time is kept in a field that the commands read through getNext.
 */
package me.solroro.timedpay;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;

import me.solroro.timedpay.commands.PayLeftCommand;
import me.solroro.timedpay.commands.PayReloadCommand;
import me.solroro.timedpay.commands.PayTime;
import me.solroro.timedpay.configuration.MessageConfiguration;
import me.solroro.timedpay.configuration.PlayerDataConfiguration;
import me.solroro.timedpay.configuration.PluginConfiguration;
import me.solroro.timedpay.configuration.RanksConfiguration;
import me.solroro.timedpay.listener.TransitionListener;
import me.solroro.timedpay.manager.PayoutManager;
import me.solroro.timedpay.papi.TimePayExpansion;
import me.solroro.timedpay.timer.ResetTimer;
import me.solroro.timedpay.util.ChatUtil;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Payout extends JavaPlugin
{
    private PayoutManager payoutManager;
    private RanksConfiguration ranksConfiguration;
    private PluginConfiguration pluginConfiguration;
    private PlayerDataConfiguration playerDataConfiguration;
    /**
     * Created anew on each enable; set to null on disable and cancelled by stopTimer.
     */
    private Timer timer;
    /**
     * Epoch milliseconds of the next reset, as computed in onEnable; /paytime shows the time until
     * it.
     */
    private long next;

    @Override
    public void onEnable()
    {
        // Returning before anything is built leaves every field null, which onDisable allows for.
        if(!checkEssentials())
        {
            System.out.println(String.format("[%s] Essentials is required for this plugin to work", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)
        {
            new TimePayExpansion(this).register();
        }

        pluginConfiguration = new PluginConfiguration(this);
        pluginConfiguration.reload();
        pluginConfiguration.load();

        ranksConfiguration = new RanksConfiguration(this);
        ranksConfiguration.reload();
        ranksConfiguration.load();

        payoutManager = new PayoutManager(this);

        MessageConfiguration messageConfiguration = new MessageConfiguration(this);
        messageConfiguration.reload();
        messageConfiguration.load();

        // This must come before the commands are registered, because they send their replies
        // through ChatUtil.
        ChatUtil.setConfig(messageConfiguration);

        Bukkit.getServer().getPluginCommand("paytime").setExecutor(new PayTime(this));
        Bukkit.getServer().getPluginCommand("payleft").setExecutor(new PayLeftCommand(this));
        Bukkit.getServer().getPluginCommand("payreload").setExecutor(new PayReloadCommand(this));

        Bukkit.getServer().getPluginManager().registerEvents(new TransitionListener(this), this);

        // "today" becomes the first run time; "calendar" keeps the current time for comparisons
        // and CURRENT values. Both start from the current moment, so any field left alone keeps
        // its current value.
        Calendar today = Calendar.getInstance();

        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);

        boolean modified = false;
        boolean notdaily = false;

        // The value CURRENT keeps the present hour and marks the schedule as not tied to a time of
        // day. Any other text leaves the hour unchanged.
        if(PluginConfiguration.ConfigData.REPEAT_START_HOURS.getData().isString())
        {
            String val = PluginConfiguration.ConfigData.REPEAT_START_HOURS.getData().getStringValue();
            if(val.equalsIgnoreCase("CURRENT"))
            {
                notdaily = true;
                today.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            }
        }
        else
        {
            int hour = PluginConfiguration.ConfigData.REPEAT_START_HOURS.getData().getIntValue();
            // The hour is clamped to 0..24 before it is set.
            if(hour > 24)
                hour = 24;
            if(hour < 0)
                hour = 0;
            if(!modified)
            {
                // If the start hour has already been reached today, the first run moves to
                // tomorrow. For example, at 14:30 with hour 6, the first run is 06:mm:ss on the
                // next day.
                if(calendar.get(Calendar.HOUR_OF_DAY) >= PluginConfiguration.ConfigData.REPEAT_START_HOURS.getData().getIntValue())
                {
                    today.add(Calendar.DATE, 1);
                }
                modified = true;
            }
            today.set(Calendar.HOUR_OF_DAY, hour);
        }

        if(PluginConfiguration.ConfigData.REPEAT_START_MINUTES.getData().isString())
        {
            String val = PluginConfiguration.ConfigData.REPEAT_START_MINUTES.getData().getStringValue();
            if(val.equalsIgnoreCase("CURRENT"))
                today.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        }
        else
        {
            // Numeric minutes are clamped to 0..60. Like seconds below, setting them marks the
            // time as modified, so next gets recorded.
            int minute = PluginConfiguration.ConfigData.REPEAT_START_MINUTES.getData().getIntValue();
            if(minute > 60)
                minute = 60;
            modified = true;
            if(minute < 0)
                minute = 0;
            today.set(Calendar.MINUTE, minute);
        }

        if(PluginConfiguration.ConfigData.REPEAT_START_SECONDS.getData().isString())
        {
            String val = PluginConfiguration.ConfigData.REPEAT_START_SECONDS.getData().getStringValue();
            if(val.equalsIgnoreCase("CURRENT"))
                today.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        }
        else
        {
            int second = PluginConfiguration.ConfigData.REPEAT_START_SECONDS.getData().getIntValue();

            if(second > 60)
                second = 60;
            if(second < 0)
                second = 0;
            modified = true;
            today.set(Calendar.SECOND, second);
        }

        // If every setting is CURRENT and none is numeric, next is only set by the not-daily
        // branch below.
        if(modified)
        {
            next = today.getTimeInMillis();
        }

        // With CURRENT hours, the first run and next are both pushed one DELAY_TIME past the
        // computed time. For example, at 14:30:00 with all settings CURRENT and a 3600000 ms
        // delay, the first run is at 15:30:00.
        if(notdaily)
        {
            next = today.getTimeInMillis() + PluginConfiguration.ConfigData.DELAY_TIME.getData().getLongValue();
            today.setTimeInMillis(today.getTimeInMillis() + PluginConfiguration.ConfigData.DELAY_TIME.getData().getLongValue());
        }

        timer = new Timer();
        playerDataConfiguration = new PlayerDataConfiguration(this);
        playerDataConfiguration.reload();

        // The first run is at today's time, and then it repeats every DELAY_TIME milliseconds.
        timer.schedule(new ResetTimer(this), today.getTime(), PluginConfiguration.ConfigData.DELAY_TIME.getData().getLongValue());
        playerDataConfiguration.load();

        int pluginId = 11703;
        // Registers bStats metrics under this plugin's id.
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable()
    {
        // Nothing was set up when enabling stopped early (e.g. Essentials missing)
        if(playerDataConfiguration != null)
            playerDataConfiguration.save();
        // Calling Timer.cancel on a timer that is already cancelled, for example after stopTimer
        // during a reload, has no further effect.
        if(timer != null)
        {
            timer.cancel();
            timer.purge();
        }
        timer = null;
    }

    /**
     * Called by /payreload before it disables the plugin, so that no reset runs while it restarts.
     */
    public void stopTimer()
    {
        timer.cancel();
        timer.purge();
    }

    /**
     * Only checks whether a plugin registered as Essentials is present.
     */
    public boolean checkEssentials()
    {
        if(getServer().getPluginManager().getPlugin("Essentials") == null)
            return false;
        return true;
    }


    public RanksConfiguration getRanksConfiguration()
    {
        return ranksConfiguration;
    }

    public PayoutManager getPayoutManager()
    {
        return payoutManager;
    }

    public PluginConfiguration getPluginConfiguration()
    {
        return pluginConfiguration;
    }

    public PlayerDataConfiguration getPlayerDataConfiguration()
    {
        return playerDataConfiguration;
    }


    public long getNext()
    {
        return next;
    }

    public void setNext(long next)
    {
        this.next = next;
    }
}
