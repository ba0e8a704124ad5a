/*
 * Holds three colours and builds from them, once in the constructor, the ColorStateList that
 * Filter.apply gets. Equality and hashing use only the colours, since the list follows from them.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * Background of a design-system button variant: its colours by view state (pressed, disabled,
 * enabled) as the {@code filter} that {@link Filter#apply} gives the container.
 */
public final class ButtonBackground {

    public final int enabledColor;
    public final int pressedColor;
    public final int disabledColor;
    public final ColorStateList filter;

    public ButtonBackground(int enabledColor, int pressedColor, int disabledColor) {
        this.enabledColor = enabledColor;
        this.pressedColor = pressedColor;
        this.disabledColor = disabledColor;
        // ColorStateList takes the first matching state set, so disabled wins even while pressed,
        // and the empty set, which matches every state, must stay last.
        this.filter = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[0]},
                new int[]{disabledColor, pressedColor, enabledColor});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonBackground)) return false;
        ButtonBackground that = (ButtonBackground) other;
        return enabledColor == that.enabledColor && pressedColor == that.pressedColor
                && disabledColor == that.disabledColor;
    }

    @Override
    public int hashCode() {
        return (enabledColor * 31 + pressedColor) * 31 + disabledColor;
    }
}
