/*
 * Cross-axis alignment that places an item by passing its centerY and the available size to an
 * AlignmentRule; equality and hashing follow that rule.
 */
package unnamed;

public final class VerticalCrossAxisAlignment extends AttributeUtils {
    public final AlignmentRule alignment;

    public VerticalCrossAxisAlignment(AlignmentRule alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int getCrossAxisPosition(int i, LayoutSide layoutSide, PlacedItem nu) {
        // layoutSide is not used, so the result is the same on either side.
        return this.alignment.align(nu.centerY, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalCrossAxisAlignment)) {
            return false;
        }
        return ObjectChecks.areEqual(this.alignment, ((VerticalCrossAxisAlignment) obj).alignment);
    }

    @Override
    public final int hashCode() {
        return this.alignment.hashCode();
    }

    @Override
    public final String toString() {
        return "VerticalCrossAxisAlignment(vertical=" + this.alignment + ')';
    }
}
