/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private Bukkit() {
    }

    /**
     * Every method here returns null; real Bukkit delegates to the server.
     */
    public static Server getServer() {
        return null;
    }

    public static Messenger getMessenger() {
        return null;
    }

    public static BukkitScheduler getScheduler() {
        return null;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return null;
    }

    public static Player getPlayer(String name) {
        return null;
    }
}
