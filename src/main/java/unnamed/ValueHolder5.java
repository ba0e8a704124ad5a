/*
 * Abstract holder with current and target value accessors, a setter, no-op attach and detach hooks
 * for a Transition, and a Boolean snapshot state flag that starts false.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class ValueHolder5 {
    public final androidx.compose.runtime.MutableState flag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public abstract Object getValue();

    public void onAttach(androidx.compose.animation.core.Transition transition2) {
    }

    public void onDetach() {
    }

    public abstract Object getTargetValue();

    public abstract void setValue(Object obj);
}
