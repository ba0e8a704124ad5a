/*
 * Singleton key holder for ResourceUtils that supplies two fixed lookup key strings, a primary and
 * a secondary one. getInstance is synchronized, so concurrent first calls create and store a
 * single instance, and later calls return it.
 */
package unnamed;

public final class SessionsMemoryCaptureFrequencyFlag extends ResourceUtils {
    public static SessionsMemoryCaptureFrequencyFlag instance;

    public static synchronized SessionsMemoryCaptureFrequencyFlag getInstance() {
        SessionsMemoryCaptureFrequencyFlag instance = SessionsMemoryCaptureFrequencyFlag.instance;
        if (instance == null) {
            instance = new SessionsMemoryCaptureFrequencyFlag();
            SessionsMemoryCaptureFrequencyFlag.instance = instance;
        }
        return instance;
    }

    @Override
    public final String getPrimaryKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }

    @Override
    public final String getSecondaryKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }
}
