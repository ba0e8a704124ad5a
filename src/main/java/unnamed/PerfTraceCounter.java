/*
 * Supplies the Firebase Performance key for counting background trace events through
 * getSecondaryKey.
 */
package unnamed;

public final class PerfTraceCounter extends ResourceUtils {
    public static PerfTraceCounter instance;

    @Override // unnamed.ResourceUtils
    public final String getSecondaryKey() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
