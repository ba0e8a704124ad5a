/*
 * Every read, skip and available call is bounded by the remaining counter, which drops by the
 * bytes actually consumed. Once the counter reaches zero, reads report end of stream even if the
 * wrapped stream has more data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/** Input stream that reads at most a fixed number of bytes from the wrapped stream. */
public final class LimitedInputStream extends FilterInputStream {
    /**
     * Remaining byte budget; it starts at the constructor's limit.
     */
    public int remaining;

    public LimitedInputStream(ByteArrayInputStream stream, int limit) {
        super(stream);
        this.remaining = limit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        // For example, 100 available bytes with 30 remaining reports 30.
        return Math.min(super.available(), this.remaining);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int limit = this.remaining;
        if (limit <= 0) {
            return -1;
        }
        // The request shrinks to the budget: asking for 50 with 20 left reads at most 20.
        int min = Math.min(length, limit);
        int read = super.read(buffer, offset, min);
        // End of stream (-1) leaves the budget unchanged.
        if (read >= 0) {
            this.remaining -= read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long count) throws IOException {
        // skip has no zero check; with nothing left, min is 0, so nothing is skipped.
        long min = Math.min(count, this.remaining);
        long skip = super.skip(min);
        if (skip >= 0) {
            this.remaining -= (int) skip;
        }
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int limit = this.remaining;
        if (limit <= 0) {
            return -1;
        }
        int read = super.read();
        if (read >= 0) {
            // A single byte costs one unit of budget, whatever its value.
            this.remaining -= read >= 0 ? 1 : 0;
        }
        return read;
    }
}
