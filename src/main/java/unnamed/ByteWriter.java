/*
 * Writes little-endian primitives and length-prefixed UTF-8 strings into a fixed 16384-byte
 * buffer, with writers recycled through a shared pool. A caller takes one with obtain and may call
 * begin to reserve a tag and length header. It then writes the payload, calls patchLength to fill
 * in the length, and finally calls release to reset the writer and return it to the pool. Writes
 * that check hasCapacity skip their whole value rather than writing part of it when space runs
 * out.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ByteWriter {
    public static final ComponentHolder POOL = new ComponentHolder(new PoolFactory((byte) 15));
    public final byte[] buffer = new byte[16384];
    /**
     * Set by the constructor and by release, cleared by obtain; release only acts when it flips
     * this from false to true, so a second release after the same obtain does nothing.
     */
    public final AtomicBoolean inUse = new AtomicBoolean();
    public int position = 0;
    /**
     * -1 means untagged: writeHeader then writes no header, patchLength does nothing and endTag
     * only reports.
     */
    public short tag = -1;

    public ByteWriter() {
        this.inUse.set(true);
    }

    public static ByteWriter obtain() {
        ByteWriter byteWriter = (ByteWriter) POOL.fetchValueOrDefault();
        byteWriter.inUse.set(false);
        return byteWriter;
    }

    public final void writeBuffer(ByteWriter other) {
        // Copies only the first other.position bytes, and nothing at all if they do not all fit.
        if (other == null || !hasCapacity(other.position)) {
            return;
        }
        writeBytes(other.position, other.buffer);
    }

    public final void writeByte(byte value) {
        if (hasCapacity(1)) {
            int index = this.position;
            this.position = index + 1;
            this.buffer[index] = value;
        }
    }

    public final void writeBytes(int length, byte[] bytes) {
        if (bytes != null) {
            System.arraycopy(bytes, 0, this.buffer, this.position, length);
            this.position += length;
        }
    }

    // Little-endian.
    public final void writeInt(int value) {
        // For 0x01020304 this stores 04, 03, 02, 01 and advances position by 4.
        if (hasCapacity(4)) {
            int start = this.position;
            this.position = start + 1;
            byte[] bytes = this.buffer;
            bytes[start] = (byte) (value & 255);
            this.position = start + 2;
            bytes[start + 1] = (byte) ((value >>> 8) & 255);
            this.position = start + 3;
            bytes[start + 2] = (byte) ((value >>> 16) & 255);
            this.position = start + 4;
            bytes[start + 3] = (byte) ((value >>> 24) & 255);
        }
    }

    // Little-endian.
    public final void writeLong(long value) {
        if (hasCapacity(8)) {
            int start = this.position;
            this.position = start + 1;
            byte[] bytes = this.buffer;
            bytes[start] = (byte) (255 & value);
            this.position = start + 2;
            bytes[start + 1] = (byte) ((value >>> 8) & 255);
            this.position = start + 3;
            bytes[start + 2] = (byte) ((value >>> 16) & 255);
            this.position = start + 4;
            bytes[start + 3] = (byte) ((value >>> 24) & 255);
            this.position = start + 5;
            bytes[start + 4] = (byte) ((value >>> 32) & 255);
            this.position = start + 6;
            bytes[start + 5] = (byte) ((value >>> 40) & 255);
            this.position = start + 7;
            bytes[start + 6] = (byte) ((value >>> 48) & 255);
            this.position = start + 8;
            bytes[start + 7] = (byte) ((value >>> 56) & 255);
        }
    }

    /**
     * Two writers are equal when tag, position and the written bytes match; bytes past position
     * are ignored.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ByteWriter)) {
            return false;
        }
        ByteWriter writer = (ByteWriter) other;
        if (this.tag != writer.tag) {
            return false;
        }
        if (this.position != writer.position) {
            return false;
        }
        for (int i = 0; i < this.position; i++) {
            if (this.buffer[i] != writer.buffer[i]) {
                return false;
            }
        }
        return true;
    }

    public final void writeShort(short value) {
        if (hasCapacity(2)) {
            int start = this.position;
            this.position = start + 1;
            byte[] bytes = this.buffer;
            bytes[start] = (byte) (value & 255);
            this.position = start + 2;
            bytes[start + 1] = (byte) ((value >>> 8) & 255);
        }
    }

    // Length-prefixed UTF-8; writes a zero length for null, overlong or unencodable strings.
    public final void writeString(String value) {
        if (value != null && value.length() <= 32767) {
            try {
                byte[] bytes = value.getBytes("UTF-8");
                // "hé" encodes to 3 bytes, so this writes the short 3 as 03 00, followed by those
                // bytes.
                writeShort((short) bytes.length);
                writeBytes(bytes.length, bytes);
                return;
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        writeShort((short) 0);
    }

    public final boolean hasCapacity(int count) {
        return this.buffer.length - this.position >= count;
    }

    /**
     * Appends a single byte computed from the tag.
     */
    public final void endTag() {
        if (this.tag != -1) {
            byte[] bytes = this.buffer;
            int index = this.position;
            this.position = index + 1;
            bytes[index] = (byte) (117 - this.tag);
            return;
        }
        Diagnostics.report("ending non-tagged buffer");
    }

    /**
     * Always restarts at position 0. Tag 0 reserves a 2-byte length; any other tag writes the tag
     * as a short and then reserves a 2-byte length.
     */
    public final void writeHeader() {
        this.position = 0;
        short tag = this.tag;
        if (tag != -1) {
            if (tag != 0) {
                writeShort(tag);
            }
            writeShort((short) 0);
        }
    }

    public final void release() {
        // Resetting position and tag here means a pooled writer is handed out empty and untagged.
        if (this.inUse.compareAndSet(false, true)) {
            this.position = 0;
            this.tag = (short) -1;
            ((MultiStateHolder) POOL.primary).pushEntry(this);
        }
    }

    /**
     * Must be called before writing the payload, since writeHeader discards anything already
     * written.
     */
    public final void begin(short tag) {
        this.tag = tag;
        writeHeader();
    }

    // Writes the payload length back into the header written by writeHeader.
    public final void patchLength() {
        if (this.tag != -1) {
            int end = this.position;
            byte[] bytes = this.buffer;
            // With tag 0 the header is just the 2-byte length, so the payload starts at offset 2.
            if (this.tag == 0) {
                int length = end - 2;
                bytes[0] = (byte) (length & 255);
                bytes[1] = (byte) ((length >>> 8) & 255);
                return;
            }
            // Example: tag 5 with a 10-byte payload leaves position at 14, so 10 is stored
            // little-endian in bytes 2 and 3.
            int length = end - 4;
            bytes[2] = (byte) (length & 255);
            bytes[3] = (byte) ((length >>> 8) & 255);
        }
    }

    @Override
    public final String toString() {
        // Shows only the bytes written so far.
        return Arrays.toString(Arrays.copyOf(this.buffer, this.position));
    }
}
