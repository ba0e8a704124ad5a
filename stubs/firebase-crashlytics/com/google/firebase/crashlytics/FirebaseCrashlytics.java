// Stand-in for Firebase Crashlytics' FirebaseCrashlytics, which Maven Central does not serve.
// Crash reports are not rebuilt: logs and exceptions handed to it are dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }

    public void setUserId(String identifier) {
    }
}
