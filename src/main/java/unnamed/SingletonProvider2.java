/*
 * Single shared provider whose get returns the value of a ConstantSupplier2 built around one
 * ProviderImpl.
 */
package unnamed;

public final class SingletonProvider2 implements ValueProvider2 {
    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();
    public final ConstantSupplier2 provider = new ConstantSupplier2(new ProviderImpl());

    @Override
    public final Object get() {
        // The cast requires the supplier to hand back a ProviderImpl.
        return (ProviderImpl) this.provider.get();
    }
}
