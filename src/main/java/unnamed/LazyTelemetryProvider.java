/*
 * Serves one TelemetryImpl, created when the provider is constructed and held in a
 * ConstantSupplier2; get returns it.
 */
package unnamed;

public final class LazyTelemetryProvider implements ValueProvider2 {
    public final ConstantSupplier2 lazyValue;

    public LazyTelemetryProvider() {
        TelemetryImpl instance = new TelemetryImpl();
        this.lazyValue = new ConstantSupplier2(instance);
    }

    @Override
    public final Object get() {
        return (TelemetryImpl) this.lazyValue.get();
    }

    /**
     * Shared provider, built when the class is initialized.
     */
    public static final LazyTelemetryProvider instance = new LazyTelemetryProvider();

}
