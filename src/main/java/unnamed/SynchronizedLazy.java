/*
 * Kotlin Lazy that runs its initializer under a lock, using a double-checked read of a volatile
 * field against UNINITIALIZED_VALUE. After a successful run the initializer reference is dropped;
 * if it throws, the value stays uninitialized and the next getValue tries again. Serialization
 * computes the value if needed and writes an InitializedLazyImpl holding it.
 */
package unnamed;

import java.io.Serializable;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

public final class SynchronizedLazy implements Lazy, Serializable {
    private NoArgAction initializer;
    private volatile Object _value;
    private final Object lock;

    public SynchronizedLazy(final NoArgAction initializer) {
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        // The lock is the instance itself, so outside code synchronizing on this object contends
        // with initialization.
        lock = this;
    }

    private final Object writeReplace() {
        return new InitializedLazyImpl(this.getValue());
    }

    @Override
    public final boolean isInitialized() {
        return _value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object value;
        if ((value = this._value) != (UNINITIALIZED_VALUE.INSTANCE)) {
            return value;
        }
        synchronized(this.lock) {
            // The second check inside the lock stops a thread that waited for the lock from
            // running the initializer again.
            if ((value = this._value) == (UNINITIALIZED_VALUE.INSTANCE)) {
                final NoArgAction fn = initializer;
                // getClass throws NullPointerException here if the object was built with a null
                // initializer.
                fn.getClass();
                value = fn.invoke();
                _value = value;
                initializer = null;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        if (this.isInitialized()) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
