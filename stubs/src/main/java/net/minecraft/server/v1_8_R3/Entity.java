/* Stand-in for Minecraft 1.8.8 server code, NMS v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    public float yaw;
    public boolean onGround;

    /**
     * Always 0 here; real entities get unique ids.
     */
    public int getId() {
        return 0;
    }

    public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
    }
}
