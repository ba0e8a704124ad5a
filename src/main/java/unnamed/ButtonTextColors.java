/*
 * Pairs a variant's enabled and disabled content colours as an immutable value compared and hashed
 * by both ints.
 */
package unnamed;

/**
 * Content colours (text and icons) of a design-system button variant, as colour ints.
 */
public final class ButtonTextColors {

    public final int enabledColor;
    public final int disabledColor;

    public ButtonTextColors(int enabledColor, int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonTextColors)) return false;
        ButtonTextColors that = (ButtonTextColors) other;
        return enabledColor == that.enabledColor && disabledColor == that.disabledColor;
    }

    @Override
    public int hashCode() {
        // Plain int arithmetic that wraps on overflow, e.g. enabled 1 and disabled 2 hash to 33.
        return enabledColor * 31 + disabledColor;
    }
}
