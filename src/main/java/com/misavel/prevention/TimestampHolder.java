/*
 * Event carrying one long timestamp with no validation, so zero or negative values are kept as
 * given.
 */
package com.misavel.prevention;

public final class TimestampHolder extends Event {
    public final long timestamp;

    public TimestampHolder(long timestamp) {
        super();
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }


}
