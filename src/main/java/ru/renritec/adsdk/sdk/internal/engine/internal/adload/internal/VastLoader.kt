/*
 * Downloads a VAST document and follows its wrapper chain until a final ad or an error, then
 * returns the outcome as a Result. loadVast runs the recursive loadVastInternal under a timeout
 * and shares two sets across every level: URLs already opened, for loop detection, and error
 * tracking URLs gathered from each parsed document. Fetching runs on the IO dispatcher and parsing
 * on Default. As the recursion unwinds, each wrapper copies its tracking and id data onto the
 * inner result. On error, timeout or exception, all gathered error URLs are reported with a code
 * and a VastException is returned.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload.internal

import factory.ErrorTrackerFactory
import parser.VastParser
import model.ParsedVast
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import ru.renritec.adsdk.sdk.internal.aderror.AdErrorTrackerManager
import ru.renritec.adsdk.sdk.internal.vast.repository.VastRepository
import ru.renritec.adsdk.sdk.internal.vast.repository.model.Vast

internal class VastLoader(
    id: String
) {
    /**
     * Prefixes every log line with the loader id so parallel loads can be told apart.
     */
    private val tag = "[$id] VastLoadManager"
    private val vastRepository: VastRepository = ErrorTrackerFactory.createVastRepository()

    private suspend fun getVast(url: String): Result<Vast> {
        return withContext(Dispatchers.IO) {
            vastRepository.fetch(url)
        }
    }

    /**
     * Рекурсивно открывает цепочку вастов
     * - Скачивает VAST по адресу
     * - Передает на парсинг
     * - Проверяет результат
     * - Если в результате wrapper, рекурсивно открывает его
     */
    private suspend fun loadVastInternal(
        size: Int,
        url: String,
        knownUrls: MutableSet<String>,
        errorUrls: MutableSet<String>,
    ): ParsedVast {
        // Depth starts at 0, so levels 0 through 4 are fetched (the root plus four redirects) and
        // a call at level 5 returns error 302 without fetching.
        if (size > 4) {
            // не больше 4 редиректов
            Log.e("AdSDK", "$tag : достигнут лимит вложенности (4)")
            return ParsedVast.Error(302)
        }
        // Set.add returns false when the URL is already present, so a wrapper pointing back into
        // its own chain stops with 302 instead of looping until the limit.
        if (!knownUrls.add(url)) {
            // этот url уже открывался в цепочке
            Log.e("AdSDK", "$tag : обнаружена цикличная зависимость")
            return ParsedVast.Error(302)
        }

        // Stays 200 unless the fetch failed with an HttpException: a 404 yields Error(100,
        // httpCode = 404), while a non-HTTP failure yields plain Error(100).
        var httpCode = 200
        val vast = getVast(url)
        vast.exceptionOrNull()?.let { throwable ->
            Log.e("AdSDK", "$tag : ошибка загрузки VAST: $throwable")
            if (throwable is HttpException) {
                httpCode = throwable.code()
            }
        }
        val vastBody = vast.getOrNull() ?: run {
            return when {
                httpCode != 200 -> ParsedVast.Error(100, httpCode = httpCode)
                else -> ParsedVast.Error(100)
            }
        }

        Log.d("AdSDK", "$tag : VAST загружен, url = $url")
        val result = withContext(Dispatchers.Default) {
            VastParser.parse(vastBody)
        }
        // Error URLs are collected before the result type is checked, so URLs from a document that
        // parses as an error are still reported by loadVast.
        result.errorUrls?.let { errorUrls.addAll(it) }

        val wrapperResponse = when (result) {
            is ParsedVast.Success -> {
                return result
            }

            is ParsedVast.Error -> {
                return result
            }

            is ParsedVast.Wrapper -> {
                result
            }
        }

        // Each wrapper level waits for the whole inner chain before merging, so the outermost
        // wrapper's values are applied last.
        val recursiveResult = loadVastInternal(size + 1, wrapperResponse.nextVastUrl, knownUrls, errorUrls)
        val vastResult = withContext(Dispatchers.Default) {
            when (recursiveResult) {
                is ParsedVast.Success -> {
                    // Для успешного VAST добавляем информацию из обертки
                    recursiveResult.impressionUrls = wrapperResponse.impressionUrls
                    recursiveResult.clickUrls = wrapperResponse.clickUrls
                    recursiveResult.creativeUrls = wrapperResponse.creativeUrls
                    recursiveResult.campaignId = wrapperResponse.campaignId
                    recursiveResult.ownerId = wrapperResponse.ownerId
                    recursiveResult.adId = wrapperResponse.adId
                    // A non-empty inner tracking source is merged in place with the wrapper's; an
                    // empty or null one is replaced by the wrapper's source.
                    recursiveResult.trackingSource = recursiveResult.trackingSource?.takeIf { !it.isEmpty() }?.apply { merge(wrapperResponse.trackingSource) }
                        ?: wrapperResponse.trackingSource
                    recursiveResult.errorUrls = recursiveResult.errorUrls?.takeIf { it.isNotEmpty() }?.apply { wrapperResponse.errorUrls?.let { addAll(it) } }
                        ?: wrapperResponse.errorUrls
                    recursiveResult
                }

                is ParsedVast.Error -> {
                    // Для ошибки из рекурсии распространяем её выше, добавляя URL из обертки
                    recursiveResult.errorUrls = recursiveResult.errorUrls?.takeIf { it.isNotEmpty() }?.apply { wrapperResponse.errorUrls?.let { addAll(it) } }
                        ?: wrapperResponse.errorUrls
                    recursiveResult.ownerId = wrapperResponse.ownerId
                    recursiveResult.campaignId = wrapperResponse.campaignId
                    recursiveResult.adId = wrapperResponse.adId
                    recursiveResult
                }

                is ParsedVast.Wrapper -> {
                    Log.e("AdSDK", "VastMerger : Невозможный кейс мержа двух врапперов")
                    // The branches above return only Success or Error, so a Wrapper here is
                    // unexpected and is turned into error 302.
                    ParsedVast.Error(302)
                }
            }
        }
        return vastResult
    }

    suspend fun loadVast(timeoutMs: Long, url: String): Result<ParsedVast> {
        val knownUrls = HashSet<String>()
        val errorUrls = HashSet<String>()
        try {
            Log.d("AdSDK", "$tag : начинаю загружать VAST, таймаут = $timeoutMs ms, url = $url")
            // On timeout, withTimeout throws TimeoutCancellationException, caught below so the
            // partly filled errorUrls can still be reported with code 301.
            val result = withTimeout(timeoutMs) {
                loadVastInternal(0, url, knownUrls, errorUrls)
            }
            return when (result) {
                is ParsedVast.Success -> {
                    Log.d("AdSDK", "$tag : VAST получен и распознан успешно")
                    Result.success(result)
                }

                is ParsedVast.Error -> {
                    Log.e("AdSDK", "$tag : ошибка VAST ${result.code}")
                    // Uses the error URLs of every level reached, including ones parsed before the
                    // failing level.
                    AdErrorTrackerManager.trackAllErrors(result.code, errorUrls)
                    Result.failure(VastException(result.httpCode, result.ownerId, result.campaignId, result.adId))
                }

                else -> {
                    Log.e("AdSDK", "$tag : неожиданная ошибка")
                    Result.failure(VastException())
                }
            }
        } catch (exception: TimeoutCancellationException) {
            Log.w("AdSDK", "$tag : таймаут загрузки VAST")
            AdErrorTrackerManager.trackAllErrors(301, errorUrls)
        } catch (throwable: Throwable) {
            Log.e("AdSDK", "$tag : прочая ошибка: $throwable")
            // Any other failure, such as a repository or parser exception, is reported with code
            // 400.
            AdErrorTrackerManager.trackAllErrors(400, errorUrls)
        }
        // Reached only after one of the catches, so the exception carries no HTTP code or ids.
        return Result.failure(VastException())
    }

    /**
     * Carries the HTTP code and owner, campaign and ad ids from an error result so callers can see
     * which ad failed.
     */
    class VastException(
        val httpCode: Int? = null,
        val ownerId: String? = null,
        val campaignId: String? = null,
        val adId: String? = null,
    ) : RuntimeException()
}
