/*
 * Waits 200 ms, then asks the repository to fetch if expired, but only while the fresh-experiments
 * fetch is still active, passing the cached-experiment deferred along.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

class ExperimentFetchWaiter(
    private val freshExperimentsDeferred: Deferred<*>,
    private val repository: ExperimentsRepository,
    private val cachedExperimentDeferred: Deferred<*>,
) {
    suspend fun run() {
        delay(200)
        if (freshExperimentsDeferred.isActive) {
            repository.fetchIfExpired(
                cachedExperimentDeferred = cachedExperimentDeferred,
            )
        }
    }
}
