/*
 * Applies block to the stored inputs, then cancels the scope with AnchoredDragFinishedSignal; an
 * exception from block skips the cancel.
 */
package unnamed

import kotlinx.coroutines.cancel

class LatestInputsRunner(
    private val block: suspend (Any?) -> Any?,
    private val latestInputs: Any?,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
) {

    suspend fun run() {
        block(latestInputs)
        coroutineScope.cancel(AnchoredDragFinishedSignal())
    }
}
