/*
 * Lists five screen kinds, the last being UNKNOWN.
 */
package unnamed;

public enum ScreenKind {
    MAIN_SHOWCASE,
    KIDS_SHOWCASE,
    PROFILE_SCREEN,
    QR_AUTH_SCREEN,
    UNKNOWN
}
