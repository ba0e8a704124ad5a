/*
 * Abstract subscriber base that forwards a preferences controller, an action handler and a scope
 * to ParameterizedSubscriber, and defines an event that carries a single result callback.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import unnamed.StringBuilders;

public abstract class BaseConfigEventHandler extends ParameterizedSubscriber {
    public BaseConfigEventHandler(PreferencesController preferencesController, ActionHandler actionHandler, DefaultScope coroutineScope) {
        super(actionHandler, coroutineScope, preferencesController, null, 8, null);
    }

    /**
     * Default-argument constructor: each set bit in i replaces one argument with null, bit 1 the
     * preferences controller, bit 2 the action handler and bit 4 the scope. For example, i = 3
     * nulls the first two and keeps the scope; the marker is ignored.
     */
    public BaseConfigEventHandler(PreferencesController preferencesController, ActionHandler actionHandler, DefaultScope coroutineScope, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : preferencesController, (i & 2) != 0 ? null : actionHandler, (i & 4) != 0 ? null : coroutineScope);
    }

    public static final class ResultCallbackEvent extends Event {
        public final OneArgFunction resultCallback;

        public ResultCallbackEvent(OneArgFunction callback) {
            resultCallback = callback;
        }

        public final OneArgFunction getResultCallback() {
            return resultCallback;
        }

        /**
         * Equality depends only on the callback, compared through Objects2.areEqual; the event
         * carries no other state.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BaseConfigEventHandler.ResultCallbackEvent)) {
                return false;
            }
            return Objects2.areEqual(resultCallback, ((BaseConfigEventHandler.ResultCallbackEvent) obj).resultCallback);
        }

        @Override
        public int hashCode() {
            // A null callback hashes to 0 instead of throwing.
            OneArgFunction callback = resultCallback;
            if (callback == null) {
                return 0;
            }
            return callback.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), resultCallback, ')');
        }
    }
}
