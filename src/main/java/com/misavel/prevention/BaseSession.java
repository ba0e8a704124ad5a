/*
 * Abstract subscriber base built from an action handler and a preferences controller, passing null
 * for the scope and the other optional arguments and a fixed 10 to the parent constructor.
 */
package com.misavel.prevention;

public abstract class BaseSession extends ParameterizedSubscriber {
    public BaseSession(ActionHandler actionHandler, PreferencesController preferencesController) {
        super(actionHandler, null, preferencesController, null, 10, null);
        actionHandler.getClass();
        preferencesController.getClass();
    }
}
