/* Stand-in for CraftBukkit v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Results are fixed here: handle, name, location and world are null, the entity id is 0 and
 * isOnline is false; CraftBukkit reports the live player.
 */
public class CraftPlayer implements Player {
    public EntityPlayer getHandle() {
        return null;
    }

    public int getEntityId() {
        return 0;
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    @Override
    public Location getLocation() {
        return null;
    }

    @Override
    public World getWorld() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public boolean isDead() {
        return false;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
