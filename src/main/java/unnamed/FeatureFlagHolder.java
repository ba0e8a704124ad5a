/*
 * Singleton ValueProvider wrapping one FlagStore created at construction; get returns that store.
 */
package unnamed;

public final class FeatureFlagHolder implements ValueProvider {
    public static final FeatureFlagHolder INSTANCE = new FeatureFlagHolder();
    public final ConstantSupplier provider;
    /**
     * The getClass call only null-checks the supplied store; the answer is read from the static
     * FlagStore.flag and unboxed, so a null value would throw.
     */
    public static boolean isEnabled() {
        ((FlagStore) INSTANCE.provider.get()).getClass();
        return (Boolean) FlagStore.flag.value();
    }
    public FeatureFlagHolder() {
        FlagStore flagStore = new FlagStore();
        this.provider = new ConstantSupplier(flagStore);
    }

    @Override
    public final Object get() {
        return (FlagStore)this.provider.get();
    }
}
