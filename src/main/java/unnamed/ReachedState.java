/*
 * Enum with two constants: UNREACHED at ordinal 0 and REACHED at ordinal 1.
 */
package unnamed;

public enum ReachedState {
    UNREACHED,
    REACHED;

    ReachedState() {
    }
}
