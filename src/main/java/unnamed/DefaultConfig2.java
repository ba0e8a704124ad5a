package unnamed;

public abstract class DefaultConfig2 {

    /**
     * Always 0; set in the static initializer.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the shared config makes its class initialize together with this one.
        ConfigDefaults config = ConfigDefaults.DEFAULT;
    }
}
