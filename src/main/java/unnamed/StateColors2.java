/*
 * Holds three packed color values for the default, hover and active states with value semantics:
 * equals compares each pair with ColorUtils.equalsColor, hashCode mixes the three longs, and
 * toString prints them in hex.
 */
package unnamed;

public final class StateColors2 {
    public final long defaultColor;
    public final long hoverColor;
    public final long activeColor;

    public StateColors2(long defaultColor, long hoverColor, long activeColor) {
        this.defaultColor = defaultColor;
        this.hoverColor = hoverColor;
        this.activeColor = activeColor;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateColors2)) return false;
        StateColors2 that = (StateColors2) other;

        int colorCompanion = ColorSecondary.k;
        // All three pairs must match; a single differing color makes the objects unequal.
        if (ColorUtils.equalsColor(this.defaultColor, that.defaultColor)
                && ColorUtils.equalsColor(this.hoverColor, that.hoverColor)
                && ColorUtils.equalsColor(this.activeColor, that.activeColor)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int colorCompanion = ColorSecondary.k;
        int result = Long.hashCode(this.defaultColor);
        // Folds the default hash into hover's through Lerp.hash on result*31 with multiplier 31,
        // then adds active's hash without multiplying.
        result = Lerp.hash(result * 31, 31, this.hoverColor);
        int active = Long.hashCode(this.activeColor);
        return active + result;
    }

    public final String toString() {
        String defColor = ColorSecondary.toHex(this.defaultColor);
        String hoverColor = ColorSecondary.toHex(this.hoverColor);
        String activeColor = ColorSecondary.toHex(this.activeColor);
        // Produces State(default=..., hover=..., active=...) with each color formatted by
        // ColorSecondary.toHex.
        return ColorStateFactory.appendSuffix(ColorStateFactory.concat("State(default=", defColor, ", hover=", hoverColor, ", active="), activeColor, ")");
    }
}
