/*
 * Holds one fragment together with its index, a hidden flag and a current and target lifecycle
 * state. The two-argument constructor builds a visible entry and the three-argument constructor
 * builds a hidden one, and both start each lifecycle state at RESUMED. The no-argument constructor
 * leaves every field at its Java default. All fields are public and mutable, so callers read and
 * change them directly.
 */
package unnamed;

public final class FragmentState {
    public int firstCustomValue;
    public int secondCustomValue;
    public int thirdCustomValue;
    public int fourthCustomValue;
    public int fragmentIndex;
    public androidx.fragment.app.Fragment fragment;
    public boolean hidden;
    public androidx.lifecycle.Lifecycle.State currentState;
    public androidx.lifecycle.Lifecycle.State targetState;

    /**
     * The container id is stored as fragmentIndex, and the entry starts visible with both
     * lifecycle states at RESUMED.
     */
    public FragmentState(int fragmentContainerId, androidx.fragment.app.Fragment fragment) {
        this.fragmentIndex = fragmentContainerId;
        this.fragment = fragment;
        this.hidden = false;
        androidx.lifecycle.Lifecycle.State maxState = androidx.lifecycle.Lifecycle.State.RESUMED;
        this.currentState = maxState;
        this.targetState = maxState;
    }

    /**
     * Matches the two-argument constructor except that the entry starts hidden; the mode argument
     * is not read.
     */
    public FragmentState(int fragmentContainerId, androidx.fragment.app.Fragment fragment, int mode) {
        this.fragmentIndex = fragmentContainerId;
        this.fragment = fragment;
        this.hidden = true;
        androidx.lifecycle.Lifecycle.State maxState = androidx.lifecycle.Lifecycle.State.RESUMED;
        this.currentState = maxState;
        this.targetState = maxState;
    }

    /**
     * Leaves the fragment and both states null, the index 0 and hidden false.
     */
    public FragmentState() {
    }
}
