/*
 * Enum with a single constant, SafeMode, and no fields or methods.
 */
package unnamed;

public enum SafeModeType2 {
    SafeMode
}
