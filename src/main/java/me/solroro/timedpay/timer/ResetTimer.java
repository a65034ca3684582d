/*
 * Periodic task that starts a new payout period. It clears all recorded payouts, stores the
 * current time as "last-date" in player data, and moves the plugin's next reset time forward by
 * the configured delay.
 */
package me.solroro.timedpay.timer;

import java.util.TimerTask;

import me.solroro.timedpay.Payout;
import me.solroro.timedpay.configuration.PluginConfiguration;
import me.solroro.timedpay.util.DateUtil;

/**
 * Resets payouts and add a timepoint ready for next task.
 */
public class ResetTimer extends TimerTask {

    private Payout plugin;

    /**
     * Instantiates a new Reset timer.
     *
     * @param plugin the plugin
     */
    public ResetTimer(Payout plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // If the plugin or its managers are not ready, the run only waits 500 ms, so the reset is
        // skipped for this run.
        if (plugin == null || plugin.getPayoutManager() == null || plugin.getPlayerDataConfiguration() == null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }
        } else {
            plugin.getPayoutManager().clear();
            plugin.getPlayerDataConfiguration().getConfig().set("last-date", DateUtil.getStringNow());
            // For example, a delay of 86400000 ms puts the next reset one day from now.
            plugin.setNext(System.currentTimeMillis() + PluginConfiguration.ConfigData.DELAY_TIME.getData().getLongValue());
        }
    }
}
