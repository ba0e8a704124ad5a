/*
 * Memoizing wrapper around a ValueProvider3. It calls the delegate only until one call succeeds
 * and then returns the cached value, using double-checked locking over volatile fields.
 */
package unnamed;

public final class ScopedProvider2 implements ValueProvider3 {
    /**
     * This sentinel differs from every real value, so a null result can be cached like any other.
     */
    public static final Object UNSET = new Object();

    public static ValueProvider3 wrap(ValueProvider3 delegate) {
        // Wrapping a provider that is already a ScopedProvider2 returns it unchanged, so wrappers
        // never stack.
        if (delegate instanceof ScopedProvider2) {
            return delegate;
        }
        ScopedProvider2 scoped = new ScopedProvider2();
        scoped.instance = UNSET;
        scoped.delegate = delegate;
        return scoped;
    }

    // The delegate is asked once under the lock; it is dropped after the value is cached.
    public volatile ValueProvider3 delegate;
    public volatile Object instance;

    @Override
    public final Object get() {
        // The fast path reads the volatile field once, without taking the lock.
        Object value = instance;
        if (value == UNSET) {
            synchronized (this) {
                value = instance;
                if (value == UNSET) {
                    value = delegate.get();
                    // The field is read again because a recursive get on the same thread, which
                    // the reentrant lock allows, may already have stored a value. The same object
                    // is accepted; a different one throws.
                    Object provided = instance;
                    if (provided != UNSET && provided != value) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + provided
                                        + " & "
                                        + value
                                        + ". This is likely due to a circular dependency.");
                    }

                    instance = value;
                    delegate = null;
                }
            }
        }
        return value;
    }
}
