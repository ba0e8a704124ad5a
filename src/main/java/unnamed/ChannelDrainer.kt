/*
 * Iterates the worker's actions in order, switching to the worker's dispatcher to handle each one
 * before taking the next.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private class ChannelDrainer(
    private val worker: ChannelWorker,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (action in worker.actions) {
            withContext(worker.dispatcher) {
                worker.handle(action)
            }
        }
    }
}
