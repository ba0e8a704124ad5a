/*
 * Lists four start modes as plain constants with no extra state.
 */
package unnamed;

public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;
}
