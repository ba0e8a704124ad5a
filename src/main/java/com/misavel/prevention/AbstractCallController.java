package com.misavel.prevention;

/**
 * Abstract base for call controllers built on {@link ParameterizedSubscriber}.
 */
public abstract class AbstractCallController extends ParameterizedSubscriber {
    public AbstractCallController(
            ActionHandler actionHandler,
            DefaultScope scope,
            PreferencesController preferencesController
    ) {
        // These are the same base arguments that ApplicationInfoController passes, with the
        // preferences controller forwarded.
        super(actionHandler, scope, preferencesController, null, 8, null);
    }
}
