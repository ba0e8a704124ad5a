package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into [producerScope].
 */
class CollectFlowStateCoroutine(
    private val flow: Flow<Any?>,
    private val producerScope: ProduceStateScope<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = kotlinx.coroutines.flow.FlowCollector<Any?> { producerScope.value = it } // collectAsState: each value becomes the state value
        // Suspends until the flow completes; an endless flow runs until the scope is cancelled.
        flow.collect(collector)
    }
}
