/* Stand-in for CraftBukkit v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    /**
     * Null here; CraftBukkit returns an NMS copy.
     */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        return null;
    }
}
