package com.misavel.prevention;

/**
 * Written from its caller (StartFlow): an event that carries another event back to the actor that sent it.
 */
public final class WrapEvent extends Event {
    public final Event event;

    public WrapEvent(Event event) {
        this.event = event;
    }

    public final Event getEvent() {
        return this.event;
    }
}
