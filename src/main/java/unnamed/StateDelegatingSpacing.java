/*
 * Padding whose four values are read from a snapshot state holding another PaddingValues. The
 * state starts at all zeros. Reads inside a composition are tracked, so replacing the stored
 * padding updates readers.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class StateDelegatingSpacing implements androidx.compose.foundation.layout.PaddingValues {
    /**
     * With the structural equality policy, writing padding equal to the current one does not count
     * as a change.
     */
    public final State state = SnapshotStateKt.mutableStateOf(new kf9(0.0f, 0.0f, 0.0f, 0.0f), SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Each accessor reads the state afresh on every call, so the values always reflect the current
     * snapshot.
     */
    @Override
    public final float a() {
        return ((androidx.compose.foundation.layout.PaddingValues) ((vad) this.state).getValue()).a();
    }

    @Override
    public final float b(LayoutDirection layoutDirection) {
        return ((androidx.compose.foundation.layout.PaddingValues) ((vad) this.state).getValue()).b(layoutDirection);
    }

    @Override
    public final float c(LayoutDirection layoutDirection) {
        return ((androidx.compose.foundation.layout.PaddingValues) ((vad) this.state).getValue()).c(layoutDirection);
    }

    @Override
    public final float d() {
        return ((androidx.compose.foundation.layout.PaddingValues) ((vad) this.state).getValue()).d();
    }
}
