package unnamed;

import java.io.Serializable;

/**
 * Lazy value that uses double-checked locking on itself. The initializer runs at most once and is
 * dropped afterwards.
 */
public final class SynchronizedLazy implements ga7, Serializable {
    private NoArgAction initializer;
    private volatile Object _value;
    private final Object lock;

    public SynchronizedLazy(final NoArgAction initializer) {
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        lock = this;
    }

    /**
     * Serialization writes the computed value, which forces initialization first.
     */
    private final Object writeReplace() {
        return new SerializedLazy(this.getValue());
    }

    @Override
    public final boolean a() {
        return _value != UninitializedValue.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object value;
        // The volatile read skips the lock once a value is set.
        if ((value = this._value) != (UninitializedValue.INSTANCE)) {
            return value;
        }
        synchronized(this.lock) {
            if ((value = this._value) == (UninitializedValue.INSTANCE)) {
                final NoArgAction fn = initializer;
                fn.getClass();
                value = fn.invoke();
                _value = value;
                // Clearing the initializer releases whatever it captured.
                initializer = null;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // toString never forces initialization.
        if (this.a()) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
