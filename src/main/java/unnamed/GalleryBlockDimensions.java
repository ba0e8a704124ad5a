/*
 * An immutable value holding four Dp measurements: vertical and horizontal padding, border radius
 * and border width. Equality, hashing and the text form are all built from these four values, with
 * Dp comparison going through DpValue.
 */
package unnamed;

public final class GalleryBlockDimensions {

    public final float verticalPadding;
    public final float horizontalPadding;
    public final float borderRadius;
    public final float borderWidth;

    public GalleryBlockDimensions(float verticalPadding, float horizontalPadding, float borderRadius, float borderWidth) {
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.borderRadius = borderRadius;
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof GalleryBlockDimensions) {
                GalleryBlockDimensions that = (GalleryBlockDimensions) other;
                // All four fields must match through DpValue.isEqual. Any mismatch, or an object
                // of another type, falls through to false.
                if (DpValue.isEqual(this.verticalPadding, that.verticalPadding) &&
                        DpValue.isEqual(this.horizontalPadding, that.horizontalPadding) &&
                        DpValue.isEqual(this.borderRadius, that.borderRadius) &&
                        DpValue.isEqual(this.borderWidth, that.borderWidth)) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Folds the four float hashes together with multiplier 31, starting from the vertical
        // padding and adding the border width last, so the field order changes the result.
        return Float.hashCode(this.borderWidth) +
                FloatHasher.hash(this.borderRadius,
                        FloatHasher.hash(this.horizontalPadding, Float.hashCode(this.verticalPadding) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Each value is formatted by DpValue.dpToString and written in the same order as the
        // fields.
        return StringBuilders.appendAll(
                StringBuilders.appendAll("KubGalleryBlockComponentDimensionScheme(verticalPadding=",
                        DpValue.dpToString(this.verticalPadding),
                        ", horizontalPadding=",
                        DpValue.dpToString(this.horizontalPadding),
                        ", borderRadius="),
                DpValue.dpToString(this.borderRadius),
                ", borderWidth=",
                DpValue.dpToString(this.borderWidth),
                ")").toString();
    }
}
