/*
 * Abstract base for tagged events that pass an id to the superclass and carry a long timestamp and
 * a non-null payload event, all fixed at construction. The constructor that takes a
 * DefaultConstructorMarker only forwards to the three-argument constructor.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractTimedEvent extends IdRegistry.TaggedEvent {
    public final long timestamp;

    @NotNull
    public final Event payload;

    public AbstractTimedEvent(int id, long timestamp, Event payload) {
        super(id);
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Event getPayload() {
        return this.payload;
    }

    /**
     * The marker argument is ignored; id, timestamp and payload pass through unchanged.
     */
    public /* synthetic */ AbstractTimedEvent(int id, long timestamp, Event payload, DefaultConstructorMarker marker) {
        this(id, timestamp, payload);
    }
}
