/*
 * A size packed into one long: the high 32 bits hold the width's float bits and the low 32 bits
 * the height's, and one reserved bit pattern prints as Size.Unspecified.
 */
package unnamed;

public final class Size3 {
    public final long packedValue;

    public Size3(long j) {
        this.packedValue = j;
    }

    public static final boolean equalsPacked(long j, long j2) {
        // Compares raw bits, so 0.0 and -0.0 differ, while two identical NaN bit patterns are
        // equal.
        return j == j2;
    }

    public static final float getHeight(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getMinDimension(long j) {
        // Masking with 2147483647 clears each float's sign bit, so the minimum is taken over
        // absolute values; for example, width 100 and height -50 give 50.
        return Math.min(Float.intBitsToFloat((int) ((j >> 32) & 2147483647L)), Float.intBitsToFloat((int) (j & 2147483647L)));
    }

    public static final float getWidth(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isEmpty(long j) {
        // The non-short-circuit | runs all three tests; a NaN dimension fails its <= 0 test, so it
        // does not by itself make the size empty.
        return j == 9205357640488583168L | Float.intBitsToFloat((int) (j >> 32)) <= 0.0f
                | Float.intBitsToFloat((int) (j & 4294967295L)) <= 0.0f;
    }

    public static String toString(long j) {
        if (j != 9205357640488583168L) {
            return "Size(" + AppUtils3.formatFloat(Float.intBitsToFloat((int) (j >> 32))) + ", "
                    + AppUtils3.formatFloat(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Size3)) {
            return false;
        }
        return this.packedValue == ((Size3) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toString(this.packedValue);
    }
}
