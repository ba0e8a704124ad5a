package com.misavel.prevention;

/**
 * A built event on its way to the session handler, which stamps it with headers and queues it for sending
 * (EventSessionHandler.enqueueEvent). Written from its senders and its reader.
 */
public final class ResultEvent2 extends Event {
    public final BaseEvent3 payload;

    public ResultEvent2(BaseEvent3 payload) {
        payload.getClass();
        this.payload = payload;
    }

    public final BaseEvent3 getPayload() {
        return this.payload;
    }
}
