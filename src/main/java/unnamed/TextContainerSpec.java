/*
 * Value object holding a text container's horizontal padding and gap. Equality compares both ints,
 * while toString and hashCode also include a fixed maxLines of 1 that is not stored.
 */
package unnamed;

public final class TextContainerSpec {
    public final int horizontalPadding;
    public final int gap;

    public TextContainerSpec(int horizontalPadding, int gap) {
        this.horizontalPadding = horizontalPadding;
        this.gap = gap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TextContainerSpec)) {
            return false;
        }
        TextContainerSpec other2 = (TextContainerSpec) other;

        // Both fields must match; maxLines is not compared because no instance holds a different
        // value.
        if (horizontalPadding == other2.horizontalPadding && gap == other2.gap) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // maxLines is always 1, so its hash is a constant term
        return Integer.hashCode(1) + DataClassHelpers.hashCombine(gap, Integer.hashCode(horizontalPadding) * 31, 31);
    }

    @Override
    public final String toString() {
        return StringConcat.ofTwoInts(horizontalPadding, gap, "TextContainer(horizontalPadding=", ", gap=", ", maxLines=1)");
    }
}
