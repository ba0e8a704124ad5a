/*
 * Lists the two authentication actions, SIGN_IN and SIGN_UP.
 */
package unnamed;

public enum AuthAction {
    SIGN_IN,
    SIGN_UP
}
