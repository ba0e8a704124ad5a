package unnamed;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class OpHolder {
    public final MutableState lazyOp = SnapshotStateKt.mutableStateOf(new OpState(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Exposes lazyOp through ResultKt.asReadOnly for observers.
     */
    public final StateFlow state = ResultKt.asReadOnly(lazyOp);
}
