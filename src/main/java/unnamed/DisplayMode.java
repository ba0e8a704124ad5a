/*
 * Enumerates five display modes and shares one GestureModifier instance as Companion.
 */
package unnamed;

public enum DisplayMode {
    Pip,
    Mini,
    Hidden,
    General,
    Fullscreen;

    public static final GestureModifier Companion = new GestureModifier((byte)0);
}
