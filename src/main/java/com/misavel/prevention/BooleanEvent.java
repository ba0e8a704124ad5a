/*
 * Event carrying one boolean flag, which is read back through isEnabled().
 */
package com.misavel.prevention;

public final class BooleanEvent extends Event {
    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
