/*
 * Event subclass with no fields, shared through its INSTANCE singleton.
 */
package com.misavel.prevention;

public final class EmptyMarker extends Event {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
