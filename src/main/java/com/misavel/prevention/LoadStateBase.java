package com.misavel.prevention;

import kotlin.jvm.functions.Function1;

/**
 * Base of ProcessListTransmitter: an actor on the SDK's shared preferences. Written from its subclass and the module that binds it
 * (ServiceDefinitionsKt), in the form of the other collector bases (DisconnectBase).
 */
public abstract class LoadStateBase extends ParameterizedSubscriber {

    public LoadStateBase(ActionHandler handler, DefaultScope scope, PreferencesController preferences) {
        super(handler, scope, preferences, null, 8, null);
        handler.getClass();
        scope.getClass();
        preferences.getClass();
    }

    /** Asks the actor to initialise; the callback receives the init result. */
    public static final class InitCallbackResult extends Event {
        public final Function1 resultCallback;

        public InitCallbackResult(Function1 resultCallback) {
            this.resultCallback = resultCallback;
        }

        public final Function1 getResultCallback() {
            return this.resultCallback;
        }
    }
}
