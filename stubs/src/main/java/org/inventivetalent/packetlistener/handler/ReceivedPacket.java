/* Stand-in for PacketListenerAPI, a plug-in of the server (no server runs here): only what this plug-in calls, with plain bodies. */
package org.inventivetalent.packetlistener.handler;

import org.bukkit.entity.Player;

public class ReceivedPacket {
    /**
     * All three methods return null here; the real calls return the packet, the player and field
     * values.
     */
    public Object getPacket() {
        return null;
    }

    public Player getPlayer() {
        return null;
    }

    public Object getPacketValue(String field) {
        return null;
    }
}
