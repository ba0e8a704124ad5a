package unnamed;

public abstract class UnfinishedWorkConfig {
    public static final int INTERVAL_MS;

    static {
        Logger3.buildWorkName("UnfinishedWorkListener");
        // 3,600,000 ms is one hour.
        INTERVAL_MS = 3600000;
    }
}
