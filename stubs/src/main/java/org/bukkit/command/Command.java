// Stand-in for Bukkit's Command; not the real Bukkit API.
package org.bukkit.command;

/**
 * A named command.
 */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
