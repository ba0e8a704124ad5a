/*
 * Keeps a text log in a QueueFile on disk. append writes one timestamped line per call and drops
 * the oldest entries to keep the file within 64 KiB. read returns every stored entry as one UTF-8
 * string. The queue is opened lazily by whichever of append or read runs first and is kept until
 * close, which sets it back to null so the next call reopens it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public final class FileTextLog implements LogStore {
    public final File file;
    public QueueFile queue;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 65536 bytes, or 64 KiB. It is checked against QueueFile.usedBytes after each add.
     */
    private static final int MAX_SIZE_BYTES = 65536;
    /**
     * Counted in chars, not bytes, so one line's UTF-8 form can be larger than this.
     */
    private static final int MAX_LINE_LENGTH = 1024 * 16;

    public FileTextLog(File file) {
        this.file = file;
    }

    @Override // unnamed.LogStore
    public final void close() {
        DnsProbe.closeQuietly(this.queue);
        this.queue = null;
    }

    @Override // unnamed.LogStore
    public final String read() {
        byte[] bArr;
        File file = this.file;
        ByteChunk byteChunk = null;
        // A missing file gives null rather than creating an empty queue; only append creates one.
        if (file.exists()) {
            if (this.queue == null) {
                try {
                    // If opening fails, the queue stays null, read returns null, and the next call
                    // tries to open it again.
                    this.queue = new QueueFile(file);
                } catch (IOException unused) {
                    Objects.toString(file);
                }
            }
            QueueFile queueFile = this.queue;
            if (queueFile != null) {
                int[] iArr = {0};
                byte[] bArr2 = new byte[queueFile.usedBytes()];
                try {
                    // Afterwards iArr[0] is taken as the count of valid bytes in bArr2. An
                    // IOException during forEach is swallowed, so the bytes counted up to that
                    // point are still returned.
                    this.queue.forEach(new FileElementsReader(bArr2, iArr));
                } catch (IOException unused2) {
                }
                byteChunk = new ByteChunk(bArr2, iArr[0], (byte) 7);
            }
        }
        if (byteChunk == null) {
            bArr = null;
        } else {
            // Copies only the first length bytes, so any unused tail of the buffer is not decoded.
            int i = byteChunk.length;
            bArr = new byte[i];
            System.arraycopy((byte[]) byteChunk.data, 0, bArr, 0, i);
        }
        if (bArr != null) {
            return new String(bArr, UTF_8);
        }
        return null;
    }

    @Override // unnamed.LogStore
    public final void append(long j, String str) {
        File file = this.file;
        if (this.queue == null) {
            try {
                this.queue = new QueueFile(file);
            } catch (IOException unused) {
                Objects.toString(file);
            }
        }
        QueueFile queueFile = this.queue;
        if (queueFile != null) {
            try {
                if (str == null) {
                    str = "null";
                }
                // Keep only the tail of overlong messages
                if (str.length() > MAX_LINE_LENGTH) {
                    str = "..." + str.substring(str.length() - MAX_LINE_LENGTH);
                }
                // Each entry becomes "<time> <message>" plus the platform line separator. CR and
                // LF inside the message are replaced by spaces so one entry stays one line; for
                // example (42, "a\nb") gives "42 a b" and a newline.
                byte[] bytes = String.format(Locale.US, "%d %s%n", Long.valueOf(j), str.replaceAll("\r", " ").replaceAll("\n", " ")).getBytes(UTF_8);
                queueFile.add(bytes);
                // Drop the oldest entries until the file fits the size limit
                while (!queueFile.isEmpty() && queueFile.usedBytes() > MAX_SIZE_BYTES) {
                    // An entry that alone exceeds the limit is removed as well, leaving the queue
                    // empty.
                    queueFile.remove();
                }
            } catch (IOException unused2) {
            }
        }
    }
}
