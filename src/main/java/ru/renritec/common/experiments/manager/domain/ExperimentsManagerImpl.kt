/*
 * Loads experiments once, at construction, and publishes the first result into a state flow that
 * callers read or wait on. The fresh and cached fetches start in parallel on an IO scope. The
 * cache is used if the fresh fetch has not finished within 200 ms or returns null. Every write
 * goes through emitIfEmpty, so whichever source lands first wins and later results are dropped.
 * Fresh results are still saved to the repository even when they are not published.
 */
package ru.renritec.common.experiments.manager.domain

import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.common.experiments.core.ExperimentsHolder
import ru.renritec.common.experiments.core.ExperimentsManager

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.days

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import ru.renritec.common.experiments.manager.data.ExperimentsResponse

class ExperimentsManagerImpl(
    private val coroutineScope: CoroutineScope,
    private val experimentsMapper: ExperimentsMapper,
    private val dispatchersProvider: DispatchersProvider,
    private val experimentsRepository: ExperimentsRepository,
) : ExperimentsManager {

    private companion object {

        /**
         * Five days, or 432,000,000 ms; a cache older than this is treated as expired.
         */
        val CACHE_MAX_AGE_MS = 5.days.inWholeMilliseconds
    }

    private val ioScope = CoroutineScope(context = dispatchersProvider.io)

    /**
     * Null means nothing is loaded yet; it changes only through emitIfEmpty.
     */
    private val experimentsState = MutableStateFlow<ExperimentsHolder?>(value = null)

    init {
        ioScope.launch {
            val experimentsRequest = async { experimentsRepository.fetchFreshExperiments() }
            val experimentsCacheRequest = async { experimentsRepository.fetchCachedExperiments() }
            val cacheFallbackJob = async {
                // даем запросу на получение новых экспериментов время 200мс
                delay(timeMillis = 200)
                // Still active means the fresh fetch did not complete within the 200 ms window.
                if (experimentsRequest.isActive) {
                    // если за это время не пришли, используем кеш
                    updateExperimentsFromCache(experimentsCacheRequest = experimentsCacheRequest)
                }
            }
            val experiments = experimentsRequest.await()
            // Stops a fallback that is still waiting, so a fresh result that arrives in time does
            // not trigger a cache read.
            cacheFallbackJob.cancel()
            if (experiments == null) {
                // если не удалось получить эксперименты, то пробуем использовать кеш
                updateExperimentsFromCache(experimentsCacheRequest = experimentsCacheRequest)
            } else {
                experimentsState.emitIfEmpty {
                    experimentsMapper.map(experimentsResponse = experiments)
                }
                experimentsRepository.saveExperiments(experiments = experiments)
            }
        }
    }

    private suspend fun updateExperimentsFromCache(experimentsCacheRequest: Deferred<ExperimentsResponse?>) {
        // если нет экспериментов в кэше или время их жизни превышает допустимую, то обнуляем их
        val isExpired = ((System.currentTimeMillis()) - (experimentsRepository.getLastCacheUpdateTimeMs() ?: 0L)) > CACHE_MAX_AGE_MS
        if (isExpired) {
            experimentsState.emitIfEmpty { // чтобы не перезаписать новые эксперименты
                // Publishes whatever the mapper builds from a null response, so callers blocked in
                // await are released even without data.
                experimentsMapper.map(experimentsResponse = null)
            }
            experimentsRepository.clearCache()
        } else {
            val cachedExperiments = experimentsCacheRequest.await()
            experimentsState.emitIfEmpty {
                experimentsMapper.map(experimentsResponse = cachedExperiments)
            }
        }
    }

    override fun <T : ExperimentsHolder> getCurrentExperiments(): T? = experimentsState.value as? T

    /**
     * Returns at once if a value is present. Otherwise it collects the flow in the injected scope
     * until the first non-null value, resumes with that value, then cancels the collector.
     */
    override suspend fun <T : ExperimentsHolder> await(): T? = experimentsState.value as? T ?: suspendCancellableCoroutine { continuation ->
        val job = coroutineScope.launch {
            experimentsState.collect {
                if (it != null) {
                    continuation.resume(it as T)
                    cancel()
                }
            }
        }
        // Cancelling the caller also stops the collector.
        continuation.invokeOnCancellation {
            job.cancel()
        }
    }

    /**
     * The supplier runs before the check, so mapping happens even when its result is discarded. On
     * a state flow, firstOrNull returns the current value.
     */
    private suspend fun MutableStateFlow<ExperimentsHolder?>.emitIfEmpty(supplier: () -> ExperimentsHolder) {
        val experiments = supplier()
        val firstValue = this.firstOrNull()
        if (firstValue == null) {
            emit(value = experiments)
        }
    }
}
