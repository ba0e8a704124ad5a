package unnamed

import kotlinx.coroutines.flow.Flow

class CatchingFlow(
    val upstream: Flow<Any?>,
    val catchAction: suspend (FlowCollector2, Throwable) -> Unit,
) : Flow<Any?> {

    /**
     * catchAction runs only when upstream ended with a throwable. Normal completion does nothing.
     */
    override suspend fun collect(collector: FlowCollector2) {
        val cause = AnimationSpecs2.collectCatching(upstream, collector)
        if (cause != null) {
            catchAction(collector, cause)
        }
    }
}
