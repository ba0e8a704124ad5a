package ee;

import android.app.Application;

/**
 * Holds the application bound by AdSdkApplicationBinder through androidx.startup.
 */
public final class v1_2 {
    public static Application a;
}
