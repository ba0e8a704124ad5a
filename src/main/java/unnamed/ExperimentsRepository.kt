/*
 * Keeps resolved experiments in a state flow that starts null and is written only while it is
 * still null, using either resolver defaults or a loaded response. Loading starts in the
 * background on construction. getExperiments returns the cached holder or suspends until one
 * appears. fetchIfExpired chooses the source from the stored last-fetch time. refreshExperiments
 * resets the cache to null before reloading.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.common.experiments.manager.data.ExperimentsManager
import ru.renritec.common.experiments.manager.domain.ExperimentResolver

class ExperimentsRepository(
    val source: ExperimentResolver,
    coroutineContext: Holder2,
    val remoteDataSource: ExperimentsManager,
    private val preferences: TokenStorage,
    private val resampling: ExperimentsStore,
    private val logger: TokenStorage,
) : ExperimentsSource, ExperimentsLifecycle<TvExperimentsHolder?> {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext.dispatcher)

    private val cachedState = MutableStateFlow<TvExperimentsHolder?>(null)
    val loadingState = MutableStateFlow<TvExperimentsHolder?>(null)

    init {
        scope.launch { loadExperiments(true) }
    }

    suspend fun getExperiments(): TvExperimentsHolder? {
        val value = cachedState.value
        if (value == null) {
            // Waits until the experiments have been loaded
            return suspendCancellableCoroutine { continuation ->
                val job = scope.launch {
                    // Resumes with the first non-null value, and returns at once if the flow
                    // already holds one.
                    continuation.resume(cachedState.filterNotNull().first())
                }
                continuation.invokeOnCancellation {
                    job.cancel()
                }
            }
        }
        return value
    }

    private suspend fun updateState(stateFlow: MutableStateFlow<TvExperimentsHolder?>, block: suspend () -> TvExperimentsHolder?) {
        val newState = block()
        // On a state flow, first() returns the current value, so an existing non-null state is
        // never overwritten.
        if (stateFlow.first() == null) {
            stateFlow.emit(newState)
        }
    }

    suspend fun fetchIfExpired(loader: ExperimentsLoader) {
        val lastFetch = remoteDataSource.storage.dataStore.data
            .map { it[ExperimentsStorage.LAST_FETCH_TIME] }
            .first() ?: 0L
        val now = System.currentTimeMillis()

        // The TTL is 5 days, or 432,000,000 ms. A fetch 6 days ago gives 518,400,000 >
        // 432,000,000, so it counts as expired.
        val isExpired = now - lastFetch > CACHE_TTL_MILLIS

        if (isExpired || lastFetch == 0L) {
            updateState(cachedState) {
                source.resolveDefault()
            }
            remoteDataSource.clearCache()
            return
        }

        val response = loader.load()
        updateState(cachedState) {
            source.resolve(response)
        }
    }

    suspend fun refreshExperiments() {
        // Reset first, otherwise updateState would keep the old holder.
        cachedState.value = null

        remoteDataSource.clearCache()
        scope.launch { loadExperiments(false) }
        getExperiments()
    }

    companion object {
        private val CACHE_TTL_MILLIS = 5.days.inWholeMilliseconds
    }
}
