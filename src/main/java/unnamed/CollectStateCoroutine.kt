package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class CollectStateCoroutine(
    private val context: CoroutineContext,
    private val thisCollectAsState: Flow<*>,
) : suspend (ScopedFlowCollector) -> Unit {
    override suspend operator fun invoke(collector: ScopedFlowCollector) {
        // With no extra context, collect directly in the caller's context; otherwise the whole
        // collection runs in the given context.
        if (context == EmptyCoroutineContext) {
            thisCollectAsState.collect(CollectorAdapter(collector, 2.toByte()))
        } else {
            withContext(
                context,
                block = StateProducer(thisCollectAsState, collector),
            )
        }
    }
}
