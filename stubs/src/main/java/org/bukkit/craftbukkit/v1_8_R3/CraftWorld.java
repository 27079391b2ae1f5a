/* Stand-in for CraftBukkit v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld implements World {
    /**
     * Null here; CraftBukkit returns its WorldServer.
     */
    public WorldServer getHandle() {
        return null;
    }
}
