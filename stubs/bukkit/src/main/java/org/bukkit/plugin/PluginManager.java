/*
 * Stand-in for the server API's plug-in manager (not the real one): loads a plug-in from its jar,
 * or from a folder of classes, as a server does, and finds it by the name in its plugin.yml.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public JavaPlugin loadPlugin(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = JavaPlugin.create(loader.loadClass(description.getMain()), description);
        plugins.put(description.getName(), plugin);
        return plugin;
    }
}
