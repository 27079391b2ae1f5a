/* Stand-in for PacketListenerAPI, a plug-in of the server (no server runs here): only what this plug-in calls, with plain bodies. */
package org.inventivetalent.packetlistener;

import java.util.ArrayList;
import java.util.List;

import org.inventivetalent.packetlistener.handler.PacketHandler;

public class PacketListenerAPI {
    private static final List<PacketHandler> handlers = new ArrayList<PacketHandler>();

    /**
     * Stored handlers are never called, since no packets flow here.
     */
    public static boolean addPacketHandler(PacketHandler handler) {
        return !handlers.contains(handler) && handlers.add(handler);
    }
}
