/*
 * Event reporting that a packet could not be delivered, carrying the packet and a non-null cause.
 * Two events are equal when both packet and cause match, and the hash adds the cause's hash to the
 * packet's hash times 31.
 */
package com.misavel.prevention;

import unnamed.jh6;

public final class PacketNotDelivered extends Event {
    public final Packet packet;
    public final Throwable cause;

    public PacketNotDelivered(Packet packet, Throwable cause) {
        super();
        packet.getClass();
        cause.getClass();
        this.packet = packet;
        this.cause = cause;
    }

    public final Throwable getCause() {
        return cause;
    }

    public final Packet getPacket() {
        return packet;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PacketNotDelivered)) {
            return false;
        }
        PacketNotDelivered that = (PacketNotDelivered) other;
        if (!jh6.g(packet, that.packet)) {
            return false;
        }
        if (!jh6.g(cause, that.cause)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = packet.hashCode() * 31;
        return cause.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "PacketNotDelivered(packet=" + packet + ", cause=" + cause + ")";
    }
}
