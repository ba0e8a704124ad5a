/*
 * Immutable value holding a packed color; its elevation is always 0, so equality and hashing
 * depend only on the color and toString prints a zero elevation. DEFAULT wraps Color(0), which is
 * transparent black.
 */
package unnamed;

public final class ElevationGlow {
    public static final ElevationGlow DEFAULT;

    static {
        DEFAULT = new ElevationGlow(androidx.compose.ui.graphics.ColorKt.Color(0));
    }

    public final long elevationColor;

    public ElevationGlow(long elevationColor) {
        super();
        this.elevationColor = elevationColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ElevationGlow.class != other.getClass()) {
            return false;
        }
        // The elevation comparison is between two zero constants, so only elevationColor decides
        // inequality.
        if (this.elevationColor != ((ElevationGlow) other).elevationColor || !DpValue.isEqual(0.0f, 0.0f)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the color hash plus the hash of the fixed 0f elevation.
        return Float.hashCode(0.0f) + (Long.hashCode(this.elevationColor) * 31);
    }

    @Override
    public String toString() {
        return "Glow(" + "elevationColor=" + ColorValues.format(this.elevationColor) + ", elevation=" + DpValue.dpToString(0.0f) + ')';
    }
}
