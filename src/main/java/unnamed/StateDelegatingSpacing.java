package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class StateDelegatingSpacing implements if9 {
    public final State state = SnapshotStateKt.mutableStateOf(new kf9(0.0f, 0.0f, 0.0f, 0.0f), SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public final float a() {
        return ((if9) ((vad) this.state).getValue()).a();
    }

    @Override
    public final float b(LayoutDirection layoutDirection) {
        return ((if9) ((vad) this.state).getValue()).b(layoutDirection);
    }

    @Override
    public final float c(LayoutDirection layoutDirection) {
        return ((if9) ((vad) this.state).getValue()).c(layoutDirection);
    }

    @Override
    public final float d() {
        return ((if9) ((vad) this.state).getValue()).d();
    }
}
