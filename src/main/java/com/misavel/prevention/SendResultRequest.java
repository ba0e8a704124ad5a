/*
 * Event pairing a string key with a one-argument callback; both are stored as given, without null
 * checks, and exposed through getters.
 */
package com.misavel.prevention;

import unnamed.OneArgFunction;

public final class SendResultRequest extends Event {
    public final String key;
    public final OneArgFunction callback;

    public SendResultRequest(String key, OneArgFunction callback) {
        super();
        this.key = key;
        this.callback = callback;
    }

    public final OneArgFunction getCallback() {
        return callback;
    }

    public final String getKey() {
        return key;
    }
}
