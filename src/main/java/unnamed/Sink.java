/*
 * Output contract on top of Closeable and Flushable, with a timeout and a write method Z that
 * takes an okio Buffer and a byte count.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    okio.Timeout timeout();

    void Z(okio.Buffer source, long byteCount);
}
