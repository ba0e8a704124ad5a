/*
 * Wraps a width and height held as two float bit patterns in one long. The static helpers unpack
 * each half, and equality and hashing compare only the packed long.
 */
package unnamed;

public final class PackedDpSize {
    public final long packedValue;

    public PackedDpSize(long j) {
        this.packedValue = j;
    }

    public static final float unpackWidth(long j) {
        // Width is the float whose bits are the low 32 bits.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float unpackHeight(long j) {
        // Shifting right by 32 and narrowing to int keeps the upper 32 bits, which hold the
        // height.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedDpSize) {
            return this.packedValue == ((PackedDpSize) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long j = this.packedValue;
        // One reserved packed value stands for an unspecified size and prints by name, not as
        // numbers.
        if (j == 9205357640488583168L) {
            return "DpSize.Unspecified";
        }
        return DpValue.dpToString(unpackHeight(j)) + " x " + DpValue.dpToString(unpackWidth(j));
    }
}
