package unnamed;

public abstract class DefaultValues {

    // Defaults
    public static final kotlinx.coroutines.CoroutineDispatcher defaultOptions = kotlinx.coroutines.Dispatchers.getDefault();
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
        androidx.compose.ui.graphics.ColorKt.Color(4284900966L);
        AndroidUtils.createPaddingAll(0.0F, 3);
    }
}
