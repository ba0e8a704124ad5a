package unnamed;

public abstract class ShowcaseDefaults {

    public static final ValueProvider DEFAULT_CONFIG;

    static {
        // reading the marker loads ShowcaseInit before the provider is built
        int marker = ShowcaseInit.MARKER;
        // Built once, when this class is first initialized.
        DEFAULT_CONFIG = new ValueProvider(
                new AlertLogTag((byte) 25),
                (byte) 25
        );
    }

}
