/*
 * Pairs a CallbackOwner with two initially empty, mutable hash sets for selected and pinned items.
 */
package unnamed;

import java.util.HashSet;

public final class SelectionState {
    public final HashSet selected;
    public final HashSet pinned;
    public final CallbackOwner owner;

    public SelectionState(CallbackOwner owner) {
        this.owner = owner;
        this.selected = new HashSet();
        this.pinned = new HashSet();
    }
}
