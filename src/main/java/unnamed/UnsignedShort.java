/*
 * Wraps a short whose 16 bits are read as an unsigned value from 0 to 65535 for printing and
 * ordering. equals and hashCode use the raw bits.
 */
package unnamed;

public final class UnsignedShort implements Comparable {
    public final short value;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedShort) {
            if (value == ((UnsignedShort)other).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // For example, (short)-1 prints as 65535.
        return String.valueOf(value & 0xFFFF);
    }

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        short s = ((UnsignedShort)other).value;
        // Both sides are masked before comparing, so -1 (65535) orders above 1.
        return Objects2.compare(value & 0xFFFF, s & 0xFFFF);
    }
}
