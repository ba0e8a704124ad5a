/*
 * Two-value enum with the constants MOBILE and TV, in that order.
 */
package unnamed;

public enum ScreenType2 {
    MOBILE,
    TV
}
