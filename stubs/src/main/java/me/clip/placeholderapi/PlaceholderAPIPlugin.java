// Stand-in for the PlaceholderAPI plug-in: its expansions and "papi parse" only; not PlaceholderAPI.
package me.clip.placeholderapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * "papi parse &lt;player&gt; &lt;text&gt;" prints the text with each %&lt;identifier&gt;_&lt;params&gt;% replaced by
 * that expansion's answer; a placeholder answered with null stays as it is.
 */
public class PlaceholderAPIPlugin extends JavaPlugin {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");

    /** The registered expansions by identifier. */
    public static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    @Override
    public void onEnable() {
        EXPANSIONS.clear();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 3 || !args[0].equals("parse")) {
            return false;
        }
        Matcher matcher = PLACEHOLDER.matcher(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
        StringBuffer text = new StringBuffer();
        while (matcher.find()) {
            PlaceholderExpansion expansion = EXPANSIONS.get(matcher.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onRequest(getServer().getPlayer(args[1]), matcher.group(2));
            matcher.appendReplacement(text, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        sender.sendMessage(matcher.appendTail(text).toString());
        return true;
    }
}
