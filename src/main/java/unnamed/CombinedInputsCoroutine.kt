package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private suspend fun <T, R> CoroutineScope.combineInputs(
    block: suspend (T) -> R,
    latestInputs: T,
    coroutineScope: CoroutineScope,
) {
    // Cancellation happens only after block returns normally. An exception from block skips it.
    block(latestInputs)

    // signal the enclosing scope that the block has finished
    coroutineScope.cancel(AnchoredDragFinishedSignal())
}
