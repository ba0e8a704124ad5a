/*
 * Returns a new EventCollectorImpl bound to the given appContext on each call.
 */
package com.misavel.prevention;

public abstract class EventFactory {
    public static final EventCollector create(AppContext appContext) {
        return new EventCollectorImpl(appContext);
    }
}
