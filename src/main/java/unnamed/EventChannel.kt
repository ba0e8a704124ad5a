package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers

class EventChannel : zqe {

    companion object

    val events = uo8.e(Integer.MAX_VALUE, 4, BufferOverflow.SUSPEND)
    val signals = ewc.a(Integer.MAX_VALUE, Integer.MAX_VALUE, BufferOverflow.SUSPEND)

    init {
        CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, null, cre(this, null), 3)
    }

    /**
     * Returns Nothing, so collection ends only by exception or cancellation.
     */
    override suspend fun a(collector: i25): Nothing {
        signals.a(collector)
    }
}
