/*
 * Event wrapping one required EventPacketData payload for delivery to an actor.
 */
package com.misavel.prevention;

public final class PayloadEvent2 extends Event {
    public final EventPacketData payload;

    public PayloadEvent2(EventPacketData payload) {
        super();
        payload.getClass();
        this.payload = payload;
    }

    public final EventPacketData getPayload() {
        return payload;
    }
}
