/*
 * Holds a button container's four pixel dimensions as an immutable value compared field by field,
 * so two layers built from the same numbers are equal and hash alike.
 */
package unnamed;

/**
 * Container dimensions of a design-system button, in pixels.
 */
public final class ButtonLayer {

    public final float height;
    public final float width;
    public final float cornerRadius;
    public final float horizontalPadding;

    public ButtonLayer(float height, float width, float cornerRadius, float horizontalPadding) {
        this.height = height;
        this.width = width;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonLayer)) return false;
        ButtonLayer that = (ButtonLayer) other;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0f from -0.0f, which
        // keeps equals consistent with hashCode.
        return Float.compare(height, that.height) == 0 && Float.compare(width, that.width) == 0
                && Float.compare(cornerRadius, that.cornerRadius) == 0
                && Float.compare(horizontalPadding, that.horizontalPadding) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the four float hashes with the multiplier 31 in field order, so swapping height
        // and width gives a different hash.
        return ((Float.hashCode(height) * 31 + Float.hashCode(width)) * 31 + Float.hashCode(cornerRadius)) * 31
                + Float.hashCode(horizontalPadding);
    }
}
