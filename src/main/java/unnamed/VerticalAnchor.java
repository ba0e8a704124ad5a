package unnamed;

/**
 * A vertical anchor of a ReferenceKey: the id it belongs to, which edge (index -2 for start, -1 for end) and the
 * reference itself. Counterpart of HorizontalAnchor.
 */
public final class VerticalAnchor {
    public final Object anchorId;
    public final int index;
    public final ReferenceKey reference;

    public VerticalAnchor(Object obj, int i, ReferenceKey referenceKey) {
        this.anchorId = obj;
        this.index = i;
        this.reference = referenceKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalAnchor)) {
            return false;
        }
        VerticalAnchor verticalAnchor = (VerticalAnchor) other;
        return this.anchorId.equals(verticalAnchor.anchorId) && this.index == verticalAnchor.index && this.reference.equals(verticalAnchor.reference);
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + DataClassHelpers.hashCombine(this.index, this.anchorId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "VerticalAnchor(id=" + this.anchorId + ", index=" + this.index + ", reference=" + this.reference + ')';
    }
}
