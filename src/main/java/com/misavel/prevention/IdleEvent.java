/*
 * Stateless Event, used through the single shared instance held in instance.
 */
package com.misavel.prevention;

public final class IdleEvent extends Event {
    public static final IdleEvent instance = new IdleEvent();
}
