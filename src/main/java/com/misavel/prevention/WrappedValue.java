/*
 * Event that carries one Config value, fixed at construction, to whichever actor receives it.
 */
package com.misavel.prevention;

public final class WrappedValue extends Event {
    public final Config value;

    public WrappedValue(Config value) {
        super();
        this.value = value;
    }

    public final Config getValue() {
        return this.value;
    }
}
