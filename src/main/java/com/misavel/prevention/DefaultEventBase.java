package com.misavel.prevention;

public abstract class DefaultEventBase extends Actor {
    public DefaultEventBase() {
        // Passes mask 3 with null for both leading Actor arguments.
        super(null, null, 3, null);
    }
}
