/* Stand-in for the server API's plug-in (not the real one). */
package org.bukkit.plugin;

public interface Plugin {
    void reloadConfig();
}
