/*
 * Maps each registered entry under a key made of its descriptor number and message; an entry with
 * an equal key replaces the earlier one.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    public static final int NONE = 0;
    public final Map callbacks;

    static {
        // An empty registry is created here but not kept.
        new CallbackRegistry(0);
    }

    public CallbackRegistry() {
        this.callbacks = new HashMap<>();
    }

    public final void register(CallbackEntry callbackEntry) {
        Message2 message2 = callbackEntry.message;
        CallbackKey callbackKey = new CallbackKey(callbackEntry.descriptor.number, message2);
        this.callbacks.put(callbackKey, callbackEntry);
    }

    public CallbackRegistry(int i) {
        // Collections.EMPTY_MAP is immutable, so register on an instance from this constructor
        // throws UnsupportedOperationException.
        this.callbacks = Collections.EMPTY_MAP;
    }
}
