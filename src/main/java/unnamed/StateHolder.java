/*
 * Pairs a Transition with a snapshot-backed State starting at a Millis of 0, using structural
 * equality so that writing an equal value does not notify readers.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;

public final class StateHolder {

    public final Transition source;

    public final State state;

    public StateHolder(Transition transitionState) {
        this.source = transitionState;
        this.state = SnapshotStateKt.mutableStateOf(new Millis((long) 0 ), SnapshotStateKt.structuralEqualityPolicy());
    }

    public final Transition getSource() {
        return this.source;
    }
}
