/*
 * Loads experiment data from a remote API and keeps it in a local cache. fetchExperiments sends
 * the request through retryRequest, which retries I/O errors with growing pauses. On an
 * UnauthorizedException it asks tokenRefresher for a token once and repeats the call without
 * retries. Cache read and save failures are reported to CrashLogger and answered by clearing the
 * cache, so callers get null or nothing instead of an exception. CancellationException is rethrown
 * in the cache paths and the first fetch so coroutine cancellation still propagates.
 */
package ru.renritec.common.experiments.manager.data

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import unnamed.CrashLogger
import unnamed.ExperimentsApi
import unnamed.ExperimentsCache
import unnamed.ExperimentsSettings
import unnamed.FetchTokenUseCase
import unnamed.GetRefreshTokenUseCase

class ExperimentsManager(
    val api: ExperimentsApi,
    val cache: ExperimentsCache,
    val tokenRefresher: FetchTokenUseCase,
    val connectivity: GetRefreshTokenUseCase,
    val settings: ExperimentsSettings,
) {

    suspend fun clearCache() {
        cache.clear()
    }

    suspend fun fetchCached(): ExperimentsResponse? {
        return try {
            cache.getExperiments()
        } catch (e: CancellationException) {
            // Cancellation is passed on here because the broader Throwable catch below would
            // otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            CrashLogger.captureException(FetchCachedExperimentsException(e.message, e))
            // An unreadable cache is cleared and null is returned, so callers of this path never
            // see the exception.
            clearCache()
            null
        }
    }

    suspend fun fetchExperiments(
        dbg: Boolean,
        tk: String,
        cid: String,
        cohort: String,
        ref: String?,
    ): ExperimentsResponse? {
        // retryRequest retries only IOException, so any other error lands in Result.failure at
        // once, and an IOException lands there after the fifth attempt.
        val result = try {
            Result.success(
                retryRequest {
                    api.fetchExperiments(
                        dbg = dbg,
                        tk = tk,
                        cid = cid,
                        cohort = cohort,
                        ref = ref
                    )
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // A success returns the response straight away; only failures go on to the recovery below.
        val error = result.exceptionOrNull() ?: return result.getOrNull()

        // runCatching turns any error raised during recovery, including one from the repeated
        // request, into null.
        return runCatching {
            when (error) {
                is UnauthorizedException -> {
                    CrashLogger.addBreadcrumb("Получили 401 ошибку на запрос /split")

                    val token = error.token
                    if (token.isNullOrEmpty()) {
                        CrashLogger.captureException(NoTokenProvidedException())
                    }

                    // Получаем токен сами
                    val fetched = tokenRefresher.invoke(token)
                    if (!fetched) {
                        // нет токена нет дальнейших запросов
                        return@runCatching null
                    }

                    // токен обновлён, повторяем запрос с новым токеном
                    val refreshToken = connectivity.invoke()

                    // This second request is made only once, outside retryRequest.
                    api.fetchExperiments(tk, cid, cohort, ref, refreshToken)
                }
                is IOException -> {
                    CrashLogger.captureException(ExperimentsIoException(error))
                    // An IOException reaching this point has already used all five attempts.
                    null
                }
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Example: if attempts 1 to 4 fail with IOException, the waits before the next try are 1, 2, 3
     * and 4 seconds, and a fifth IOException is rethrown, so the waiting is at most 10 seconds in
     * total. Any other exception leaves at once.
     */
    suspend fun retryRequest(request: suspend () -> ExperimentsResponse): ExperimentsResponse {
        var counter = 0
        while (true) {
            counter++
            try {
                CrashLogger.addBreadcrumb("Начинаем запрос /split. Попытка $counter")
                return request.invoke()
            } catch (e: IOException) {
                if (counter >= MAX_RETRY_COUNT) {
                    throw e
                }
            }
            delay(counter * 1000L)
        }
    }

    companion object {
        private const val MAX_RETRY_COUNT = 5
    }

    suspend fun saveExperiments(response: ExperimentsResponse) {
        try {
            // The fetch time is written only after the save succeeds; if save throws, it stays
            // unchanged.
            cache.save(response)

            // обновляем время фечинга
            cache.setLastFetchTime(System.currentTimeMillis())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The error is logged and swallowed after the cache is cleared, so the caller is not
            // told that the save failed.
            CrashLogger.captureException(SaveExperimentsException(e.message, e))
            clearCache()
        }
    }

}
