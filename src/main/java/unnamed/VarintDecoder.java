/*
 * Reads big-endian variable-length integers whose byte count is marked in the first byte.
 * readVarint finds that count from LENGTH_MASKS, reads the remaining bytes into the scratch buffer
 * and passes them to decodeVarint. The length and lengthKnown fields carry the count between calls
 * and are cleared once a value is returned or rejected.
 */
package unnamed;

import java.io.IOException;

public final class VarintDecoder {
    public final Object buffer;
    public int length;
    public boolean lengthKnown;

    public static final long[] LENGTH_MASKS = new long[0];

    public VarintDecoder() {
        this.buffer = new byte[8];
    }

    public VarintDecoder(RenderableType buffer, int length, boolean lengthKnown) {
        this.buffer = buffer;
        this.length = length;
        this.lengthKnown = lengthKnown;
    }

    public static long decodeVarint(boolean removeMask, int length, byte[] bytes) {
        // Masking with 0xff stops sign extension, so byte -1 counts as 255.
        long value = bytes[0] & 0xffL;
        if (removeMask) {
            value &= ~LENGTH_MASKS[length - 1];
        }
        // Each further byte is shifted in; bytes 0x41, 0x02 with length 2 and no mask removal give
        // 0x4102, which is 16642.
        for (int i = 1; i < length; i++) {
            value = (value << 8) | ((long) (bytes[i] & 255));
        }
        return value;
    }

    public final boolean isLengthKnown() {
        return this.lengthKnown;
    }

    public final int getLength() {
        return this.length;
    }

    public final RenderableType getBuffer() {
        return (RenderableType) this.buffer;
    }

    /**
     * Returns -1 when peekFullyOrEnd reports no first byte, -2 when the length exceeds maxLength,
     * and otherwise the decoded value.
     */
    public final long readVarint(MediaInput input, boolean allowEnd, boolean removeMask, int maxLength) throws IOException {
        byte[] scratch = (byte[]) this.buffer;
        int foundLength = -1;
        if (!this.lengthKnown) {
            if (!input.peekFullyOrEnd(scratch, 0, 1, allowEnd)) {
                return -1;
            }
            int firstByte = scratch[0] & 255;
            int maskIndex = 0;
            while (true) {
                if (maskIndex >= 8) {
                    foundLength = -1; // Default value if not found
                    break;
                } else if ((LENGTH_MASKS[maskIndex] & ((long) firstByte)) != 0) {
                    // The first mask sharing a set bit with the first byte gives the length, its
                    // index plus one.
                    foundLength = maskIndex + 1;
                    break;
                } else {
                    maskIndex++;
                }
            }
            this.length = foundLength;
            if (foundLength == -1) {
                MultiAdapter.throwIllegalStateMessage("No valid varint length mask found");
                return 0;
            }
            this.lengthKnown = true;
        }
        int length = this.length;
        if (length > maxLength) {
            this.lengthKnown = false;
            return -2;
        }
        // A one-byte value is already in the scratch buffer.
        if (length != 1) {
            input.readFully(scratch, 1, length - 1);
        }
        this.lengthKnown = false;
        return decodeVarint(removeMask, this.length, scratch);
    }

}
