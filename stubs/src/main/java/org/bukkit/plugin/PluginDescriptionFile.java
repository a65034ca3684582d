// Stand-in for Bukkit's PluginDescriptionFile; not the real Bukkit API.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plug-in's plugin.yml says of it.
 */
public class PluginDescriptionFile {

    private final Map<String, Object> yml;

    public PluginDescriptionFile(Reader reader) {
        this.yml = new Yaml().load(reader);
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public List<String> getAuthors() {
        return yml.containsKey("author") ? Collections.singletonList(String.valueOf(yml.get("author"))) : Collections.<String>emptyList();
    }

    /**
     * The names of the commands it declares.
     */
    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return yml.containsKey("commands") ? ((Map<String, Object>) yml.get("commands")).keySet() : Collections.<String>emptySet();
    }
}
