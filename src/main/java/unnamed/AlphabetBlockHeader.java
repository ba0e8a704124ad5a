/*
 * Immutable value holding one vertical padding in dp. Equality goes through DpValue.isEqual, and
 * toString prints the padding with DpValue.dpToString.
 */
package unnamed;

public final class AlphabetBlockHeader {

    public final float verticalPadding;

    public AlphabetBlockHeader(float f) {
        this.verticalPadding = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlphabetBlockHeader)) {
            return false;
        }
        float f = ((AlphabetBlockHeader) obj).verticalPadding;
        return DpValue.isEqual(this.verticalPadding, f);
    }

    @Override
    public final int hashCode() {
        // Hashes the raw padding float through Float.hashCode.
        return Float.hashCode(this.verticalPadding);
    }

    @Override
    public final String toString() {
        return "AlphabetBlockHeader(verticalPadding=" + DpValue.dpToString(this.verticalPadding) + ")";
    }
}
