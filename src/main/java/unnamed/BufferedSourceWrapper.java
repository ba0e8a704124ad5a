/*
 * Tees a byte source into a sink: each successful read also copies the newly read bytes into the
 * sink's buffer and emits its complete segments. The shared closed flag lets only the first
 * terminal event act: end of stream closes the sink, a read IOException calls onError, and close()
 * without a full drain calls onError, so at most one of these happens per wrapper. close() then
 * closes the underlying source in every case.
 */
package unnamed;

import java.io.IOException;
import java.util.TimeZone;

public final class BufferedSourceWrapper implements AbstractRandom2 {
    /**
     * Set by whichever terminal path runs first; once true, neither onError nor the sink close
     * fires again.
     */
    public boolean closed;
    public final BufferSource source;
    public final ErrorCallback onError;
    public final BufferedSinkImpl sink;

    public BufferedSourceWrapper(BufferSource source, ErrorCallback onError, BufferedSinkImpl sink) {
        super();
        this.source = source;
        this.onError = onError;
        this.sink = sink;
    }

    @Override  // unnamed.AbstractRandom2
    public long read(Buffer2 buffer, long byteCount) {
        long bytesRead;
        BufferedSinkImpl sink;
        try {
            try {
                bytesRead = this.source.read(buffer, byteCount);
            } catch (Exception e) {
                // Only IOExceptions trigger the callback; other exceptions are rethrown untouched
                // and leave closed unchanged.
                if (e instanceof IOException && !this.closed) {
                    this.closed = true;
                    this.onError.handle();
                }

                throw e;
            }

            sink = this.sink;
            if (bytesRead == -1L) {
                if (!this.closed) {
                    this.closed = true;
                    sink.close();
                }

                return -1;
            }

            // The source appended bytesRead bytes to the end of buffer, so the copy starts at size
            // minus bytesRead; e.g. size 14 after reading 4 copies offsets 10 to 13.
            buffer.copyTo(sink.buffer, buffer.size - bytesRead, bytesRead);
            sink.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable t) {
            // Lets checked exceptions from the source escape read without a throws clause.
            throw rethrow(t);
        }
    }

    @Override  // unnamed.AbstractRandom2
    public void close() throws IOException {
        if (!this.closed) {
            TimeZone timeZone = SourceUtil.timeZone;
            boolean drained = false;
            try {
                drained = SourceUtil.drain(this, 100);
            } catch (Exception e) {
                // An IOException while draining counts as a failed drain; anything else propagates
                // before the source is closed.
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!drained) {
                this.closed = true;
                this.onError.handle();
            }
        }

        this.source.close();
    }

    @Override  // unnamed.AbstractRandom2
    public qke timeout() {
        return this.source.timeout();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
