/*
 * Subscriber base for an initialization flow: its constructor forwards the three collaborators,
 * plus fixed defaults, to ParameterizedSubscriber. InitEvent is the message type that carries a
 * result callback.
 */
package com.misavel.prevention;

import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class BaseInitFlow extends ParameterizedSubscriber {
    public BaseInitFlow(ActionHandler actionHandler, DefaultScope defaultScope, PreferencesController preferencesController) {
        super(actionHandler, defaultScope, preferencesController, null, 8, null);
    }

    /**
     * Value-style event: two InitEvents are equal exactly when their callbacks compare equal, and
     * the callback may be null.
     */
    public static final class InitEvent extends Event {
        public final OneArgFunction resultCallback;

        public InitEvent(OneArgFunction resultCallback) {
            this.resultCallback = resultCallback;
        }

        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object second) {
            if (this == second) {
                return true;
            }

            if (!(second instanceof InitEvent initEvent)) {
                return false;
            }

            if (!Objects2.areEqual(this.resultCallback, initEvent.resultCallback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null callback hashes to 0.
            OneArgFunction callback = this.resultCallback;
            return callback == null ? 0 : callback.hashCode();
        }

        @Override
        public String toString() {
            // The text starts with "Init(", the same prefix as InitFlow.InitAction, so a log line
            // alone does not show which of the two types was sent.
            StringBuilder sb = new StringBuilder("Init(resultCallback=");
            return unnamed.StringBuilders.appendClosing(sb, this.resultCallback, ')');
        }
    }
}
