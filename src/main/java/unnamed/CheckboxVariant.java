package unnamed;

/**
 * Visual variant of the design-system checkbox. ERROR draws the error border/background
 * (StatusIndicatorView); every model defaults to DEFAULT.
 */
public enum CheckboxVariant {
    DEFAULT,
    ERROR
}
