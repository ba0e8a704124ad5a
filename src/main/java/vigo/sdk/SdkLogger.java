package vigo.sdk;

import android.util.Log;

import java.util.Locale;

/** Debug log of the SDK: a format string and its arguments. */
final class SdkLogger {
    static void log(String format, Object... args) {
        Log.d("VigoSDK", String.format(Locale.US, format, args));
    }

    private SdkLogger() {
    }
}
