package unnamed;

/**
 * Colours of a design-system button variant: its content colours and its background.
 */
public final class ButtonStyle {

    public final ButtonTextColors colors;
    public final ButtonBackground background;

    public ButtonStyle(ButtonTextColors colors, ButtonBackground background) {
        this.colors = colors;
        this.background = background;
    }
}
