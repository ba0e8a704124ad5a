/*
 * Holds a current value and a target value in two Compose snapshot states; both start at the
 * initial value and use structural equality.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class MutableValueHolder extends ValueHolder5 {
    public final MutableState currentState;
    public final MutableState previousState;

    public MutableValueHolder(Object initialValue) {
        this.currentState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.previousState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final Object getValue() {
        return ((MutableState) this.currentState).getValue();
    }

    /**
     * Only currentState changes here; within this class previousState keeps the initial value,
     * which getTargetValue returns.
     */
    @Override
    public final void setValue(Object newValue) {
        ((MutableState) this.currentState).setValue(newValue);
    }

    @Override
    public final Object getTargetValue() {
        return ((MutableState) this.previousState).getValue();
    }
}
