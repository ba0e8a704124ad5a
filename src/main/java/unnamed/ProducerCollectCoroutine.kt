/*
 * Builds a StateProducerScope from the FocusState result and the caller's coroutine context, then
 * runs the producer suspend function on it.
 */
package unnamed

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
class ProducerCollectCoroutine(
    private val producer: SuspendFunction2<StateProducerScope, Unit>,
    private val result: FocusState
) {
    suspend fun run(scope: CoroutineScope) {
        val collector = StateProducerScope(result, scope.getCoroutineContext())
        producer.invoke(collector)
    }
}
