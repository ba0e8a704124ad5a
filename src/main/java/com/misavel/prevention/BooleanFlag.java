/*
 * Event that holds one boolean value, fixed at construction and read back through getValue.
 */
package com.misavel.prevention;

public final class BooleanFlag extends Event {
    public final boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
