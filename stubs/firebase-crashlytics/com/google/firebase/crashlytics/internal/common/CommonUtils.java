// Stand-in for Firebase Crashlytics' internal CommonUtils (not served): the emulator check the app root presenter's
// root detection calls, as the SDK makes it (an SDK product name or no Android id).
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || androidId == null;
    }
}
