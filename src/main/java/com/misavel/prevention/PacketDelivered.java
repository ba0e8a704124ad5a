package com.misavel.prevention;

/**
 * Event for a packet the server accepted, sent back to the actor that asked for the send; the
 * success twin of PacketNotDelivered. The packet is required.
 */
public final class PacketDelivered extends Event {
    public final Packet packet;

    public PacketDelivered(Packet packet) {
        super();
        packet.getClass();
        this.packet = packet;
    }

    public final Packet getPacket() {
        return packet;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PacketDelivered && packet.equals(((PacketDelivered) other).packet));
    }

    @Override
    public int hashCode() {
        return packet.hashCode();
    }

    @Override
    public String toString() {
        return "PacketDelivered(packet=" + packet + ')';
    }
}
