/*
 * Mutable pairing of a DownloadItem with a long timestamp.
 */
package unnamed;

public final class TimedValueHolder extends ValueHolderBase {

    public DownloadItem value;
    public long timestamp;
}
