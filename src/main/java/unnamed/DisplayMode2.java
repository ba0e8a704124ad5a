/*
 * Two-valued display mode: NONE or FULL.
 */
package unnamed;

public enum DisplayMode2 {
    NONE,
    FULL
}
