/*
 * Tagged event that adds a start time, an end time and an arbitrary payload to the event id held
 * by IdRegistry.TaggedEvent. All fields are fixed when it is constructed.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimedEvent extends IdRegistry.TaggedEvent {
    public final long startTime;
    public final long endTime;
    public final Object payload;

    public TimedEvent(int eventId, long startTime, long endTime, Object payload) {
        super(eventId);
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final Object getPayload() {
        return payload;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * Ignores the marker and delegates unchanged, so both constructors produce identical events.
     */
    public TimedEvent(int eventId, long startTime, long endTime, Object payload, DefaultConstructorMarker marker) {
        this(eventId, startTime, endTime, payload);
    }
}
