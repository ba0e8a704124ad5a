package unnamed;

/**
 * Content dimensions of a design-system button, in pixels: icon size and the spacing between
 * content parts.
 */
public final class ButtonContentSize {

    public final float iconSize;
    public final float spacing;

    public ButtonContentSize(float iconSize, float spacing) {
        this.iconSize = iconSize;
        this.spacing = spacing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonContentSize)) return false;
        ButtonContentSize that = (ButtonContentSize) other;
        return Float.compare(iconSize, that.iconSize) == 0 && Float.compare(spacing, that.spacing) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(iconSize) * 31 + Float.hashCode(spacing);
    }
}
