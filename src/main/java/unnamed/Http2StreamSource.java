/*
 * Reads bytes for one stream out of readBuffer. It blocks on the connection object's monitor until
 * data arrives, the stream is finished, an error is recorded, or the source is closed. read and
 * close both synchronize on that same connection object, and close wakes any blocked reader with
 * notifyAll. Bytes taken from the buffer are counted through d9g.b on the connection and reported
 * back once enough of them accumulate.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.internal.http2.StreamResetException;

public final class Http2StreamSource implements ReadableSource {

    public final vx5 connection;

    public final long streamId;

    public final Buffer2 receiveBuffer = new Buffer2();

    public final Buffer2 readBuffer = new Buffer2();

    /**
     * Set from the constructor. When true, an empty buffer ends reading with -1 instead of
     * waiting, and no error is raised.
     */
    public boolean finished;


    public Http2StreamSource(
            vx5 connection, long streamId, boolean finished) {
        this.connection = connection;
        this.streamId = streamId;
        this.finished = finished;
    }

    /**
     * Set by close under the connection lock; every read after that throws IOException with the
     * text stream closed.
     */
    public boolean closed;

    @Override public final long read(Buffer2 sink, long byteCount) {
        try {
            sink.getClass();
            if (byteCount < 0) {
                ExceptionThrower.throwIllegalArgument(StringBuildersKt.appendLong(byteCount, "byteCount < 0: "));
                return 0L;
            }
            int keepWaiting = 1;
            IOException errorException;
            long read;
            do {
                errorException = null;
                read = -1L;
                vx5 http2Connection = this.connection;
                synchronized (http2Connection) {
                    http2Connection.b.getClass();
                    ErrorFlags errorFlags = http2Connection.i;
                    keepWaiting = 1;
                    int timeoutEntered = 0;
                    // The calls on j, the object that timeout() returns, bracket the locked block
                    // only when the error flags report an error or a cancellation; the finally
                    // below keeps the two calls paired.
                    if (errorFlags.hasError || errorFlags.cancelled) timeoutEntered = 1;
                    if (timeoutEntered != 0) http2Connection.j.i();
                    try {
                        // A stream with no reported error, or one that is already finished, reads
                        // without an exception. Otherwise the connection's stored IOException is
                        // used, or a StreamResetException is built from f().
                        if (http2Connection.f() == null || finished) {
                            errorException = null;
                        } else {
                            errorException = http2Connection.m;
                            if (errorException == null) {
                                errorException = new StreamResetException(Objects.requireNonNull(http2Connection.f()));
                            }
                        }
                        if (this.closed) throw new IOException("stream closed");
                        Buffer2 readBufferObj = this.readBuffer;
                        long size = readBufferObj.size;
                        if (size > 0L) {
                            // Takes at most what is buffered: with 8192 bytes buffered and a
                            // byteCount of 100000, 8192 bytes are read.
                            read = readBufferObj.read(sink, Math.min(byteCount, size));
                            d9g.b(http2Connection.c, read, 0L, 2);
                            long unacknowledgedBytesRead = http2Connection.c.a();
                            // When no error is pending and the count from c.a() reaches half of
                            // b.q.a() (for example 32768 of 65536), the count is sent through b.n
                            // and recorded back via d9g.b.
                            if (errorException == null && unacknowledgedBytesRead >= http2Connection.b.q.a() / 2) {
                                http2Connection.b.n(http2Connection.a, unacknowledgedBytesRead);
                                d9g.b(http2Connection.c, 0L, unacknowledgedBytesRead, 1);
                            }
                            keepWaiting = 0;
                        } else if (finished || errorException != null) {
                            keepWaiting = 0;
                        } else {
                            try {
                                // Releases the monitor until close, or another holder of the
                                // connection, calls notify. An interrupt restores the thread's
                                // flag and surfaces as InterruptedIOException.
                                http2Connection.wait();
                            }
                            catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        }
                    }
                    finally { if (timeoutEntered != 0) http2Connection.j.l(); }
                }
                this.connection.b.p.getClass();
            }
            while (keepWaiting != 0);
            // Buffered data wins over a pending error: the bytes are returned first, and the error
            // is thrown only on a later read that finds the buffer empty.
            if (read != -1L) return read;
            else if (errorException != null) throw errorException; else
                return -1L;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave read unchanged, because rethrow throws
            // the original Throwable; the outer throw only completes the statement.
            throw rethrow(thrown);
        }
    }

    @Override public final qke timeout() {
        return this.connection.j;
    }

    @Override public final void close() {
        long bytesDiscarded = 0L;
        vx5 stream = this.connection;
        synchronized (stream) {
            this.closed = true;
            Buffer2 readBuf = this.readBuffer;
            bytesDiscarded = readBuf.size;
            // The buffer is emptied under the lock, so a woken reader sees the source closed with
            // nothing buffered. The discarded count goes to b.h after the lock is released.
            readBuf.clear();
            stream.notifyAll();
        }
        if (bytesDiscarded > 0L) {
            vx5 http2Connection1 = this.connection;
            TimeZone timeZone = jgg.a;
            http2Connection1.b.h(bytesDiscarded);
        }
        this.connection.a();
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
