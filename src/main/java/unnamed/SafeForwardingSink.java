/*
 * Wraps an okio Sink so that I/O failures go to a callback instead of being thrown. The first
 * IOException from write, flush or close sets failed and is passed to onError. After that, writes
 * discard their bytes and flushes do nothing. close still reaches the delegate even after a
 * failure.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;

public final class SafeForwardingSink extends DelegatingSink {
    public final OneArgFunction onError;
    public boolean failed;

    public SafeForwardingSink(Sink delegate, OneArgFunction onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        if (this.failed) {
            // Skipping consumes the bytes, so the caller's buffer drains just as it would after a
            // successful write.
            source.skip(byteCount);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            this.delegate.write(source, byteCount);
        } catch (IOException e) {
            // failed is set before the callback runs, so a write or flush made from inside onError
            // is already treated as failed.
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        if (this.failed) {
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
