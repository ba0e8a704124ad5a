/*
 * Event carrying one packet id, which receivers use for their next outgoing packet.
 */
package com.misavel.prevention;

public final class PacketIdMessage extends Event {
    public final int packetId;

    public PacketIdMessage(int packetId) {
        this.packetId = packetId;
    }

    public final int getPacketId() {
        return packetId;
    }
}
