/*
 * Shares two ConfigEntry constants over the same ConfigKeys instance, differing only in their
 * boolean flag. Each instance wraps one ErrorReporterInstance.
 */
package unnamed;

public final class TextOptions {
    public static final ConfigEntry defaultOptions;
    public static final ConfigEntry clippedOptions;
    public final ErrorReporterInstance state;

    static {
        ConfigKeys configKeys = ConfigKeys.INSTANCE;
        defaultOptions = new ConfigEntry(configKeys, false);
        clippedOptions = new ConfigEntry(configKeys, true);
    }

    public TextOptions(ErrorReporterInstance errorReporterInstance) {
        this.state = errorReporterInstance;
    }
}
