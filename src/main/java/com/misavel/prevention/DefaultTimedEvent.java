/*
 * TimedEvent2 whose id is copied from the wrapped tagged payload, so the event and its payload
 * carry the same id.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DefaultTimedEvent extends TimedEvent2 {
    public DefaultTimedEvent(long startTime, long timeout, IdRegistry.TaggedEvent payload) {
        super(payload.getId(), startTime, timeout, payload, null);
    }

    public /* synthetic */ DefaultTimedEvent(long startTime, long timeout, IdRegistry.TaggedEvent payload, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask means the caller left startTime at its default, which is 0L. Timeout
        // and payload are always passed through.
        this((mask & 1) != 0 ? 0L : startTime, timeout, payload, null);
    }

    public /* synthetic */ DefaultTimedEvent(long startTime, long timeout, IdRegistry.TaggedEvent payload, DefaultConstructorMarker marker) {
        this(startTime, timeout, payload);
    }
}
