package com.misavel.prevention;

/**
 * Base of UiNavigationSender: an actor on the SDK's shared preferences. Written from its subclass and the module that binds it
 * (ServiceDefinitionsKt), in the form of the other collector bases (DisconnectBase).
 */
public abstract class BaseTracker extends ParameterizedSubscriber {

    public BaseTracker(ActionHandler handler, DefaultScope scope, PreferencesController preferences) {
        super(handler, scope, preferences, null, 8, null);
        handler.getClass();
        scope.getClass();
        preferences.getClass();
    }
}
