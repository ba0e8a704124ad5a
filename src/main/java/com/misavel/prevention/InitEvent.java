/*
 * Abstract subscriber base that passes its action handler, logger and preferences to
 * ParameterizedSubscriber with null, 8 and null as the remaining arguments. Its nested InitAction
 * event carries an optional callback for the init result.
 */
package com.misavel.prevention;

import unnamed.jh6;
import kotlin.jvm.functions.Function1;

public abstract class InitEvent extends ParameterizedSubscriber {
    public InitEvent(ActionHandler actionHandler, DefaultScope logger, PreferencesController preferencesController) {
        super(actionHandler, logger, preferencesController, null, 8, null);
    }

    /**
     * Equality and hash depend only on the callback; a null callback hashes to 0, and two actions
     * with null callbacks compare equal.
     */
    public static final class InitAction extends Event {
        public final Function1 resultCallback;

        public InitAction(Function1 resultCallback) {
            this.resultCallback = resultCallback;
        }

        public final Function1 getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InitAction)) {
                return false;
            }
            InitAction action = (InitAction) other;
            return jh6.g(this.resultCallback, action.resultCallback);
        }

        @Override
        public int hashCode() {
            return this.resultCallback == null ? 0 : this.resultCallback.hashCode();
        }

        @Override
        public String toString() {
            return "Init(resultCallback=" + this.resultCallback + ')';
        }
    }
}
