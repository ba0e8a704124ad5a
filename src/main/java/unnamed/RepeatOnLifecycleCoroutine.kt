/*
 * Switches to Dispatchers.Main.immediate and runs a RepeatOnLifecycleContinuation for the
 * lifecycle, target state and block, passing the caller's scope and the new context's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RepeatOnLifecycleCoroutine(
    private val lifecycle: StateHolder4,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val block: suspend CoroutineScope.() -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main.immediate) {
            RepeatOnLifecycleContinuation(lifecycle, state, scope, block).invoke(this)
        }
    }
}
