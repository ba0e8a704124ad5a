/*
 * A singleton value provider that wraps one MeasurementSafelistFlags, created with the holder, in
 * a ConstantSupplier2; each get returns the supplier's value cast to that type.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider2 {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ConstantSupplier2 provider;

    public ProviderHolder() {
        MeasurementSafelistFlags measurementSafelistFlags = new MeasurementSafelistFlags();
        this.provider = new ConstantSupplier2(measurementSafelistFlags);
    }

    @Override
    public final Object get() {
        return (MeasurementSafelistFlags) this.provider.get();
    }
}
