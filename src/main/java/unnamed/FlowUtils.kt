package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object FlowUtils {
    /** Collects the flow in the scope, handing each value to the handler. */
    @JvmStatic
    fun <T> launchCollect(flow: Flow<T>, scope: CoroutineScope, handler: suspend (T) -> Unit): Job =
        flow.onEach(handler).launchIn(scope)
}
