package unnamed;

/** State of the design-system switch. */
public enum SwitchState {
    DEFAULT,
    DISABLED,
    LOADING
}
