/*
 * Base controller that passes only an action handler and a scope to ParameterizedSubscriber, with
 * null preferences.
 */
package com.misavel.prevention;

public abstract class ControllerBase extends ParameterizedSubscriber {
    public ControllerBase(ActionHandler actionHandler, DefaultScope scope) {
        super(actionHandler, scope, null, null, 12, null);
    }
}
