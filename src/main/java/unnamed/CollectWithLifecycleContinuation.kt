/*
 * Mirrors a flow into a produceState scope while the lifecycle is at least minActiveState;
 * repeatOnLifecycle starts collection each time that state is reached and cancels it when the
 * lifecycle drops below.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CollectWithLifecycleContinuation<T>(
    private val lifecycle: Lifecycle,
    private val minActiveState: Lifecycle.State,
    private val context: CoroutineContext,
    private val flow: Flow<T>,
) {

    suspend operator fun invoke(scope: ProduceStateScope<T>) {
        lifecycle.repeatOnLifecycle(minActiveState) {
            withContext(context) {
                // Each emission replaces the state value.
                flow.collect { scope.value = it }
            }
        }
    }
}
