package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Начинает сбор входящего Flow в текущем coroutine scope.
 */
class LaunchInSuspend(
    private val source: Flow<Any?>
) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends until source completes, and each emitted value is discarded.
        source.collect()
    }
}
