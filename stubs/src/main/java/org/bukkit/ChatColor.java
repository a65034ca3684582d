// Stand-in for Bukkit's ChatColor; not the real Bukkit API.
package org.bukkit;

/**
 * Minecraft colour codes.
 */
public final class ChatColor {

    private static final String CODES = "(?i)[0-9A-FK-ORX]";

    private ChatColor() {
    }

    /**
     * Turns each alternate code character followed by a colour code into the colour character.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(" + CODES + ")", "\u00A7$1");
    }

    /**
     * Takes every colour code out of the text.
     */
    public static String stripColor(String text) {
        return text.replaceAll("\u00A7" + CODES, "");
    }
}
