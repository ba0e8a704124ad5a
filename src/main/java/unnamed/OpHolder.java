package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class OpHolder {
    public final MutableState lazyOp = StateFlowKt.MutableStateFlow(new OpState());
    /**
     * Exposes lazyOp through ResultKt.asReadOnly for observers.
     */
    public final StateFlow state = ResultKt.asReadOnly(lazyOp);
}
