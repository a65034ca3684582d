/*
 * Base class for a settings file kept as YAML. The constructor fixes the file. reload then creates
 * that file if it is missing and create is set, either by copying the plug-in's resource of that
 * name or by making an empty file, and parses it into config. save writes config back. config
 * stays null until reload runs, so getConfig and save need reload to run first.
 */
package me.solroro.timedpay.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Configuration
{
    private final JavaPlugin plugin;
    private final String name;
    private final File file;
    private final boolean create;
    private final boolean fromResource;
    protected YamlConfiguration config;

    public Configuration(JavaPlugin plugin, String path, String name, boolean create, boolean fromResource)
    {
        this.plugin = plugin;
        this.name = name + ".yml";
        // path is joined by plain concatenation, so it needs a trailing separator: path
        // "plugins/X/" and name "data" give plugins/X/data.yml.
        this.file = new File(path + this.name);
        this.create = create;
        this.fromResource = fromResource;
    }

    public void reload()
    {
        if(create && !file.exists())
        {
            if(fromResource)
                plugin.saveResource(name, false);
            else
            {
                try
                {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                catch (IOException e)
                {
                    // A failed create is only printed, and loading still goes ahead on the missing
                    // file.
                    e.printStackTrace();
                }
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public abstract void load();

    public void save()
    {
        try
        {
            config.save(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public YamlConfiguration getConfig()
    {
        return config;
    }
}
