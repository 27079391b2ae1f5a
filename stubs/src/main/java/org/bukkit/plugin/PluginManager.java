/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
