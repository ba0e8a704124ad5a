/*
 * Boxes an int read as an unsigned 32-bit value. Ordering and text use the unsigned reading, while
 * equality and hashing use the raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int i) {
        this.value = i;
    }

    @Override
    public final int compareTo(Object obj) {
        // Flipping the sign bit maps unsigned order onto signed order. For example, -1 becomes
        // MAX_VALUE and ranks above 1, which becomes MIN_VALUE + 1.
        return Objects2.compare(this.value ^ Integer.MIN_VALUE, ((UnsignedInt) obj).value ^ Integer.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedInt) {
            if (this.value != ((UnsignedInt) obj).value) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Masking the widened value keeps only the low 32 bits, so -1 prints as 4294967295.
        return String.valueOf(((long) this.value) & 4294967295L);
    }
}
