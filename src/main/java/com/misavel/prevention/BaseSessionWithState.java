/*
 * Abstract subscriber base built like BaseSession but also given a scope, passing a fixed 8 and
 * null for the rest.
 */
package com.misavel.prevention;

public abstract class BaseSessionWithState extends ParameterizedSubscriber {
    public BaseSessionWithState(ActionHandler actionHandler, DefaultScope defaultScope, PreferencesController preferencesController) {
        super(actionHandler, defaultScope, preferencesController, null, 8, null);
    }
}
