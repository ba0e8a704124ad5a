/*
 * Coroutine body that copies each value emitted by a flow into a Compose produce-state scope,
 * collecting in place or, for a non-empty context, switching to it and letting StateProducer
 * collect.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import androidx.compose.runtime.ProduceStateScope as ScopedFlowCollector

internal class CollectStateCoroutine(
    private val context: CoroutineContext,
    private val thisCollectAsState: Flow<*>,
) : suspend (ScopedFlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: ScopedFlowCollector<Any?>) {
        // An empty context means nothing to switch to, so the extra withContext call is skipped.
        if (context == EmptyCoroutineContext) {
            thisCollectAsState.collect { collector.value = it }
        } else {
            withContext(
                context,
                block = StateProducer(thisCollectAsState, collector) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            )
        }
    }
}
