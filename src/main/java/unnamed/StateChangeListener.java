package unnamed;

/**
 * Implementations report whether a StateChange is selected and receive each new boolean value.
 */
public interface StateChangeListener {
    boolean isSelected(StateChange stateChange);

    void onStateChanged(StateChange stateChange, boolean z);
}
