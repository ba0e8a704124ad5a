/*
 * Buffers writes in a Buffer2 and passes them on to a wrapped u6d sink. Each write appends to the
 * buffer and then calls emitCompleteSegments, which sends only the bytes in full segments
 * downstream, so a partly filled tail stays here until a later write, flush or close. flush sends
 * everything and flushes the sink. close sends the remaining bytes, closes the sink, marks this
 * closed and rethrows the first failure. Writes made after close go to MultiAdapter.error with
 * "closed".
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferedSinkImpl implements hg1 {
    public final Buffer2 buffer;
    public boolean closed;
    public final u6d sink;

    public BufferedSinkImpl(u6d sink) {
        sink.getClass();
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 f() {
        return this.buffer;
    }

    @Override
    public final IoTimeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public final void Z(Buffer2 source, long byteCount) {
        // Rejects a null source with a NullPointerException before the closed check.
        source.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return;
        }
        // Moves byteCount bytes out of source into this buffer; emitting afterwards keeps at most
        // one partial segment buffered.
        this.buffer.transferFrom(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final hg1 writeByte(int v) {
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        this.buffer.appendByte(v);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final hg1 B(long v) {
        if (!this.closed) {
            this.buffer.appendDecimalLong(v);
            emitCompleteSegments();
            return this;
        }
        MultiAdapter.error("closed");
        return null;
    }

    public final hg1 writeInt(int i) {
        if (!this.closed) {
            this.buffer.appendInt(i);
            emitCompleteSegments();
            return this;
        }
        MultiAdapter.error("closed");
        return null;
    }

    @Override
    public final hg1 W(int offset, byte[] source) {
        source.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        this.buffer.write(source, 0, offset);
        return emitCompleteSegments();
    }

    /**
     * Sends only the bytes that fill complete segments and leaves the partly filled tail for later
     * writes to top up. Write methods return its result or this for chaining.
     */
    public final hg1 emitCompleteSegments() {
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        Buffer2 buffer = this.buffer;
        long jC = buffer.completeSegmentByteCount();
        // With nothing complete yet, for example after a single small write, the downstream sink
        // is not called at all.
        if (jC > 0) {
            this.sink.Z(buffer, jC);
        }
        return this;
    }

    @Override
    public final hg1 write(byte[] source) {
        source.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        this.buffer.write(source, 0, source.length);
        return emitCompleteSegments();
    }

    @Override
    public final hg1 t(String string) {
        string.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        this.buffer.appendUtf8(string);
        emitCompleteSegments();
        return this;
    }

    /**
     * Unlike emitCompleteSegments, this sends every buffered byte, including a partial segment,
     * and then flushes downstream.
     */
    @Override
    public final void flush() {
        if (this.closed) {
            MultiAdapter.error("closed");
            return;
        }
        Buffer2 buffer = this.buffer;
        long j = buffer.size;
        u6d sink = this.sink;
        if (j > 0) {
            sink.Z(buffer, j);
        }
        sink.flush();
    }

    @Override
    public final int write(ByteBuffer source) {
        source.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return 0;
        }
        // Returns the byte count reported by the buffer's ByteBuffer write, not the count sent
        // downstream.
        int iWrite = this.buffer.write(source);
        emitCompleteSegments();
        return iWrite;
    }

    /**
     * Reads at most 8192 bytes at a time into the buffer and emits after each read until read
     * returns -1. Reads of 8192, then 100, then -1 return 8292. source must be a StreamSource or
     * the cast fails. This method does not check closed itself; emitCompleteSegments does after
     * each non-final read.
     */
    @Override
    public final long p(ReadableSource source) {
        long j = 0;
        while (true) {
            long jD = ((StreamSource) source).read(this.buffer, 8192L);
            if (jD == -1) {
                return j;
            }
            j += jD;
            emitCompleteSegments();
        }
    }

    @Override
    public final hg1 y(dm1 byteString) {
        byteString.getClass();
        if (this.closed) {
            MultiAdapter.error("closed");
            return null;
        }
        this.buffer.appendByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final void close() {
        u6d sink = this.sink;
        // A second close returns at once, so close can be called more than once.
        if (this.closed) {
            return;
        }
        // The sink is closed even if the final write failed. A write failure is kept over a later
        // close failure, so the first error is the one thrown.
        Throwable th = null;
        try {
            Buffer2 buffer = this.buffer;
            long j = buffer.size;
            if (j > 0) {
                sink.Z(buffer, j);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            sink.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        // Marked closed before rethrowing, so a failed close still leaves the sink closed and
        // later calls are no-ops.
        this.closed = true;
        if (th != null) {
            // Rethrows checked throwables as they are, without wrapping them.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
