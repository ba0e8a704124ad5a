/*
 * Event subclass that pairs a long timestamp with an arbitrary payload object; both are final and
 * are set only by the constructor.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimedValue extends Event {
    public final Object payload;
    public final long timestamp;

    public TimedValue(long timestamp, Object payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the two-argument one.
     */
    public /* synthetic */ TimedValue(long timestamp, Object payload, DefaultConstructorMarker defaultConstructorMarker) {
        this(timestamp, payload);
    }
}
