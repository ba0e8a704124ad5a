/*
 * Five window display modes: Pip, Mini, Hidden, General and Fullscreen. Their ordinals follow this
 * declaration order.
 */
package unnamed;

public enum WindowMode {
    Pip,
    Mini,
    Hidden,
    General,
    Fullscreen;
}
