/*
 * Serves two roles over the same four fields, chosen by the constructor: a high-bit-first reader
 * over a byte array, and a pool of 65536-byte ByteChunk2 buffers. As a reader, data is the byte
 * array, bytePos the current byte, bitOffset the bit within it (0 to 7) and limit the readable
 * length, and most moves end in checkBounds. As a pool, data is a ByteChunk2 array, limit counts
 * pooled chunks, bitOffset counts chunks handed out and bytePos is a target byte size.
 * obtainBuffer, releaseBuffers and trimPool keep those counts in step under the object's lock.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class BitBuffer {
    public Object data;
    public int bytePos;
    public int bitOffset;
    public int limit;

    /**
     * Any value other than 3 sets up the pool role with room for 100 chunks. The value 3 starts
     * the reader role on an empty array, so nothing can be read until setData is called.
     */
    public BitBuffer(byte b) {
        switch (b) {
            case 3:
                this.data = Util.EMPTY_BYTE_ARRAY;
                return;
            default:
                this.limit = 0;
                this.data = new ByteChunk2[100];
                return;
        }
    }

    /**
     * Counts the chunk as handed out, then reuses the most recently pooled chunk, clearing its
     * slot, or allocates a fresh 65536-byte chunk. The array doubles once the handed-out count
     * passes its length, so releaseBuffers, which writes with no size check, has room for every
     * outstanding chunk. For example, the 101st outstanding chunk grows 100 slots to 200.
     */
    public synchronized ByteChunk2 obtainBuffer() {
        ByteChunk2 byteChunk2;
        int i = this.bitOffset + 1;
        this.bitOffset = i;
        int i2 = this.limit;
        if (i2 > 0) {
            ByteChunk2[] byteChunk2Arr = (ByteChunk2[]) this.data;
            int i3 = i2 - 1;
            this.limit = i3;
            byteChunk2 = byteChunk2Arr[i3];
            byteChunk2.getClass();
            ((ByteChunk2[]) this.data)[this.limit] = null;
        } else {
            byteChunk2 = new ByteChunk2(0, new byte[65536]);
            ByteChunk2[] byteChunk2Arr2 = (ByteChunk2[]) this.data;
            if (i > byteChunk2Arr2.length) {
                this.data = (ByteChunk2[]) Arrays.copyOf(byteChunk2Arr2, byteChunk2Arr2.length * 2);
            }
        }
        return byteChunk2;
    }

    /**
     * Sets only bytePos and leaves data null.
     */
    public BitBuffer(int i) {
        this.bytePos = i;
    }

    /**
     * A position is valid inside the first limit bytes, or exactly at limit with no partial bit.
     * With limit 4, byte 4 bit 0 passes but byte 4 bit 1 fails.
     */
    public void checkBounds() {
        int i = this.bytePos;
        Assertions.checkState(i >= 0 && (i < this.limit || (i == this.limit && this.bitOffset == 0)));
    }

    /**
     * Example: limit 4 at byte 1 bit 3 gives (4 - 1) * 8 - 3 = 21 bits.
     */
    public int bitsRemaining() {
        return (this.limit - this.bytePos) * 8 - this.bitOffset;
    }

    public BitBufferSnapshot snapshot() {
        Assertions.checkArgument(this.bitOffset <= this.limit);
        return new BitBufferSnapshot(this);
    }

    public void skipToNextByte() {
        if (this.bitOffset == 0) {
            return;
        }
        this.bitOffset = 0;
        this.bytePos++;
        checkBounds();
    }

    public int getByteOffset() {
        Assertions.checkState(this.bitOffset == 0);
        return this.bytePos;
    }

    /**
     * Treats data as an ArrayHolder. bitOffset is the base index into f and limit the base into h,
     * so i is relative to those bases.
     */
    public int getIntAt(int i) {
        return ((ArrayHolder) this.data).f[this.bitOffset + i];
    }

    public Object getObjectAt(int i) {
        return ((ArrayHolder) this.data).h[this.limit + i];
    }

    public int getBitPosition() {
        return (this.bytePos * 8) + this.bitOffset;
    }

    public boolean readBoolean() {
        // Tests the bit at bitOffset counted from the high end: offset 0 tests 0x80 and offset 7
        // tests 0x01.
        boolean z = (((byte[]) this.data)[this.bytePos] & (128 >> this.bitOffset)) != 0;
        advanceBit();
        return z;
    }

    /**
     * Returns i bits right-aligned, high bit first; for i from 1 to 32 the mask keeps exactly i
     * low bits. Example: with bytes 0xAB 0xCD at byte 0 bit 4, reading 8 bits takes B and then C,
     * giving 0xBC and ending at byte 1 bit 4.
     */
    public int readBits(int i) {
        if (i == 0) {
            return 0;
        }
        this.bitOffset += i;
        int i2 = 0;
        int i3;
        // Each whole byte crossed is ORed in, shifted left by the bits still to come. This leaves
        // bitOffset as the count (1 to 8) to take from the final byte.
        while (true) {
            i3 = this.bitOffset;
            if (i3 <= 8) {
                break;
            }
            int i4 = i3 - 8;
            this.bitOffset = i4;
            i2 |= (((byte[]) this.data)[this.bytePos] & 255) << i4;
            this.bytePos++;
        }
        int i5 = ((((byte[]) this.data)[this.bytePos] & 255) >> (8 - i3)) | i2;
        int i6 = ((-1) >>> (32 - i)) & i5;
        // Taking all 8 bits of the final byte moves on to the next byte, so bitOffset stays within
        // 0 to 7.
        if (i3 == 8) {
            this.bitOffset = 0;
            this.bytePos++;
        }
        checkBounds();
        return i6;
    }

    /**
     * Whole bytes come first, each built from the tail of one source byte and the head of the
     * next. The i mod 8 leftover bits fill the top of bArr[i/8] and keep that byte's low bits.
     * Example: at bit 0 with i = 12, one byte is copied, the high nibble of the next source byte
     * fills the high nibble of bArr[1], and reading stops at bit 4.
     */
    public void readBitsToArray(int i, byte[] bArr) {
        int i4 = i >> 3;
        for (int i5 = 0; i5 < i4; i5++) {
            int i6 = this.bytePos;
            byte b = ((byte[]) this.data)[i6];
            this.bytePos = i6 + 1;
            byte b2 = (byte) (b << this.bitOffset);
            bArr[i5] = b2;
            byte b3 = (byte) (((255 & ((byte[]) this.data)[this.bytePos]) >> (8 - this.bitOffset)) | b2);
            bArr[i5] = b3;
        }
        int i7 = i & 7;
        if (i7 == 0) {
            return;
        }
        byte b4 = (byte) (bArr[i4] & (255 >> i7));
        bArr[i4] = b4;
        int i8 = this.bitOffset;
        // Leftover bits that straddle two source bytes merge the current byte's tail first, and
        // bitOffset goes negative so that the addition below lands in the next byte. Example:
        // offset 6 with 4 bits gives -2 + 4 = 2.
        if (i8 + i7 > 8) {
            bArr[i4] = (byte) (b4 | ((255 & ((byte[]) this.data)[this.bytePos]) << i8));
            int i9 = i8 - 8;
            this.bitOffset = i9;
            this.bytePos++;
            i8 = i9;
        }
        int i10 = i8 + i7;
        this.bitOffset = i10;
        byte b5 = ((byte[]) this.data)[this.bytePos];
        bArr[i4] = (byte) ((byte) (((b5 & 255) >> (8 - i10)) << (8 - i7)) | bArr[i4]);
        if (i10 == 8) {
            this.bitOffset = 0;
            this.bytePos++;
        }
        checkBounds();
    }

    /**
     * Reads the high i - 32 bits and then the low 32, widening each part without sign extension.
     * For example, i = 40 reads 8 bits and then 32.
     */
    public long readLong(int i) {
        if (i <= 32) {
            int bits = readBits(i);
            String str = Util.DEVICE_DEBUG_INFO;
            return bits & 4294967295L;
        }
        long bits = 4294967295L & readBits(i - 32);
        String str = Util.DEVICE_DEBUG_INFO;
        return (bits << 32) | (readBits(32) & 4294967295L);
    }

    /**
     * Needs byte alignment and copies i whole bytes into the start of bArr.
     */
    public void readBytes(int i, byte[] bArr) {
        Assertions.checkState(this.bitOffset == 0);
        System.arraycopy((byte[]) this.data, this.bytePos, bArr, 0, i);
        this.bytePos += i;
        checkBounds();
    }

    /**
     * Follows d from node to node, pushes each node's c chunk into the pool and lowers the
     * handed-out count. The walk also stops at a node whose c is null.
     */
    public synchronized void releaseBuffers(ChunkNode chunkNode) {
        while (chunkNode != null) {
            int i = this.limit;
            this.limit = i + 1;
            ByteChunk2 byteChunk2 = (ByteChunk2) chunkNode.c;
            byteChunk2.getClass();
            ((ByteChunk2[]) this.data)[i] = byteChunk2;
            this.bitOffset--;
            chunkNode = (ChunkNode) chunkNode.d;
            if (chunkNode != null && ((ByteChunk2) chunkNode.c) == null) {
                chunkNode = null;
            }
        }
    }

    public void setData(int i, byte[] bArr) {
        this.data = bArr;
        this.bytePos = 0;
        this.bitOffset = 0;
        this.limit = i;
    }

    /**
     * Reads the slice's a array up to c bytes, starting at byte b.
     */
    public void setFromSource(ByteSlice byteSlice) {
        byte[] bArr = byteSlice.a;
        int i = byteSlice.c;
        int i2 = byteSlice.b;
        setData(i, bArr);
        setBitPosition(i2 * 8);
    }

    /**
     * Example: 13 gives byte 1, bit 5.
     */
    public void setBitPosition(int i) {
        int i2 = i / 8;
        int i3 = i - (i2 * 8);
        this.bytePos = i2;
        this.bitOffset = i3;
        checkBounds();
    }

    /**
     * Only a smaller target size triggers trimPool; a larger one frees nothing.
     */
    public synchronized void setBytePosition(int i) {
        boolean z = i < this.bytePos;
        this.bytePos = i;
        if (z) {
            trimPool();
        }
    }

    public void advanceBit() {
        int i = this.bitOffset + 1;
        this.bitOffset = i;
        if (i == 8) {
            this.bitOffset = 0;
            this.bytePos++;
        }
        checkBounds();
    }

    /**
     * Example: from bit 6, skipping 13 adds one byte and 5 bits. Since 6 + 5 = 11 carries into
     * another byte, the position ends two bytes on at bit 3.
     */
    public void skipBits(int i) {
        int i2 = i / 8;
        this.bytePos += i2;
        int i3 = i - (i2 * 8);
        int i4 = this.bitOffset + i3;
        this.bitOffset = i4;
        if (i4 > 7) {
            this.bytePos++;
            this.bitOffset = i4 - 8;
        }
        checkBounds();
    }

    public void skipBytes(int i) {
        Assertions.checkState(this.bitOffset == 0);
        this.bytePos += i;
        checkBounds();
    }

    /**
     * Keeps only the pooled chunks the target size still needs beyond those handed out:
     * ceil(bytePos / 65536) - bitOffset, floored at 0. Example: bytePos 200000 needs 4 chunks;
     * with 1 handed out, 3 stay, so a pool of 5 drops slots 3 and 4.
     */
    public synchronized void trimPool() {
        int iMax = Math.max(0, Util.ceilDivide(this.bytePos, 65536) - this.bitOffset);
        int i = this.limit;
        if (iMax >= i) {
            return;
        }
        Arrays.fill((ByteChunk2[]) this.data, iMax, i, null);
        this.limit = iMax;
    }

    /**
     * Reader over the first i bytes of bArr, starting at byte 0 bit 0.
     */
    public BitBuffer(int i, byte[] bArr) {
        this.data = bArr;
        this.limit = i;
    }

    public BitBuffer() {
    }
}
