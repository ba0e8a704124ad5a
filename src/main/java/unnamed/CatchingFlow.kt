/*
 * Wraps a flow so that an exception thrown upstream during collection is passed, with the same
 * collector, to catchAction, which may emit replacements or rethrow.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class CatchingFlow(
    val upstream: Flow<Any?>,
    val catchAction: suspend (FlowCollector<Any?>, Throwable) -> Unit,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val cause = upstream.catchImpl(collector) // kotlinx Flow.catch body
        // A null cause means upstream completed normally.
        if (cause != null) {
            catchAction(collector, cause)
        }
    }
}
