/*
 * Exposes a shared instance whose get returns an n9h through the izd wrapper built around a fresh
 * n9h.
 */
package unnamed;

public final class SingletonSupplier implements fzd {
    public static final SingletonSupplier instance = new SingletonSupplier();
    public final izd supplier;

    public SingletonSupplier() {
        n9h flags = new n9h();
        supplier = new izd(flags);
    }

    @Override
    public final Object get() {
        // The cast means izd must hand back an n9h, otherwise a ClassCastException is thrown here.
        return (n9h) supplier.get();
    }
}
