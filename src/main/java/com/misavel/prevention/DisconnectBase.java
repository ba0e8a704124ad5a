/*
 * Abstract subscriber base whose constructor matches ConnectBase: it forwards the handler, scope
 * and preferences, plus the fixed null, 8 and null, to ParameterizedSubscriber. Its nested
 * DisconnectAction event carries an optional result callback and is compared and hashed by that
 * callback alone.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class DisconnectBase extends ParameterizedSubscriber {

    public DisconnectBase(
        ActionHandler ah,
        DefaultScope scope,
        PreferencesController prefs
    ) {
        super(ah, scope, prefs, null, 8, null);
        // Null arguments throw NullPointerException here, after the super constructor has already
        // run with them.
        ah.getClass();
        scope.getClass();
        prefs.getClass();
    }

    public static final class DisconnectAction extends Event {
        public final OneArgFunction resultCallback;

        public DisconnectAction(OneArgFunction callback) {
            this.resultCallback = callback;
        }

        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DisconnectBase.DisconnectAction)) return false;
            DisconnectBase.DisconnectAction action = (DisconnectBase.DisconnectAction) other;
            return Objects2.areEqual(this.resultCallback, action.resultCallback);
        }

        @Override
        public int hashCode() {
            // Returns 0 for a null callback, so an action built without a callback can still be
            // hashed.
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
