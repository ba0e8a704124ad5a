/*
 * Event carrying a Boolean that may be null, so it can express true, false or no value.
 */
package com.misavel.prevention;

public final class NullableBoolean extends Event {
    public final Boolean value;

    public NullableBoolean(Boolean value) {
        this.value = value;
    }

    public final Boolean getValue() {
        return this.value;
    }
}
