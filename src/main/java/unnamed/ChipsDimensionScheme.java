/*
 * Holds the padding and corner radius of a chip plus its container style as an immutable value
 * object whose equality, hash and text form cover all four fields.
 */
package unnamed;

public final class ChipsDimensionScheme {
    public final int verticalPadding;
    public final int horizontalPadding;
    public final float borderRadius;
    public final ContainerStyle container;

    public ChipsDimensionScheme(int verticalPadding, int horizontalPadding, float borderRadius, ContainerStyle container) {
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.borderRadius = borderRadius;
        this.container = container;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChipsDimensionScheme)) {
            return false;
        }
        ChipsDimensionScheme other = (ChipsDimensionScheme)o;
        // Float.compare is used instead of == so that two NaN radii count as equal and 0.0 and
        // -0.0 count as different, which keeps equals consistent with hashCode.
        return this.verticalPadding == other.verticalPadding && this.horizontalPadding == other.horizontalPadding && Float.compare(this.borderRadius, other.borderRadius) == 0 && this.container.equals(other.container);
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.verticalPadding) * 31;
        int horizontalHash = DataClassHelpers.hashCombine(this.horizontalPadding, hash, 31);
        int floatHash = FloatHasher.hashFloat(this.borderRadius, horizontalHash, 31);
        // Each field's hash is folded in with multiplier 31 through helpers, and the container's
        // hash is added last without a further multiply.
        return this.container.hashCode() + floatHash;
    }

    @Override
    public final String toString() {
        return StringBuilders.newBuilder("ChipsDimensionScheme(verticalPadding=", this.verticalPadding, ", horizontalPadding=", this.horizontalPadding, ", borderRadius=").append(this.borderRadius).append(", container=").append(this.container).append(")").toString();
    }
}
