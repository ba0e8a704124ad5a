/*
 * Immutable key made of two colors stored as longs and a Brush, with value equality over all three
 * fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

public final class ColoredRangeKey {
    public final long startColor;
    public final long endColor;
    public final Brush brush;

    public ColoredRangeKey(final long startColor, final long endColor, final Brush brush) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.brush = brush;
    }

    @Override
    public final boolean equals(final Object that) {
		if (this != that) {
			// Colors compare by raw long value, and the brush through Objects2.areEqual.
			if (that instanceof ColoredRangeKey) {
				final ColoredRangeKey other = (ColoredRangeKey) that;
				final long otherStartColor = other.startColor;
				Object colorDefault = androidx.compose.ui.graphics.Color.Companion;
				if (this.startColor == otherStartColor
						&& this.endColor == other.endColor
						&& Objects2.areEqual(this.brush, other.brush)
				) {
					return true;
				}
			}
			return false;
		}
		return true;
    }

    @Override
    public final int hashCode() {
        Object colorDefault = androidx.compose.ui.graphics.Color.Companion;
        // Example: startColor 1 and endColor 2 give (2 + 1 * 31) * 31 = 1023, and the brush's hash
        // is then added to that.
        final int hash = ((Long.hashCode(this.endColor) + (Long.hashCode(this.startColor) * 31)) * 31);
		final Brush brush = this.brush;
		return brush.hashCode() + hash;
    }
}
