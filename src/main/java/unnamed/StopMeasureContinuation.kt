package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Calls [stopMeasure] so that a throwing stopper never propagates.
 */
class StopMeasureContinuation(
    private val stopMeasure: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Result is discarded, so a failure is neither logged nor rethrown.
        runCatching {
            stopMeasure()
        }
    }
}
