/*
 * Immutable anchor value, compared and hashed by id, flag and reference so it can serve as a key.
 */
package unnamed;

public final class HorizontalAnchor {
    public final Object anchorId;
    public final boolean index;
    public final ReferenceKey reference;

    public HorizontalAnchor(Object obj, int i, ReferenceKey referenceKey) {
        this.anchorId = obj;
        // Any nonzero int becomes true, so anchors built with 1 and with 5 are equal and both
        // print index=1.
        this.index = i != 0;
        this.reference = referenceKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalAnchor)) {
            return false;
        }
        HorizontalAnchor horizontalAnchor = (HorizontalAnchor) other;
        return this.anchorId.equals(horizontalAnchor.anchorId) && this.index == horizontalAnchor.index && this.reference.equals(horizontalAnchor.reference);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal anchors always get the same hash.
        return this.reference.hashCode() + DataClassHelpers.hashCombine(this.index ? 1 : 0, this.anchorId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "HorizontalAnchor(id=" + this.anchorId + ", index=" + (this.index ? 1 : 0) + ", reference=" + this.reference + ')';
    }
}
