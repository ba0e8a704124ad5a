/*
 * Modifier node that records the latest layout coordinator in snapshot state. The constructor
 * creates that state with a null start value and delegates to a CoordinatorNode whose observer
 * refers back to this node. Each onCoordinatorChanged call then writes the new coordinator into
 * the state, where snapshot readers see it.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class CoordinatorHolderNode extends DelegatingNode3 implements ComposeModifierOwner, CoordinatorCallback {
    public PendingValueEmitter content;
    public final FocusState coordinatorState;

    public CoordinatorHolderNode(PendingValueEmitter compose) {
        this.content = compose;
        this.coordinatorState = SnapshotStateKt.mutableStateOf(null, TaggedValue.LONG_TAG);
        delegate(new CoordinatorNode(null, null, new CoordinatorObserver(this, (byte) 6)));
    }

    @Override
    public final void onCoordinatorChanged(NodeCoordinator coordinator) {
        ((MutableState) this.coordinatorState).setValue(coordinator);
    }
}
