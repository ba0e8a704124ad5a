package unnamed;

public abstract class DefaultValues {

    // Defaults
    public static final kotlinx.coroutines.CoroutineDispatcher defaultOptions = kotlinx.coroutines.Dispatchers.getDefault();
    /**
     * Both fields are fixed at class load and shared by every user.
     */
    public static final kotlinx.coroutines.CoroutineDispatcher defaultSettings = kotlinx.coroutines.Dispatchers.getIO();

    /**
     * Loading this class runs the static block; only ZERO keeps a value, which is 0.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        androidx.compose.ui.graphics.ColorKt.Color(4284900966L);
        // PaddingValues(0.dp, 0.dp) was built here and dropped (no Java-callable form; no effect)
    }
}
