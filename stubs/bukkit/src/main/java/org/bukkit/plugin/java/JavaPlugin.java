/*
 * Stand-in for the server API's plug-in base class (not the real one): its description, its data
 * folder plugins/NAME under the working directory and the config.yml there.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** Set while the server creates a plug-in, whose field initialisers already ask for it. */
    private static PluginDescriptionFile creating;

    private final PluginDescriptionFile description = creating;
    /**
     * Bukkit puts the data folder beside the jar; here it is always plugins/NAME in the working
     * directory.
     */
    private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
    private FileConfiguration config;

    public static JavaPlugin create(Class<?> main, PluginDescriptionFile description) throws Exception {
        creating = description;
        try {
            return (JavaPlugin) main.getDeclaredConstructor().newInstance();
        } finally {
            creating = null;
        }
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        // Unlike Bukkit, this reload takes no defaults from the bundled config.yml; only
        // addDefault supplies them.
        config = new FileConfiguration();
        config.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("cannot save config.yml", e);
        }
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
