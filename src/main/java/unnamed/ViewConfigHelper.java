package unnamed;

import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * AndroidX ViewConfigurationCompat's reflected ViewConfiguration.getScaledScrollFactor (null where
 * the platform has no such method), looked up once when the class loads. BetterRecyclerView reads
 * it before it takes the paging touch slop.
 */
public final class ViewConfigHelper {
    public static final Method reflectedMethod = findScrollFactorMethod();

    private ViewConfigHelper() {
    }

    private static Method findScrollFactorMethod() {
        try {
            return ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
        } catch (Exception e) {
            return null;
        }
    }
}
