/*
 * Wraps an okio Source, counts the bytes it delivers, and throws IOException when the stream ends
 * short of expectedBytes or passes it. With enforceLength, each read is capped at the bytes still
 * expected, and end of stream is reported as soon as the count is reached. The overrun path trims
 * the sink back to the expected length before throwing, so callers never see the extra bytes.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExpectedLengthSource extends ForwardingSource {
    public long bytesRead;
    public final long expectedBytes;
    public final boolean enforceLength;

    public ExpectedLengthSource(Source source, long expectedBytes, boolean enforceLength) {
        super(source);
        this.expectedBytes = expectedBytes;
        this.enforceLength = enforceLength;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        sink.getClass();
        long expected = this.expectedBytes;
        // Once past the limit, later reads request zero bytes, so the check below throws again.
        if (this.bytesRead > expected) {
            byteCount = 0L;
        } else if (this.enforceLength) {
            long remaining = expected - this.bytesRead;
            if (remaining == 0L) {
                return -1L;
            }
            byteCount = Math.min(byteCount, remaining);
        }
        long read = delegate().read(sink, byteCount);
        if (read != -1L) {
            this.bytesRead += read;
        }
        long received = this.bytesRead;
        // Throws for early end of stream (received < expected) or for an overrun.
        if ((received < expected && read == -1L) || received > expected) {
            if (read > 0L && received > expected) {
                // Drop the bytes past the expected length before failing.
                long keepCount = sink.size() - (received - expected);
                Buffer buffer2 = new Buffer();
                buffer2.writeAll(sink);
                // Moves everything to a temporary buffer, writes back only the first keepCount
                // bytes, and the clear discards the rest.
                sink.write(buffer2, keepCount);
                buffer2.clear();
            }
            throw rethrow(new IOException(new StringBuilder("expected ").append(expected).append(" bytes but got ").append(this.bytesRead).toString()));
        }
        return read;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
