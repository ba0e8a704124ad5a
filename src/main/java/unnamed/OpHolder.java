/*
 * Holds a mutable state flow seeded with a new OpState and exposes it to observers as the
 * read-only state.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OpHolder {
    public final MutableStateFlow lazyOp = StateFlowKt.MutableStateFlow(new OpState());
    public final StateFlow state = FlowKt.asStateFlow(lazyOp);
}
