/* Stand-in for Minecraft 1.8.8 server code, NMS v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    public int ping;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) {
    }

    /**
     * Null here; the server returns this player's CraftPlayer.
     */
    public CraftPlayer getBukkitEntity() {
        return null;
    }
}
