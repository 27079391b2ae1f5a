/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Messenger getMessenger();

    ConsoleCommandSender getConsoleSender();

    int broadcastMessage(String message);

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
