package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow(
    val upstream: Flow<Any?>,
    val catchAction: suspend (FlowCollector<Any?>, Throwable) -> Unit,
) : Flow<Any?> {

    /**
     * catchAction runs only when upstream ended with a throwable. Normal completion does nothing.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val cause = AnimationSpecs2.collectCatching(upstream, collector)
        if (cause != null) {
            catchAction(collector, cause)
        }
    }
}
