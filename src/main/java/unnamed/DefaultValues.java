package unnamed;

public abstract class DefaultValues {

    // Defaults
    public static final DispatchPool defaultOptions = DispatchPool.DEFAULT;
    /**
     * Both fields are fixed at class load and shared by every user.
     */
    public static final SettingsProfile defaultSettings = SettingsProfile.DEFAULT;
}
