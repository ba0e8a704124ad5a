/*
 * Abstract base for the VPN controller; it forwards the handler, scope and preferences, plus the
 * fixed null, 8 and null, to ParameterizedSubscriber. VpnConnectionHandler initializes when it
 * receives this class's InitAction, and that action's callback receives the VpnConnectionResult
 * values.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class VpnControllerBase extends ParameterizedSubscriber {

    public VpnControllerBase(ActionHandler ah,
                             DefaultScope appScope,
                             PreferencesController prefs) {
        super(ah, appScope, prefs, null, 8, null);
        // Null arguments throw NullPointerException here, after the super constructor has already
        // run with them.
        ah.getClass();
        appScope.getClass();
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
            if (!(other instanceof VpnControllerBase.InitAction)) return false;
            VpnControllerBase.InitAction action = (VpnControllerBase.InitAction) other;
            return Objects2.areEqual(this.resultCallback, action.resultCallback);
        }

        @Override
        public int hashCode() {
            // A null callback hashes to 0, so an action without a callback can still be used in
            // hashed collections.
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
