/*
 * Holds a ripple color that is always initialized to the unspecified color, with value equality
 * based on that color alone.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration() {
        long color = ColorKt.UnspecifiedColor;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof RippleConfiguration && color == ((RippleConfiguration) other).color) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only color feeds the hash, which keeps it consistent with equals.
        return Long.hashCode(color) * 31;
    }

    @Override
    public String toString() {
        // rippleAlpha is printed as a fixed null because the class stores no alpha value.
        return "RippleConfiguration(color=" + ColorValues.format(color)
        + ", rippleAlpha=null)";
    }
}
