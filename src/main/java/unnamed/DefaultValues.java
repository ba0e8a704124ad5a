package unnamed;

public abstract class DefaultValues {

    // Defaults
    public static final DispatchPool defaultOptions = DispatchPool.DEFAULT;
    /**
     * Both fields are fixed at class load and shared by every user.
     */
    public static final SettingsProfile defaultSettings = SettingsProfile.DEFAULT;

    /**
     * Loading this class runs the static block; only ZERO keeps a value, which is 0.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        ColorValues.toColor(4284900966L);
        AndroidUtils.createPaddingAll(0.0F, 3);
    }
}
