package unnamed;

public abstract class GlobalConfig {
    /**
     * Assigned once, during class initialization, after ModlinDefaults has been initialized.
     */
    public static final MainDispatcher defaultScope;

    static {
        // reading it makes ModlinDefaults initialize first
        LazyModlin lazyModlin = ModlinDefaults.instance;
        defaultScope = DefaultValues.defaultOptions;
    }
}
