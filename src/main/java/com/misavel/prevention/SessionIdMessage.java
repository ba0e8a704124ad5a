package com.misavel.prevention;

import kotlin.jvm.functions.Function1;

/**
 * Event asking SessionIdSender to send a session id; the callback, which may be null, receives
 * the send result.
 */
public final class SessionIdMessage extends Event {
    public final String name;
    public final Function1 callback;

    public SessionIdMessage(String name, Function1 callback) {
        super();
        name.getClass();
        this.name = name;
        this.callback = callback;
    }

    public final String getName() {
        return name;
    }

    public final Function1 getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "SessionIdMessage(name=" + name + ", callback=" + callback + ')';
    }
}
