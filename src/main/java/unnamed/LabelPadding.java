/*
 * Value holder for one dp vertical padding. Equality uses DpValue.isEqual, hashCode uses
 * Float.hashCode of the raw float, and toString prints the value through DpValue.dpToString.
 */
package unnamed;

public final class LabelPadding {
    public final float verticalPadding;

    public LabelPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final String toString() {
        return "Label(verticalPadding=" + DpValue.dpToString(this.verticalPadding) + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LabelPadding)) {
                return false;
            }
            LabelPadding labelPadding = (LabelPadding) other;
            // Same reference skips this check. Otherwise the result depends only on the DpValue
            // comparison.
            if (!DpValue.isEqual(this.verticalPadding, labelPadding.verticalPadding)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalPadding);
    }
}
