package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class StateHolder implements SourceProvider {

    public final Transition2 source;

    public final State state;

    public StateHolder(Transition2 transitionState) {
        this.source = transitionState;
        // State starts at zero milliseconds, and source never changes after construction.
        this.state = SnapshotStateKt.mutableStateOf(new Millis((long) 0 ), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final Transition2 getSource() {
        return this.source;
    }
}
