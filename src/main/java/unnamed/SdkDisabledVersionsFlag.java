/*
 * Config flag whose secondary key is "com.google.firebase.perf.SdkDisabledVersions", with a static
 * slot for a shared instance.
 */
package unnamed;

public final class SdkDisabledVersionsFlag extends ResourceUtils {
    public static SdkDisabledVersionsFlag instance;

    @Override
    public final String getSecondaryKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
