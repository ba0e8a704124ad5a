/*
 * Caches the result of a wrapped dagger Provider. wrap installs the delegate with the UNSET
 * sentinel; get asks the delegate only while no value is stored, then keeps that value for all
 * later calls.
 */
package unnamed;

public final class ScopedProvider implements dagger.internal.Provider {
    /**
     * Sentinel meaning no value yet, so a null result from the delegate is cached like any other
     * value.
     */
    public static final Object UNSET = new Object();
    public volatile dagger.internal.Provider delegate;
    public volatile Object instance;

    public static dagger.internal.Provider wrap(dagger.internal.Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNSET;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    // Double-checked lazy initialization: the delegate is asked once and then released.
    @Override
    public final Object get() {
        Object result = this.instance;
        Object unset = UNSET;
        if (result == unset) {
            synchronized (this) {
                result = this.instance;
                if (result == unset) {
                    Object created = this.delegate.get();
                    // Re-read because the delegate may have called get recursively on the same
                    // thread, which the reentrant lock allows, and stored a value already.
                    Object current = this.instance;
                    if (current != unset && current != created) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + created + ". This is likely due to a circular dependency.");
                    }
                    this.instance = created;
                    result = created;
                    // Dropping the delegate lets it be garbage collected; it is not read again
                    // once instance is set.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
