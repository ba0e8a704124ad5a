/*
 * Timed event that reuses the tagged event's id and wraps it with the given timestamp, passing
 * null as the last base argument.
 */
package com.misavel.prevention;

public final class TimedEvent3 extends AbstractTimedEvent {
    public TimedEvent3(long timestamp, IdRegistry.TaggedEvent taggedEvent) {
        super(taggedEvent.getId(), timestamp, taggedEvent, null);
        taggedEvent.getClass();
    }
}
