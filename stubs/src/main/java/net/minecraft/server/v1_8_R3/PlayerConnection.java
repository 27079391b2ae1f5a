/* Stand-in for Minecraft 1.8.8 server code, NMS v1_8_R3 (no server runs here): only what the plug-in calls, with plain bodies. */
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    /**
     * Sends nothing here; the server delivers it to the client.
     */
    public void sendPacket(Packet packet) {
    }
}
