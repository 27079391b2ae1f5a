/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    Location getLocation();

    World getWorld();

    boolean isOnline();

    boolean isDead();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
