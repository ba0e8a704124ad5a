/*
 * Singleton value provider that holds one MeasurementFlags instance in a ConstantSupplier2 and
 * returns it from get.
 */
package unnamed;

public final class FlagHolder implements ValueProvider2 {

    public static final FlagHolder INSTANCE = new FlagHolder();
    public final ConstantSupplier2 holder;

    public FlagHolder() {
        MeasurementFlags flags = new MeasurementFlags();
        holder = new ConstantSupplier2(flags);
    }

    public static boolean isFlagEnabled() {
        ((MeasurementFlags) INSTANCE.holder.get()).getClass();
        return (Boolean) MeasurementFlags.EXTEND_USER_PROPERTY_FLAG.getValue();
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) holder.get();
    }
}
