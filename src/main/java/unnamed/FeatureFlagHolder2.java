/*
 * Singleton ValueProvider2 whose holder wraps one FeatureFlagValue made at construction. get
 * returns that wrapped value, and isEnabled reads FeatureFlagValue.FLAG as a Boolean.
 */
package unnamed;

public final class FeatureFlagHolder2 implements ValueProvider2 {
    public static final FeatureFlagHolder2 INSTANCE = new FeatureFlagHolder2();
    public final ConstantSupplier2 holder;

    public FeatureFlagHolder2() {
        FeatureFlagValue value = new FeatureFlagValue();
        holder = new ConstantSupplier2(value);
    }

    public static boolean isEnabled() {
        INSTANCE.holder.get();
        // Unboxing throws NullPointerException if the read gives null.
        return (Boolean) FeatureFlagValue.FLAG.read();
    }

    @Override
    public final Object get() {
        return (FeatureFlagValue) holder.get();
    }
}
