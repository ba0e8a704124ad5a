/*
 * Presents a ByteSource as a java.io.InputStream, forwarding each read, available and close call
 * straight to the source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class WrappedInputStream extends InputStream {
    public final ByteSource source;

    public WrappedInputStream(ByteSource input) {
        this.source = input;
    }

    @Override
    public final int available() throws IOException {
        return this.source.available();
    }

    @Override
    public final void close() throws IOException {
        // InputStream's own close does nothing, so the source's close does the real work.
        super.close();
        this.source.close();
    }

    @Override
    public final int read(byte[] buffer, int off, int len) {
        // A null buffer throws before the source is touched; offset and length reach the source
        // unchecked.
        buffer.getClass();
        return this.source.read(buffer, off, len);
    }

    @Override
    public final int read() {
        // The single-byte result, including its end-of-stream value, is whatever the source
        // returns.
        return this.source.read();
    }
}
