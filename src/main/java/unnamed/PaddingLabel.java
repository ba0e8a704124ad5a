/*
 * Immutable value holding a single vertical padding float, with equality, hashing and text all
 * derived from that one value.
 */
package unnamed;

public final class PaddingLabel {
    public final float verticalPadding;

    public PaddingLabel(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final boolean equals(Object right) {
        if (this == right) return true;
        if (!(right instanceof PaddingLabel)) return false;
        PaddingLabel other = (PaddingLabel) right;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode, so labels that are equal also hash alike.
        return Float.compare(this.verticalPadding, other.verticalPadding) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalPadding);
    }

    @Override
    public final String toString() {
        return "Label(verticalPadding=" + this.verticalPadding + ")";
    }
}
