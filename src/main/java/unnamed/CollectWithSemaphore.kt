package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Semaphore

// Collects the inner flow and always gives the permit back, also when collecting fails.
internal suspend inline fun <T> Flow<T>.collectWithSemaphore(
    collector: FlowCollector<T>,
    semaphore: Semaphore,
) {
    try {
        collect(collector)
    } finally {
        semaphore.release()
    }
}
