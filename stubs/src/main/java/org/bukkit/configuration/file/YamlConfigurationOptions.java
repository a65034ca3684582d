// Stand-in for Bukkit's YamlConfigurationOptions; not the real Bukkit API.
package org.bukkit.configuration.file;

/**
 * How a YAML configuration is saved: its header, and whether its defaults are written too.
 */
public class YamlConfigurationOptions {

    String header;
    boolean copyDefaults;

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }
}
