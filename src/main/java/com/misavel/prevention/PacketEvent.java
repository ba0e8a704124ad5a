/*
 * Event carrying a scan-info packet, the PacketSender source it came from, and whether it may be
 * retried. Only source is null-checked, so packet may be null.
 */
package com.misavel.prevention;

public final class PacketEvent extends Event {
    public final ApplicationScanInfo packet;
    public final PacketSender.Source source;
    public final boolean retryable;

    public PacketEvent(ApplicationScanInfo packet, PacketSender.Source source, boolean retryable) {
        source.getClass();
        this.packet = packet;
        this.source = source;
        this.retryable = retryable;
    }

    public final ApplicationScanInfo getPacket() {
        return packet;
    }

    public final PacketSender.Source getSource() {
        return source;
    }

    public final boolean getRetryable() {
        return retryable;
    }
}
