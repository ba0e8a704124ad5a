@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector as ScopedFlowCollector

/**
 * A [Flow] that runs the [block] on a wrapped collector before collecting [source].
 *
 * @param block the block of code to run.
 */
class ContextGuardedFlow<T>(
    val source: Flow<T>,
    val block: suspend FlowCollector<T>.() -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // invoke the block on a wrapper around the collector
        val tw = ScopedFlowCollector(collector, coroutineContext)
        // If block throws, the wrapper is still released, the exception propagates and source is
        // never collected.
        try {
            block(tw)
        } finally {
            // Complete interception even if an error occurs
            tw.releaseIntercepted()
        }

        // source is collected into the original collector, not the wrapper.
        source.collect(collector)
    }
}
