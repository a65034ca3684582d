package me.solroro.timedpay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The type Date util.
 */
public class DateUtil {

    /**
     * The constant DATE_FORMAT.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * From string date.
     *
     * @param text the text
     * @return the date
     * @throws ParseException the parse exception
     */
    public static Date fromString(String text) throws ParseException {
        return DATE_FORMAT.parse(text);
    }

    /**
     * To string string.
     *
     * @param date the date
     * @return the string
     */
    public static String toString(Date date) {
        return DATE_FORMAT.format(date);
    }

    /**
     * Gets string now.
     *
     * @return the string now
     */
    public static String getStringNow() {
        return DATE_FORMAT.format(new Date());
    }

    /**
     * Find difference between a start and now.
     *
     * @param start the start
     * @return the string of the difference
     */
    public static String findDifference(long start) {
        // Measures from now until start, so a future start gives positive parts.
        long diffSeconds, diffMinutes, diffHours, diffDays;

        //in milliseconds
        long diff = start - System.currentTimeMillis();

        // Long division truncates toward zero, so a past start makes every part negative, and each
        // non-zero part prints with a minus sign.
        diffSeconds = diff / 1000 % 60;
        diffMinutes = diff / (60 * 1000) % 60;
        diffHours = diff / (60 * 60 * 1000) % 24;
        diffDays = diff / (24 * 60 * 60 * 1000);

        StringBuilder bd = new StringBuilder();

        // A zero unit is skipped, and a comma is added only when a later unit is non-zero, so the
        // text never ends in ", ". Under one second in either direction returns "".
        if (diffDays != 0) {
            bd.append("" + diffDays + ChatUtil.CMessage.DAY.getMessage());
            if (diffHours != 0 || diffMinutes != 0 || diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffHours != 0) {
            bd.append("" + diffHours + ChatUtil.CMessage.HOUR.getMessage());
            if (diffMinutes != 0 || diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffMinutes != 0) {
            bd.append("" + diffMinutes + ChatUtil.CMessage.MINUTE.getMessage());
            if (diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffSeconds != 0) {
            bd.append("" + diffSeconds + ChatUtil.CMessage.SECOND.getMessage());
        }
        return bd.toString();
    }

    /**
     * Convert string.
     *
     * @param diff the milliseconds
     * @return the string
     */
    public static String convert(long diff) {
        long diffSeconds, diffMinutes, diffHours, diffDays;

        // Example: 90061000 ms gives "1d, 1h, 1m, 1s" and 3600000 gives "1h". Days have no upper
        // cap, and any remainder under a second is dropped.
        diffSeconds = diff / 1000 % 60;
        diffMinutes = diff / (60 * 1000) % 60;
        diffHours = diff / (60 * 60 * 1000) % 24;
        diffDays = diff / (24 * 60 * 60 * 1000);

        StringBuilder bd = new StringBuilder();

        if (diffDays != 0) {
            bd.append("" + diffDays + "d");
            if (diffHours != 0 || diffMinutes != 0 || diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffHours != 0) {
            bd.append("" + diffHours + "h");
            if (diffMinutes != 0 || diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffMinutes != 0) {
            bd.append("" + diffMinutes + "m");
            if (diffSeconds != 0) {
                bd.append(", ");
            }
        }
        if (diffSeconds != 0) {
            bd.append("" + diffSeconds + "s");
        }
        return bd.toString();
    }
}
