package unnamed;

/**
 * Never instantiated; loading this class also loads DefaultsRegistry.
 */
public abstract class DefaultValues3 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field makes sure DefaultsRegistry is initialised.
        DefaultsRegistry defaults = DefaultsRegistry.current;
    }
}
