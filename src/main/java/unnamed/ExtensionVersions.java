package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class ExtensionVersions {

    public static int getAdServicesExtensionVersion() {
        // SdkExtensions exists only on Android 11 (R) and newer, so callers must check the SDK
        // level first.
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

	public static List getHistoricalExitReasons(ActivityManager activityManager) {
		// A null package name, pid 0 and max 0 ask for all of this app's recorded exits with no
		// count limit.
		return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
	}
}
