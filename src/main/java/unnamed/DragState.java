/*
 * Holds the state of one drag: the current item in snapshot state, a private copy of the starting
 * animation vector, the drag offset, a threshold and a tag. It also holds an active flag that
 * starts true. reset clears that flag and then runs the reset callback.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class DragState {
    public final NfPair pair;
    public final Object tag;
    public final long threshold;
    public final NoArgAction onReset;
    public final MutableState offsetState;
    public AnimationVector animationValue;
    public long dragOffset;
    public long lastFrameTime;
    public final MutableState active;

    public DragState(Object item, NfPair swipeCallbacks, AnimationVector position, long dragOffset, Object tag, long threshold, NoArgAction callback) {
        this.pair = swipeCallbacks;
        this.tag = tag;
        this.threshold = threshold;
        this.onReset = callback;

        this.offsetState = SnapshotStateKt.mutableStateOf(item, SnapshotStateKt.structuralEqualityPolicy());
        // Copies the vector so later changes to the caller's vector do not move this drag's value.
        this.animationValue = androidx.compose.animation.core.AnimationVectorsKt.copy(position);
        this.dragOffset = dragOffset;
        // Starts at Long.MIN_VALUE rather than at 0.
        this.lastFrameTime = Long.MIN_VALUE;
        this.active = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void reset() {
        ((MutableState) this.active).setValue(Boolean.FALSE);
        this.onReset.invoke();
    }
}
