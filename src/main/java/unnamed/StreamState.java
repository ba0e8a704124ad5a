/*
 * Groups a sink, a timeout, a 64-byte BitBuffer allocated once per state, and three flags that
 * start false.
 */
package unnamed;

public final class StreamState {
    public final ExtractorOutputSink source;
    public final StreamTimeout timeout;
    public final BitBuffer buffer;
    public boolean closed;
    public boolean finished;
    public boolean flushed;

    public StreamState(ExtractorOutputSink source, StreamTimeout timeout) {
        this.source = source;
        this.timeout = timeout;
        this.buffer = new BitBuffer(64, new byte[64]);
    }
}
