package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class OpHolder {
    public final MutableState lazyOp = LoadStates.wrapNullable(new OpState());
    /**
     * Exposes lazyOp through ResultKt.asReadOnly for observers.
     */
    public final StateFlow state = ResultKt.asReadOnly(lazyOp);
}
