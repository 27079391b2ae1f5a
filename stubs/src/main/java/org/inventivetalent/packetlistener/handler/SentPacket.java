/* Stand-in for PacketListenerAPI, a plug-in of the server (no server runs here): only what this plug-in calls, with plain bodies. */
package org.inventivetalent.packetlistener.handler;

public class SentPacket {
}
