/*
 * Carries one boolean as an event, readable through the field or its getter.
 */
package com.misavel.prevention;

public final class BooleanState extends Event {

    public final boolean enabled;
    public BooleanState(boolean enabled) { this.enabled = enabled; }
    public final boolean getEnabled() { return enabled; }
}
