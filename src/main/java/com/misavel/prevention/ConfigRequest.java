/*
 * Abstract subscriber that passes its three collaborators to ParameterizedSubscriber with mask 8,
 * so the default coroutine context is used.
 */
package com.misavel.prevention;

public abstract class ConfigRequest extends ParameterizedSubscriber {

    public ConfigRequest(ActionHandler handler, DefaultScope scope, PreferencesController controller) {
        super(handler, scope, controller, null, 8, null);
    }
}
