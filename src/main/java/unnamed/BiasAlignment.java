/*
 * Positions an object inside a space from two biases and returns the offset packed into a long,
 * with x in the high 32 bits and y in the low 32 bits; equality and hashing use both bias values.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAlignment implements AlignmentRule {

    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public final long align(long objectSize, long spaceSize, LayoutDirection layoutDirection) {
        int spaceWidth = (int) (spaceSize >> 32);
        int objectWidth = (int) (objectSize >> 32);
        // Each axis gets half its free space, so a bias of -1 gives offset 0, 0 centres and 1 uses
        // all the free space. Example: space width 100 and object width 40 give freeSpaceX 30, so
        // bias 0 yields x = 30 * (0 + 1) = 30 and bias 1 yields 60.
        float freeSpaceX = (spaceWidth - objectWidth) / 2.0f;
        float freeSpaceY = (((int) (spaceSize & 0xFFFFFFFFL)) - ((int) (objectSize & 0xFFFFFFFFL))) / 2.0f;
        // Horizontal bias is mirrored for right-to-left layouts
        int ordinal = layoutDirection == LayoutDirection.Ltr ? 1 : -1;
        // In Rtl the bias sign flips, so a horizontal bias of -1 puts the object at the right
        // edge.
        float halfWidthDiff = freeSpaceX * ((ordinal * this.horizontalBias) + 1);
        float halfHeightDiff = freeSpaceY * (this.verticalBias + 1);
        int roundedHalfWidth = Math.round(halfWidthDiff);
        // The low word is masked so that a negative y cannot sign-extend over the x bits in the
        // high word.
        return (((long) roundedHalfWidth) << 32) | (Math.round(halfHeightDiff) & 0xFFFFFFFFL);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BiasAlignment)) return false;
        BiasAlignment that = (BiasAlignment) other;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.horizontalBias, that.horizontalBias) == 0 &&
               Float.compare(this.verticalBias, that.verticalBias) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.horizontalBias);
        result = 31 * result;
        return Float.hashCode(this.verticalBias) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BiasAlignment(horizontalBias=");
        sb.append(this.horizontalBias);
        sb.append(", verticalBias=");
        return ToStringHelper.appendAndClose(sb, this.verticalBias, ')');
    }
}
