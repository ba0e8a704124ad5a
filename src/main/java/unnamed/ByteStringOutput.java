/*
 * An OutputStream that gathers bytes in a current buffer plus a list of finished chunks, then
 * joins them into a ByteSequence. The write methods fill the buffer, and when it runs out
 * allocateNextBuffer moves the whole array into flushedChunks and allocates a larger one.
 * toByteString first calls flushBuffer so the partly filled tail becomes a chunk too. flushedSize
 * counts bytes already in chunks and position counts bytes in the current buffer, so their sum is
 * the total written; writes, toByteString and toString lock on the instance.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class ByteStringOutput extends OutputStream {
    /**
     * Shared zero-length buffer installed after a full buffer has been handed to the chunk list.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final ArrayList flushedChunks;
    public byte[] buffer;
    public int flushedSize;
    public int position;

    public ByteStringOutput() {
        ArrayList<ByteChunk> arrayList = new ArrayList<>();
        this.flushedChunks = arrayList;
        this.flushedSize = 0;
        this.buffer = new byte[128];
    }

    /**
     * Hands the current array over without copying and adds its whole length to flushedSize, so
     * the buffer must be full when this is called, as both write methods ensure.
     */
    public final void allocateNextBuffer(int n) {
        ByteChunk chunk = new ByteChunk(this.buffer);
        this.flushedChunks.add(chunk);
        int length = this.buffer.length;
        this.flushedSize += length;
        // The next buffer grows with the amount already written.
        this.buffer = new byte[Math.max(128, Math.max(n, this.flushedSize >>> 1))];
        this.position = 0;
    }

    public final void flushBuffer() {
        int length = this.position;
        byte[] bArr = this.buffer;
        int length2 = bArr.length;
        ArrayList arrayList = this.flushedChunks;
        // A partly filled buffer is copied to an exact-length array, so no unused tail reaches the
        // chunk, and the buffer stays for reuse; an empty buffer adds no chunk.
        if (length < length2) {
            if (length > 0) {
                byte[] bArr2 = new byte[length];
                System.arraycopy(bArr, 0, bArr2, 0, Math.min(bArr.length, length));
                arrayList.add(new ByteChunk(bArr2));
            }
        } else {
            // A full buffer is handed over as is and replaced, so later writes cannot overwrite
            // bytes the chunk now holds.
            arrayList.add(new ByteChunk(bArr));
            this.buffer = EMPTY_BYTES;
        }
        this.flushedSize += this.position;
        this.position = 0;
    }

    public final synchronized ByteSequence toByteString() {
        flushBuffer();
        ArrayList arrayList = this.flushedChunks;
        if (arrayList.isEmpty()) {
            return ByteSequence.EMPTY;
        }
        return ByteSequence.fromChunks(arrayList.iterator(), arrayList.size());
    }

    @Override
    public final String toString() {
        int i;
        Object[] objArr = new Object[2];
        objArr[0] = Integer.toHexString(System.identityHashCode(this));
        synchronized (this) {
            i = this.flushedSize + this.position;
        }
        objArr[1] = Integer.valueOf(i);
        return String.format("<ByteString.Output@%s size=%d>", objArr);
    }

    @Override // java.io.OutputStream
    public final synchronized void write(byte[] bArr, int i, int i2) {
        int length = this.buffer.length;
        int i3 = this.position;
        // Example for the split path: buffer 128, position 120, writing 20 copies 8 into the
        // current buffer, allocates with 12, copies the last 12 to index 0 and leaves position 12.
        if (i2 <= length - i3) {
            System.arraycopy(bArr, i, this.buffer, i3, i2);
            this.position += i2;
        } else {
            int length2 = this.buffer.length - this.position;
            System.arraycopy(bArr, i, this.buffer, this.position, length2);
            int i4 = i2 - length2;
            allocateNextBuffer(i4);
            System.arraycopy(bArr, i + length2, this.buffer, 0, i4);
            this.position = i4;
        }
    }

    @Override // java.io.OutputStream
    public final synchronized void write(int i) {
        // Grows only when the buffer is exactly full, requesting a single byte.
        if (this.position == this.buffer.length) {
            allocateNextBuffer(1);
        }
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = (byte) i;
    }
}
