/*
 * Runs the progress channel loop on IO until it completes, then the mutation loop on the main
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshDataCoroutine(action: DelayAction) {
    withContext(Dispatchers.IO) {
        action.progressChannelLoop()
    }
    withContext(Dispatchers.Main.immediate) {
        action.mutationLoop()
    }
}
