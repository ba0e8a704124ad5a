/*
 * Event type with no data, used through its single shared instance.
 */
package com.misavel.prevention;

public final class EmptyState extends Event {

    public static final EmptyState instance = new EmptyState();
}
