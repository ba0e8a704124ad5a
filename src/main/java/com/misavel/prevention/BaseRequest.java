/*
 * Base for subscribers that use the ParameterizedSubscriber lifecycle with the default coroutine
 * context, and defines the InitCallback event that carries a single-argument result callback.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class BaseRequest extends ParameterizedSubscriber {

    /**
     * Value-style event: two InitCallback instances are equal, and hash alike, when Objects2 finds
     * their callbacks equal.
     */
    public static final class InitCallback extends Event {
        public final OneArgFunction resultCallback;

        public InitCallback(OneArgFunction oneArgFunction) {
            resultCallback = oneArgFunction;
        }

        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InitCallback)) {
                return false;
            }
            if (!Objects2.areEqual(this.resultCallback, ((InitCallback) obj).resultCallback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            OneArgFunction oneArgFunction = this.resultCallback;
            // A null callback hashes to 0 rather than throwing.
            if (oneArgFunction == null) {
                return 0;
            }
            return oneArgFunction.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.resultCallback, ')');
        }
    }

    public BaseRequest(ActionHandler handler, DefaultScope scope, PreferencesController controller, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 of mask replace handler, scope and controller with null respectively;
        // other bits are ignored.
        this((mask & 1) != 0 ? null : handler, (mask & 2) != 0 ? null : scope, (mask & 4) != 0 ? null : controller);
    }

    public BaseRequest(ActionHandler handler, DefaultScope scope, PreferencesController controller) {
        // Mask 8 tells the parent to ignore the null context and use DefaultValues.defaultOptions.
        super(handler, scope, controller, null, 8, null);
    }
}
