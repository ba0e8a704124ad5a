/*
 * Abstract base that passes the event bus and preferences to ParameterizedSubscriber, leaving its
 * other arguments null.
 */
package com.misavel.prevention;

public abstract class BaseService extends ParameterizedSubscriber {
    public BaseService(ActionHandler eventBus, PreferencesController preferences) {
        super(eventBus, null, preferences, null, 10, null);
        eventBus.getClass();
        preferences.getClass();
    }
}
