/*
 * Immutable value holding four dimension values plus an ImplementationSpec. Equality, hashing and
 * printing cover the same five fields. The dimensions are compared through DpValue.isEqual and
 * hashed through FloatHasher instead of raw float comparison, and toString formats each of them
 * through DpValue.dpToString.
 */
package unnamed;

public final class BlockDimensionScheme {
    public final float padding;
    public final float borderRadius;
    public final float borderWidth;
    public final float gap;
    public final ImplementationSpec implementation;

    public BlockDimensionScheme(float padding, float borderRadius, float borderWidth, float gap, ImplementationSpec implementation) {
        this.padding = padding;
        this.borderRadius = borderRadius;
        this.borderWidth = borderWidth;
        this.gap = gap;
        this.implementation = implementation;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise obj must be a BlockDimensionScheme and all
        // five fields must match, with implementation compared by its own equals. That call throws
        // NullPointerException when this.implementation is null.
        if (this != obj) {
            return obj instanceof BlockDimensionScheme
                    && DpValue.isEqual(this.padding, ((BlockDimensionScheme) obj).padding)
                    && DpValue.isEqual(this.borderRadius, ((BlockDimensionScheme) obj).borderRadius)
                    && DpValue.isEqual(this.borderWidth, ((BlockDimensionScheme) obj).borderWidth)
                    && DpValue.isEqual(this.gap, ((BlockDimensionScheme) obj).gap)
                    && this.implementation.equals(((BlockDimensionScheme) obj).implementation);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds padding, borderRadius, borderWidth and gap in that order, passing the running
        // value and multiplier 31 to each FloatHasher.combine step. The implementation hash is
        // added last without a further multiply.
        int iE = FloatHasher.combine(this.gap, FloatHasher.combine(this.borderWidth, FloatHasher.combine(this.borderRadius, Float.hashCode(this.padding) * 31, 31), 31), 31);
        ImplementationSpec implementation = this.implementation;
        return implementation.hashCode() + iE;
    }

    @Override
    public final String toString() {
        return "KubGalleryBlockImplementationsDimensionScheme(padding=" + DpValue.dpToString(this.padding) + ", borderRadius=" + DpValue.dpToString(this.borderRadius) + ", borderWidth=" + DpValue.dpToString(this.borderWidth) + ", gap=" + DpValue.dpToString(this.gap) + ", implementation=" + this.implementation + ")";
    }
}
