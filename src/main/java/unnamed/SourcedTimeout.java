/*
 * A loader event carrying the VastSequentialLoader it concerns and a timeout in milliseconds.
 */
package unnamed;

public final class SourcedTimeout extends LoaderEvent {
    public final VastSequentialLoader source;
    public final long timeoutMs;

    public SourcedTimeout(VastSequentialLoader source, long timeoutMs) {
        super();
        this.source = source;
        this.timeoutMs = timeoutMs;
    }
}
