package com.misavel.prevention;

/**
 * The environment an event packet is built in, written from its callers (EventPacketData,
 * BaseEvent3): whether an optional timestamp is set, and its value as a raw Duration.
 */
public interface NetworkStatus {
    boolean hasOptionalTimestamp();

    long getOptionalTimestampValue();
}
