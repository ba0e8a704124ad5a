/*
 * Exposes one shared instance whose get returns the ProviderImpl that the constructor wraps in a
 * ConstantSupplier2; each new SharedProvider builds its own ProviderImpl.
 */
package unnamed;

public final class SharedProvider implements ValueProvider2 {
    public final ConstantSupplier2 provider;
    public static final SharedProvider INSTANCE = new SharedProvider();

    public SharedProvider() {
        ProviderImpl providerImpl = new ProviderImpl();
        this.provider = new ConstantSupplier2(providerImpl);
    }

    @Override // unnamed.ValueProvider2
    public final Object get() {
        return (ProviderImpl) this.provider.get();
    }
}
