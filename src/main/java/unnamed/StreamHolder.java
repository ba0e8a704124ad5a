/*
 * Captures the cid as sourceName first, then wraps a ChannelInitializer that receives this holder
 * in a SynchronizedLazy.
 */
package unnamed;

public final class StreamHolder {
    public final SynchronizedLazy channel;
    public final String sourceName;

    public StreamHolder(AnalyticsCidProvider analyticsCidProvider) {
        this.sourceName = analyticsCidProvider.getCid();
        this.channel = new SynchronizedLazy(new ChannelInitializer(this, (byte) 0));
    }
}
