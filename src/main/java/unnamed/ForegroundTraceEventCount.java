/*
 * ResourceUtils subclass that returns a fixed Firebase Performance key for the foreground trace
 * event count as its secondary key.
 */
package unnamed;

public final class ForegroundTraceEventCount extends ResourceUtils {

    public static ForegroundTraceEventCount INSTANCE;

    @Override
    public final String getSecondaryKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
