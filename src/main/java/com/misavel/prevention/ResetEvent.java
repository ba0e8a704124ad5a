/*
 * Stateless reset event, shared through a single instance.
 */
package com.misavel.prevention;

public final class ResetEvent extends Event {
    public static final ResetEvent INSTANCE = new ResetEvent();
}
