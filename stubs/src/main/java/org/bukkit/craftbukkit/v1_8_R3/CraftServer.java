/* Stand-in for CraftBukkit v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class CraftServer implements Server {
    /**
     * Every method returns null, 0 or false here; CraftBukkit returns live objects, and
     * getOnlinePlayers is never null there.
     */
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return null;
    }

    @Override
    public Player getPlayer(String name) {
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return null;
    }

    @Override
    public Messenger getMessenger() {
        return null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return null;
    }

    @Override
    public int broadcastMessage(String message) {
        return 0;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return false;
    }
}
