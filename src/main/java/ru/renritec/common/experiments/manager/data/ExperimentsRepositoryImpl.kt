/*
 * Reads, refreshes and saves experiment responses through a network source and a local cache,
 * turning failures into null results or silent returns instead of thrown errors. Each operation
 * wraps its data-source call in a Result, and rethrows CancellationException so coroutine
 * cancellation still propagates. Cache read and write failures are reported to ExceptionLogger and
 * wipe the cache. Network failures are only logged, and only in debug builds.
 */
package ru.renritec.common.experiments.manager.data

import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import ru.renritec.common.experiments.manager.domain.ExperimentsRepository
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.utils.logger.Logger.LogLevel
import ru.renritec.multiplatform.core.utils.logger.isDebug

internal class ExperimentsRepositoryImpl(
    private val experimentsNetworkDataSource: ExperimentsNetworkDataSource,
    private val experimentsLocalDataSource: ExperimentsLocalDataSource
) : ExperimentsRepository {

    /**
     * Returns null when the local read throws, after the broken cache has been cleared.
     */
    override suspend fun fetchCachedExperiments(): ExperimentsResponse? {
        val result = try {
            Result.success(experimentsLocalDataSource.getExperiments())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.onFailure {
            if (isDebug()) {
                Napier.log(
                    LogLevel.DEBUG.napierLogLevel,
                    "Experiments",
                    message = "Ошибка при получении экспериментов из кэша $it"
                )
            }
            ExceptionLogger.recordException(FetchCachedExperimentsException(it.message.orEmpty(), it))
            // A broken cache is dropped so that it gets refilled from the backend
            clearCache()
        }.getOrNull()
    }

    /**
     * A failed request returns null but leaves the existing cache and its timestamp untouched, so
     * older cached experiments remain readable.
     */
    override suspend fun fetchFreshExperiments(): ExperimentsResponse? {
        val result = try {
            Result.success(experimentsNetworkDataSource.fetchExperiments())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.onFailure {
            if (isDebug()) {
                Napier.log(
                    LogLevel.DEBUG.napierLogLevel,
                    "Experiments",
                    message = "Ошибка при получении экспериментов с бека $it"
                )
            }
        }.getOrNull()
    }

    override suspend fun saveExperiments(experiments: ExperimentsResponse) {
        val result = try {
            experimentsLocalDataSource.saveExperiments(experiments)
            // The timestamp is written only after the data was saved without error. If either
            // write throws, both are dropped by the clear below.
            experimentsLocalDataSource.saveLastUpdateTimeMs(System.currentTimeMillis())
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure {
            if (isDebug()) {
                Napier.log(
                    LogLevel.DEBUG.napierLogLevel,
                    "Experiments",
                    message = "Ошибка при сохранении экспериментов в кэш $it"
                )
            }
            ExceptionLogger.recordException(SaveExperimentsException(it.message.orEmpty(), it))
            clearCache()
        }
    }

    override suspend fun getLastCacheUpdateTimeMs(): Long? {
        return experimentsLocalDataSource.getLastUpdateTimeMs()
    }

    override suspend fun clearCache() {
        experimentsLocalDataSource.clear()
    }
}
