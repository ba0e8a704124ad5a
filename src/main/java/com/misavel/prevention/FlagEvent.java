/*
 * Event that carries a single boolean, fixed when it is constructed and read through getEnabled.
 */
package com.misavel.prevention;

public final class FlagEvent extends Event {
    public final boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
