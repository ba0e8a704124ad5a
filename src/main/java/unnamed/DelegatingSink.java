/*
 * Okio Sink that forwards each call to a wrapped sink. Subclasses may override write, flush and
 * close to intercept data, while timeout and toString are final and always reflect the delegate.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class DelegatingSink implements Sink {

    public final Sink delegate;

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        this.delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final String toString() {
        // Prints the runtime subclass name around the delegate, e.g. "MySink(" + delegate + ")".
        return this.getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    public DelegatingSink(Sink delegate) {
        this.delegate = delegate;
    }
}
