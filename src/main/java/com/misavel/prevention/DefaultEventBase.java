package com.misavel.prevention;

public abstract class DefaultEventBase extends Actor {
    public DefaultEventBase() {
        // Both Actor arguments take their defaults.
        super();
    }
}
