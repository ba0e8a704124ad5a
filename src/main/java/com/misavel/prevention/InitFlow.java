/*
 * Subscriber base for an initialization flow. It passes its handler, scope and preferences
 * controller, with fixed defaults, to ParameterizedSubscriber, and InitAction carries a result
 * callback as its message.
 */
package com.misavel.prevention;

import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class InitFlow extends ParameterizedSubscriber {
    public InitFlow(ActionHandler handler, DefaultScope scope, PreferencesController controller) {
        super(handler, scope, controller, null, 8, null);
    }

    /**
     * Compared and hashed by the callback alone; the callback may be null, which hashes to 0.
     */
    public static final class InitAction extends Event {
        public final OneArgFunction resultCallback;

        public InitAction(OneArgFunction resultCallback) {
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

            if (!(second instanceof InitAction init)) {
                return false;
            }

            if (!Objects2.areEqual(this.resultCallback, init.resultCallback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            OneArgFunction callback = this.resultCallback;
            return callback == null ? 0 : callback.hashCode();
        }

        @Override
        public String toString() {
            // The text reads "Init(...)", the same prefix as BaseInitFlow.InitEvent, so a log line
            // alone does not show which type was sent.
            StringBuilder sb = new StringBuilder("Init(resultCallback=");
            return unnamed.StringBuilders.appendClosing(sb, this.resultCallback, ')');
        }
    }
}
