/*
 * Abstract subscriber base that passes an action handler, scope and preferences controller to
 * ParameterizedSubscriber, followed by the fixed arguments null, 8 and null. Its nested InitAction
 * is an event carrying an optional result callback, and two actions are compared only by that
 * callback.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class ConnectBase extends ParameterizedSubscriber {

    public ConnectBase(
        ActionHandler ah,
        DefaultScope scope,
        PreferencesController prefs
    ) {
        super(ah, scope, prefs, null, 8, null);
        // Each getClass call throws NullPointerException on a null argument; these checks run only
        // after super has already received the values.
        ah.getClass();
        scope.getClass();
        prefs.getClass();
    }

    public static final class InitAction extends Event {
        public final OneArgFunction resultCallback;

        public InitAction(OneArgFunction callback) {
            this.resultCallback = callback;
        }

        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConnectBase.InitAction)) return false;
            ConnectBase.InitAction action = (ConnectBase.InitAction) other;
            return Objects2.areEqual(this.resultCallback, action.resultCallback);
        }

        @Override
        public int hashCode() {
            // A null callback hashes to 0 instead of throwing.
            return this.resultCallback == null ? 0 : this.resultCallback.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.appendClosing(
                new StringBuilder("Init(resultCallback="),
                this.resultCallback,
                ')'
            );
        }
    }
}
