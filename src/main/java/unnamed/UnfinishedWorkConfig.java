/*
 * Fixes an interval of 3600000 ms, one hour; the logger tag built at class load is discarded.
 */
package unnamed;

public abstract class UnfinishedWorkConfig {
    public static final int INTERVAL_MS;

    static {
        androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener");
        INTERVAL_MS = 3600000;
    }
}
