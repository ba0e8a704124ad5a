/*
 * Data-less event type used through its single shared instance, in the same way as EmptyState.
 */
package com.misavel.prevention;

public final class NoneState extends Event {

    public static final NoneState instance = new NoneState();
}
