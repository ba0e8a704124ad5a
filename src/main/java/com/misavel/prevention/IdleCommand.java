/*
 * Stateless event with one shared instance that is sent as is.
 */
package com.misavel.prevention;

public final class IdleCommand extends Event {
    public static final IdleCommand instance = new IdleCommand();
}
