/*
 * Streams one element's bytes out of a QueueFile ring buffer. Reading starts 4 bytes past the
 * element's position and stops after its length, with positions wrapped through wrapPosition.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class QueueFileInputStream extends InputStream {
    public final QueueFile queue;
    public int position;
    public int remaining;

    public QueueFileInputStream(QueueFile queue, QueueElement queueElement) {
        this.queue = queue;
        position = queue.wrapPosition(queueElement.position + 4);
        remaining = queueElement.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (buffer == null) {
            io.sentry.f.b("buffer");
            return 0;
        }
        // (offset | length) < 0 catches a negative value in either; the second test rejects reads
        // past the buffer end.
        if ((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int i = remaining;
        if (i <= 0) {
            return -1;
        }
        // Example: with 10 bytes remaining, a request for 64 reads 10 and the next call returns
        // -1; a request for 0 returns 0.
        if (length > i) {
            length = i;
        }
        queue.ringRead(buffer, position, offset, length);
        position = queue.wrapPosition(position + length);
        remaining -= length;
        return length;
    }

    @Override
    public final int read() throws IOException {
        QueueFile queueFile = queue;
        RandomAccessFile randomAccessFile = queueFile.raf;
        int i = remaining;
        if (i == 0) {
            return -1;
        }
        // Seeks the raw file directly, relying on position already being wrapped inside the file.
        randomAccessFile.seek(position);
        int read = randomAccessFile.read();
        position = queueFile.wrapPosition(position + 1);
        remaining = i - 1;
        return read;
    }
}
