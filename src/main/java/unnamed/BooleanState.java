/*
 * Wraps a boolean in Compose snapshot state with structural equality, so writing an equal value is
 * not a change; getSelf returns the wrapper itself.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.SnapshotStateKt;

public final class BooleanState implements SelfProvider {
    public final androidx.compose.runtime.MutableState state;

    public BooleanState(boolean isSelected) {
        this.state = SnapshotStateKt.mutableStateOf(isSelected, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final Object getSelf() {
        return this;
    }
}
