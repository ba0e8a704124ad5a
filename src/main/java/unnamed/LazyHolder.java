/*
 * Process-wide singleton that wraps a ThreadState in a ConstantSupplier2. Its static helpers touch
 * that supplier before reading ThreadState's static enabled flag.
 */
package unnamed;

public final class LazyHolder implements ValueProvider2 {
    public final ConstantSupplier2 holder;
    public static final LazyHolder INSTANCE = new LazyHolder();

    public LazyHolder() {
        ThreadState holder = new ThreadState();
        this.holder = new ConstantSupplier2(holder);
    }

    public static void ensureInitialized() {
        INSTANCE.holder.get();
    }

    public static boolean isEnabled() {
        INSTANCE.holder.get();
        // The flag's value is cast to Boolean and unboxed.
        return ((Boolean) ThreadState.enabledFlag.getValue()).booleanValue();
    }

    @Override
    public final Object get() {
        return (ThreadState) this.holder.get();
    }
}
