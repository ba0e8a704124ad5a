/*
 * Event that wraps one arbitrary value, which may be null.
 */
package com.misavel.prevention;

public final class PayloadEvent extends Event {
    public final Object value;
    public PayloadEvent(Object value) {
        this.value = value;
    }
}
