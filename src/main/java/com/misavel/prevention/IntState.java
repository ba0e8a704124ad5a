/*
 * Carries a single int value as an event, readable through the field or getValue.
 */
package com.misavel.prevention;

public final class IntState extends Event {

    public final int value;

    public IntState(int value) { this.value = value; }
    public final int getValue() { return this.value; }
}
