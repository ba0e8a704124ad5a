/*
 * Tagged event that passes an id to the superclass and carries a start time, a timeout and a
 * non-null payload event, all fixed at construction. DefaultTimedEvent extends it and takes the id
 * from its payload.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TimedEvent2 extends IdRegistry.TaggedEvent {
    public final long startTime;

    @NotNull
    public final Event payload;
    public final long timeout;

    /**
     * The parameters run id, startTime, timeout, payload, while the fields declare payload before
     * timeout.
     */
    public TimedEvent2(int id, long startTime, long timeout, Event payload) {
        super(id);
        this.startTime = startTime;
        this.timeout = timeout;
        this.payload = payload;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final Event getPayload() {
        return this.payload;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    /**
     * The marker argument is ignored; DefaultTimedEvent calls this constructor with null as the
     * marker.
     */
    public /* synthetic */ TimedEvent2(int id, long startTime, long timeout, Event payload, DefaultConstructorMarker marker) {
        this(id, startTime, timeout, payload);
    }
}
