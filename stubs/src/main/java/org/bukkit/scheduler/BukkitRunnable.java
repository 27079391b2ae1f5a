/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public synchronized void cancel() {
    }

    /**
     * Never schedules run() and returns null, unlike Bukkit.
     */
    public synchronized BukkitTask runTask(Plugin plugin) {
        return null;
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return null;
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return null;
    }
}
