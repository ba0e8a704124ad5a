package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Passes every value through the transform before handing it on.
class ChainedFlowCollector(
    val upstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?,
) : FlowCollector<Any?> {
    /**
     * Suspends until both finish; a null result is still passed upstream.
     */
    override suspend fun emit(value: Any?) {
        val r = transform(value)
        upstream.emit(r)
    }
}
