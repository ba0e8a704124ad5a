/*
 * Singleton ValueProvider2 whose get returns the SharedProviderImpl created in its constructor and
 * held by a ConstantSupplier2.
 */
package unnamed;

public final class SharedProvider2 implements ValueProvider2 {
    public static final SharedProvider2 INSTANCE = new SharedProvider2();

    public final ConstantSupplier2 provider;

    public SharedProvider2() {
        SharedProviderImpl instance = new SharedProviderImpl();
        this.provider = new ConstantSupplier2(instance);
    }

	@Override
	public final Object get() {
		return (SharedProviderImpl) provider.get();
	}
}
