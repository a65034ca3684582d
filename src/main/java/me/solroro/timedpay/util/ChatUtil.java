package me.solroro.timedpay.util;

import java.text.DecimalFormat;

import me.solroro.timedpay.configuration.MessageConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The type Chat util.
 */
public class ChatUtil {

    private static DecimalFormat dFormat = new DecimalFormat("#.00");
    private static MessageConfiguration config;

    /**
     * Gets config.
     *
     * @return the config
     */
    public static MessageConfiguration getConfig() {
        return config;
    }

    /**
     * Sets config.
     *
     * @param config the config
     */
    public static void setConfig(MessageConfiguration config) {
        ChatUtil.config = config;
    }

    /**
     * The enum Cmessage.
     */
    public enum CMessage {
        /**
         * The Time left next reset.
         */
        TIME_LEFT_NEXT_RESET("&6Time left: &a%time%"),
        /**
         * Day cmessage.
         */
        DAY("d"),
        /**
         * Hour cmessage.
         */
        HOUR("h"),
        /**
         * Minute cmessage.
         */
        MINUTE("m"),
        /**
         * Second cmessage.
         */
        SECOND("s"),
        /**
         * Currency cmessage.
         */
        CURRENCY("$"),
        /**
         * The Error max daily reached sender.
         */
        ERROR_MAX_DAILY_REACHED_SENDER("&cYou can send only %amount%$ per day!\n&4&oYou received back %sent%$\n&7&oMoney left today: %payleft%"),
        /**
         * The Error max daily reached receiver.
         */
        ERROR_MAX_DAILY_REACHED_RECEIVER("&CTransiction deliced because &4%sender%&c has passed his max payments limit for today"),
        /**
         * The money left today.
         */
        PAYMENTS_LEFT_TODAY("&6You can pay up to &a%amount% &6for today"),
        /**
         * The Transition complete sender.
         */
        TRANSITION_COMPLETE_SENDER("&a%amount% &6money sent to &a%receiver% &6(&e%left% &6money left today)"),
        /**
         * The Transition complete receiver.
         */
        TRANSITION_COMPLETE_RECEIVER("&a%sender%&6 sent to you &a%amount%&6 money"),
        /**
         * Unlimited cmessage.
         */
        UNLIMITED("unlimited"),
        /**
         * You do not have any restriction.
         */
        NO_LIMITS("&6You do not have any restriction"),
        /**
         * You don't have enough permissions.
         */
        NO_PERMS("&cYou don't have enough permissions"),
        /**
         * Plugin reloaded.
         */
        PLUGIN_RELOADED("&ePlugin reloaded!")
        ;
        private String message;

        CMessage(String message) {
            this.message = message;
        }

        /**
         * Gets message.
         *
         * @return the message
         */
        public String getMessage() {
            return config.getValues().getOrDefault(this.name(), null);
        }
    }

    /**
     * Color string.
     *
     * @param val the val
     * @return the string
     */
    public static String color(String val) {
        return ChatColor.translateAlternateColorCodes('&', val);
    }

    /**
     * Gets formatted.
     *
     * @param text the text
     * @param args the args
     * @return the formatted the string
     */
    public static String getFormatted(String text, String... args) {
        String val = text;
        if (val != null) {
            for (String arg : args) {
                String[] splt = arg.split("::");
                val = val.replace("%" + splt[0] + "%", splt[1]);
            }
            return ChatUtil.color(val);
        }
        return null;
    }

    /**
     * Gets formatted.
     *
     * @param text the text
     * @param args the args
     * @return the formatted the string
     */
    public static String getFormatted(CMessage text, String... args) {
        return getFormatted(text.getMessage(), args);
    }


    /**
     * Send formatted.
     *
     * @param player the player
     * @param text   the text
     * @param args   the args
     */
    public static void sendFormatted(Player player, String text, String... args) {
        player.sendMessage(getFormatted(text, args));
    }

    /**
     * Send formatted.
     *
     * @param player the player
     * @param text   the c message
     * @param args   the args
     */
    public static void sendFormatted(CommandSender player, CMessage text, String... args) {
        String txt = getFormatted(text.getMessage(), args);
        if (txt != null) {
            player.sendMessage(txt);
        }
    }

    /**
     * Format decimal string.
     *
     * @param number the number
     * @return the string
     */
    public static String formatDecimal(double number) {
        if (number == 0) {
            return "0.00";
        }
        return dFormat.format(number);
    }
}
