/*
 * If the callback is enabled, passes the back-event channel to onBack as a flow, then throws
 * IllegalStateException unless onBack collected that flow to completion.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

internal class ProgressGuardCoroutine(
    private val callback: ToggleableCallback,
    private val onBack: suspend (Flow<*>) -> Unit,
    private val controller: BackCallbackController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!callback.enabled) {
            return
        }

        var completed = false
        val progress = controller.events
            .consumeAsFlow()
            .onCompletion { completed = true }

        onBack(progress)
        // onCompletion also runs when collection ends by cancellation or an error.
        check(completed) { "You must collect the progress flow" }
    }
}
