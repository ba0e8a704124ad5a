/*
 * Pushes every value of a lifecycle StateFlow into a Compose produceState scope, switching to the
 * given context first unless that context is empty.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class CollectLifecycleContinuation<T>(
    private val context: CoroutineContext,
    private val lifecycleState: StateFlow<T>,
    private val scope: ProduceStateScope<T>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Skipping withContext for an empty context keeps collection on the caller's dispatcher
        // without an extra context switch.
        if (context == EmptyCoroutineContext) {
            lifecycleState.collect { scope.value = it }
        } else {
            withContext(context) { lifecycleState.collect { scope.value = it } }
        }
    }
}
