/*
 * Collects the upstream flow through a PredicateFlowCollector. An abort raised by that collector
 * ends collection quietly, and an abort raised anywhere else keeps propagating.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow that stops collecting [upstream] once its own collector aborts.
 */
internal class AbortableFlow(
    val upstream: Flow<Any?>,
    val function2: suspend (Any?) -> Boolean
) : Flow<Any?> {
    override suspend fun collect(taskManager: FlowCollector<Any?>) {
        val collector = PredicateFlowCollector(taskManager, function2)
        try {
            upstream.collect(collector)
        } catch (e: AbortFlowException) {
            // An abort owned by another collector belongs to an enclosing flow and is rethrown.
            // After our own abort, ensureActive still throws if this coroutine was cancelled.
            if (e.owner !== collector) {
                throw e
            }
            currentCoroutineContext().ensureActive()
        }
    }
}
