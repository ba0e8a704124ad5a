/*
 * Supplies a fixed package name, version name and version code to anything reading a
 * MetricsSource; nothing is computed at run time.
 */
package unnamed;

public final class AppInfo implements MetricsSource {

    @Override
    public final String packageName() {
        return "com.example.app";
    }

    @Override
    public final String versionName() {
        return "31.21.0";
    }

    @Override
    public final int versionCode() {
        return 103121000;
    }
}
