package com.misavel.prevention;

/**
 * Event asking PacketSender to send a packet (or queue it while it cannot send); PacketSender2
 * hands each packet it takes from the queue over with it. The packet is required.
 */
public final class PacketReady extends Event {
    public final Packet packet;

    public PacketReady(Packet packet) {
        super();
        packet.getClass();
        this.packet = packet;
    }

    public final Packet getPacket() {
        return packet;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PacketReady && packet.equals(((PacketReady) other).packet));
    }

    @Override
    public int hashCode() {
        return packet.hashCode();
    }

    @Override
    public String toString() {
        return "PacketReady(packet=" + packet + ')';
    }
}
