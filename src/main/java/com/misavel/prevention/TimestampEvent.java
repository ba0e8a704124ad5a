/*
 * Event that carries one long timestamp; this class does not fix its unit.
 */
package com.misavel.prevention;

public final class TimestampEvent extends Event {
    public final long timestamp;
    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
    public final long getTimestamp() {
        return timestamp;
    }
}
