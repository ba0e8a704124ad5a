/*
 * Wraps a LazyInitializer built with kind byte 4 in a SynchronizedLazy, exposed as the static
 * config$delegate.
 */
package unnamed;

public abstract class ConfigHolder7 {
    public static final SynchronizedLazy config$delegate;

    static {
        LazyInitializer initializer = new LazyInitializer((byte) 4);
        config$delegate = new SynchronizedLazy(initializer);
    }
}
