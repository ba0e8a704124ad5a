package unnamed;

/** Colour of an {@link IconModel}'s icon (written from its callers: IconView's default model). */
public enum IconColor {
    PRIMARY
}
