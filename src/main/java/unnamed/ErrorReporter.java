package unnamed;

import android.util.Log;

/**
 * The ad SDK's error reporter, written from its callers. The decompiled files read its one shared instance (made
 * lazily, on first use) under several names: the lazy holder as lazyInstance, instance, instanceLazy, reporter,
 * INSTANCE, holder, provider, config, DEFAULT or LAZY, and the instance itself through get(), getInstance(),
 * instance(), current(), getReporter() or logger(); they null-check it where their debug lines stood. Koin hands
 * the same type out; the ad parsers name it ErrorLogger2. report(...) (and logError, reportError, log) writes an
 * error to the log: the title, the message and the error code where given.
 */
public class ErrorReporter {
    private static final String TAG = "AdSdk";

    public static final SynchronizedLazy lazyInstance = new SynchronizedLazy(new NoArgAction() {
        @Override
        public Object invoke() {
            return new ErrorReporter();
        }
    });
    public static final SynchronizedLazy instance = lazyInstance;
    public static final SynchronizedLazy instanceLazy = lazyInstance;
    public static final SynchronizedLazy reporter = lazyInstance;
    public static final SynchronizedLazy INSTANCE = lazyInstance;
    public static final SynchronizedLazy holder = lazyInstance;
    public static final SynchronizedLazy provider = lazyInstance;
    public static final SynchronizedLazy config = lazyInstance;
    public static final SynchronizedLazy DEFAULT = lazyInstance;
    public static final SynchronizedLazy LAZY = lazyInstance;

    public static ErrorReporter get() {
        return (ErrorReporter) lazyInstance.getValue();
    }

    public static ErrorReporter getInstance() {
        return get();
    }

    public static ErrorReporter instance() {
        return get();
    }

    public static ErrorReporter current() {
        return get();
    }

    public static ErrorReporter getReporter() {
        return get();
    }

    public static ErrorReporter logger() {
        return get();
    }

    public void error(String title, String message, Integer code) {
        StringBuilder line = new StringBuilder(title);
        if (message != null) {
            line.append(": ").append(message);
        }
        if (code != null) {
            line.append(" (code ").append(code).append(')');
        }
        Log.e(TAG, line.toString());
    }

    public static void report(ErrorReporter reporter, String title, String message) {
        reporter.error(title, message, null);
    }

    /** The call with the defaults mask: the eight optional details the callers leave null are not logged. */
    public static void report(ErrorReporter reporter, String title, String message, Integer code, Object detail1,
            Object detail2, Object detail3, Object detail4, Object detail5, Object detail6, Object detail7,
            Object detail8, int defaultsMask) {
        reporter.error(title, message, code);
    }

    /** The same call under the names the ad parsers use (they name the reporter ErrorLogger2). */
    public static void logError(ErrorReporter reporter, String title, String message, Integer code, Object detail1,
            Object detail2, Object detail3, Object detail4, Object detail5, Object detail6, Object detail7,
            Object detail8, int defaultsMask) {
        reporter.error(title, message, code);
    }

    public static void reportError(ErrorReporter reporter, String title, String message, Integer code, Object detail1,
            Object detail2, Object detail3, Object detail4, Object detail5, Object detail6, Object detail7,
            Object detail8, int defaultsMask) {
        reporter.error(title, message, code);
    }

    public static void log(ErrorReporter reporter, String title, String message, Integer code, Object detail1,
            Object detail2, Object detail3, Object detail4, Object detail5, Object detail6, Object detail7,
            Object detail8, int defaultsMask) {
        reporter.error(title, message, code);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
