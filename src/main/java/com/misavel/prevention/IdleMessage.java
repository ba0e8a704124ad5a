/*
 * Stateless event type exposed as a single shared INSTANCE.
 */
package com.misavel.prevention;

public final class IdleMessage extends Event {
    public static final IdleMessage INSTANCE = new IdleMessage();
}
