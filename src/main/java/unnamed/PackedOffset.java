/*
 * Stores a 2D offset as one long, with x's float bits in the high 32 bits and y's in the low 32
 * bits. The static helpers unpack both halves with Float.intBitsToFloat, do float math per
 * coordinate, and repack with Float.floatToRawIntBits. When repacking, y is masked so its sign bit
 * cannot spill into x. Instances only wrap the long for equality, hashing and printing.
 */
package unnamed;

public final class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Compares raw bits, so 0.0 and -0.0 differ, while two identical NaN bit patterns count as
     * equal.
     */
    public static final boolean equalsImpl(long first, long second) {
        return first == second;
    }

    /**
     * Euclidean length: for x 3 and y 4 the result is sqrt(16 + 9) = 5.
     */
    public static final float getDistance(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * Per-coordinate difference: (5, 2) minus (1, 3) packs (4, -1).
     */
    public static final long minus(long offset, long other) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float otherX = Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        float otherY = Float.intBitsToFloat((int) (other & 4294967295L));
        return ((long) Float.floatToRawIntBits(x - otherX) << 32) | (Float.floatToRawIntBits(y - otherY) & 4294967295L);
    }

    public static final long plus(long offset, long other) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float otherX = Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        float otherY = Float.intBitsToFloat((int) (other & 4294967295L));
        return ((long) Float.floatToRawIntBits(x + otherX) << 32) | (Float.floatToRawIntBits(y + otherY) & 4294967295L);
    }

    /**
     * Scales both coordinates by f: 2 times (1.5, -3) gives (3, -6).
     */
    public static final long times(float f, long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float scaledX = f * x;
        float y = Float.intBitsToFloat((int) (offset & 4294967295L));
        float scaledY = f * y;
        return ((long) Float.floatToRawIntBits(scaledX) << 32) | (Float.floatToRawIntBits(scaledY) & 4294967295L);
    }

    public static String toStringImpl(long offset) {
        // Both coordinates NaN marks an unspecified offset
        if ((offset & 9223372034707292159L) != 9205357640488583168L) {
            // Each coordinate is printed with formatFloat, so (1.26, 3) prints Offset(1.3, 3.0).
            float x = Float.intBitsToFloat((int) (offset >> 32));
            float y = Float.intBitsToFloat((int) (offset & 4294967295L));
            String s = "Offset(" + formatFloat(x) + ", " + formatFloat(y) + ')';
            return s;
        }
        String s2 = "Offset.Unspecified";
        return s2;
    }

    /**
     * Other types, null included, are never equal; otherwise equality is the raw-bit comparison of
     * equalsImpl.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PackedOffset)) {
            return false;
        }
        long value = packedValue;
        if (other instanceof PackedOffset) {
            return PackedOffset.equalsImpl(value, ((PackedOffset) other).packedValue);
        }
        return false;

    }

    @Override
    public final int hashCode() {

        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return PackedOffset.toStringImpl(packedValue);
    }


    /**
     * Bit 1 of mode keeps the stored x, otherwise x becomes 0; bit 2 keeps the stored y, otherwise
     * y becomes defaultY. With mode 1 and defaultY 7, (4, 9) becomes (4, 7).
     */
    public static long pack(long packedValue, float defaultY, int mode) {
        float x = (mode & 1) != 0 ? Float.intBitsToFloat((int) (packedValue >> 32)) : 0.0f;
        float y = (mode & 2) != 0 ? Float.intBitsToFloat((int) (packedValue & 4294967295L)) : defaultY;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    // moved from unnamed/AppUtils3.java (left out)
    private static String formatFloat(float value) {
        if (Float.isNaN(value)) return "NaN";
        if (Float.isInfinite(value)) return value < 0f ? "-Infinity" : "Infinity";

        // decimals is always 1, so the value is scaled by 10 and rounded half up on the remainder
        // after truncation: 1.26 gives 12.6, raw 12, remainder 0.6, so 13 / 10 = 1.3.
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0, decimals);
        int raw = (int) (value * factor);
        float rounded = (value * factor - raw >= 0.5f ? raw + 1 : raw) / factor;

        return decimals > 0
                ? String.valueOf(rounded)
                : String.valueOf((int) rounded);
    }
}
