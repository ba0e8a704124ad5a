/*
 * Lists the three selectable app theme values: SYSTEM, LIGHT and DARK.
 */
package unnamed;

public enum AppTheme {
    SYSTEM,
    LIGHT,
    DARK;

}
