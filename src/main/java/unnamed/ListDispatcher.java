/*
 * Keeps queue state that starts at QueueState.INITIAL. Each enqueue passes both lists and the
 * pending value to a ListUpdate, then clears pending so it is applied only once.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ListDispatcher
{
    public final MutableState state;
    public Object pending;
    
    public ListDispatcher() {
        this.state = StateFlowKt.MutableStateFlow(QueueState.INITIAL);
    }
    
    public final void enqueue(final List queue, final List autoplayQueue) {
        this.state.update(null, new ListUpdate(queue, autoplayQueue, this.pending));
        this.pending = null;
    }
}
