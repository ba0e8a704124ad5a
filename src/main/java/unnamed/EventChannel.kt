/*
 * Relays values sent into an unbounded channel into a replaying shared flow, which is what
 * collectors of this Flow observe.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventChannel : Flow<Any?> {

    companion object

    val events = Channel<Any?>(Integer.MAX_VALUE, BufferOverflow.SUSPEND)
    /**
     * Replay and extra buffer are both Integer.MAX_VALUE, so a late collector still receives every
     * event emitted before it started.
     */
    val signals = MutableSharedFlow<Any?>(Integer.MAX_VALUE, Integer.MAX_VALUE, BufferOverflow.SUSPEND)

    init {
        // Runs on an IO scope and forwards each channel item to signals in the order it was sent.
        CoroutineScope(Dispatchers.IO).launch { for (event in events) signals.emit(event) }
    }

    /**
     * Never returns normally, because collecting a shared flow ends only by cancellation.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        signals.collect(collector)
    }
}
