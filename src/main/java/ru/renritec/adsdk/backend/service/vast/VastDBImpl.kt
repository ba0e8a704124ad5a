/*
 * Loads a VAST document, follows its Wrapper chain until a document without a further link is
 * reached, and turns the result into one Vast value. getVast runs the whole chain under a single
 * timeout and shares one VastData accumulator and one visited-URL set with loadVastChain,
 * loadWrapperVast and loadSingleVast. The parser writes each fetched document into that
 * accumulator in turn. Every failure inside the chain surfaces as an exception, and getVast maps
 * it to Vast.NoVast, so callers get a value rather than a thrown error.
 */
package ru.renritec.adsdk.backend.service.vast

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import ru.renritec.adsdk.backend.service.vast.datasource.VastRemoteDataSource
import ru.renritec.adsdk.backend.service.vast.internal.model.VastData
import ru.renritec.adsdk.backend.service.vast.internal.model.VastException
import ru.renritec.adsdk.backend.service.vast.internal.parser.VastParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.VastParserImpl
import ru.renritec.adsdk.backend.service.vast.internal.parser.model.VastParsingResult
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/**
 * Загрузчик Vast файлов с поддержкой Wrapper-цепочек.
 *
 * @param maxWrapperDepth Ограничение глубины вложенности wrapper
 */
internal class VastDBImpl(
    private val remoteDataSource: VastRemoteDataSource,
    private val fetchVastDispatcher: CoroutineDispatcher,
    private val parseVastDispatcher: CoroutineDispatcher,
    private val maxWrapperDepth: Int,
) : VastDB {

    private val logTag = "VastDB"

    /**
     * Network calls move to fetchVastDispatcher inside loadSingleVast, while the rest of the
     * chain, including parsing, stays on parseVastDispatcher.
     */
    override suspend fun getVast(url: String, timeout: Ms): Vast = withContext(parseVastDispatcher) {
        AdSdkLogger.d(logTag, "начинаю загружать VAST: timeout = $timeout ms, url = $url")
        // A single accumulator for the whole chain, so any analytics and error URLs parsed before
        // a failure still reach the NoVast result.
        val data = VastData()
        // Holds only URLs whose fetch succeeded, so visitedUrls in NoVast counts successful loads,
        // not attempts.
        val visitedVastUrls = mutableSetOf<String>()
        // The timeout covers the whole chain, not each request: with timeout 3000 and three
        // wrappers, all of them share those 3000 ms.
        val vast = try {
            // Если время закончится - кинет TimeoutCancellationException
            withTimeout(timeout.value) { loadVastChain(url, data, visitedVastUrls) }
            // The chain finished, but no media files were collected from any document, so the
            // result is reported as an empty ad with its analytics and error URLs.
            if (data.mediaFiles.isEmpty()) {
                AdSdkLogger.d("vast получен - нет рекламы")
                Vast.EmptyVast(
                    sdkAnalytics = Vast.SdkAnalytics(
                        data.adId,
                        data.creativeId,
                        data.ownerId,
                        data.campaignId,
                    ),
                    vastErrorTrackingUrls = data.errorUrls,
                )
            } else {
                AdSdkLogger.d(logTag, "vast получен и распознан успешно")
                // Every field comes from the merged accumulator, so values come from whichever
                // documents in the chain the parser wrote them from.
                Vast.AdVast(
                    mediaFiles = data.mediaFiles,
                    ctaButtonInfo = Vast.CtaButtonInfo(data.ctaText, data.ctaUrl),
                    adTitle = data.title,
                    adDuration = data.duration,
                    adSkipOffset = data.skipOffset,
                    sdkAnalytics = Vast.SdkAnalytics(
                        data.adId,
                        data.creativeId,
                        data.ownerId,
                        data.campaignId,
                    ),
                    vastAnalytics = Vast.VastAnalytics(
                        errorTrackingUrls = data.errorUrls,
                        eventTracking = data.trackingEvents,
                    ),
                    advertiserInfo = Vast.AdvertiserInfo(
                        data.advertiserInfo?.generalInfo,
                        data.advertiserInfo?.erid,
                    ),
                )
            }
        } catch (timeoutEx: TimeoutCancellationException) {
            // Случился таймаут - пишем лог и возвращаем NoVast
            AdSdkLogger.w(logTag, "таймаут загрузки VAST")
            // TimeoutCancellationException is a subclass of CancellationException, so this catch
            // must come before the next one, or a timeout would be reported as GENERAL.
            Vast.NoVast(
                errorCode = VastResponseFailCode.TIMEOUT,
                errorMessage = "таймаут загрузки VAST",
                visitedUrls = visitedVastUrls.size,
                vastErrorTrackingUrls = data.errorUrls,
                sdkAnalytics = Vast.SdkAnalytics(
                    data.adId,
                    data.creativeId,
                    data.ownerId,
                    data.campaignId,
                ),
            )
        } catch (cancelEx: CancellationException) {
            AdSdkLogger.d(logTag, "загрузка VAST отменена")
            // Cancellation that is not a timeout is returned as a GENERAL NoVast with an empty
            // message.
            Vast.NoVast(
                errorCode = VastResponseFailCode.GENERAL,
                errorMessage = "",
                visitedUrls = visitedVastUrls.size,
                vastErrorTrackingUrls = data.errorUrls,
                sdkAnalytics = Vast.SdkAnalytics(
                    data.adId,
                    data.creativeId,
                    data.ownerId,
                    data.campaignId,
                ),
            )
        } catch (e: VastException) {
            // Covers the wrapper depth limit, a repeated URL, HTTP errors and other load failures
            // raised by loadSingleVast, keeping their specific codes.
            AdSdkLogger.w(logTag, "ошибка получения VAST: ${e.errorCode}")
            // Если поймали ошибку - пишем лог и возвращаем NoVast с её кодом
            Vast.NoVast(
                errorCode = e.errorCode,
                errorMessage = e.errorMessage,
                visitedUrls = visitedVastUrls.size,
                vastErrorTrackingUrls = data.errorUrls,
                sdkAnalytics = Vast.SdkAnalytics(
                    data.adId,
                    data.creativeId,
                    data.ownerId,
                    data.campaignId,
                ),
            )
        } catch (anyEx: Throwable) {
            AdSdkLogger.w(logTag, "неожиданная ошибка получения VAST: ${anyEx.message}")
            // Any remaining error is reported as GENERAL with its message, or an empty one if it
            // has none.
            Vast.NoVast(
                errorCode = VastResponseFailCode.GENERAL,
                errorMessage = anyEx.message.orEmpty(),
                visitedUrls = visitedVastUrls.size,
                vastErrorTrackingUrls = data.errorUrls,
                sdkAnalytics = Vast.SdkAnalytics(
                    data.adId,
                    data.creativeId,
                    data.ownerId,
                    data.campaignId,
                ),
            )
        }
        vast
    }

    /** Ссылка на парсер VAST-а. */
    private val parser: VastParser by lazy { VastParserImpl() }

    /**
     * Загружает VAST и при необходимости последовательно загружает связанные VAST через Wrapper.
     * @param firstUrl URL основного ВАСТа
     * @param visitedVastUrls Множество уже посещённых URL для обработки циклов
     */
    private suspend fun loadVastChain(
        firstUrl: String,
        output: VastData,
        visitedVastUrls: MutableSet<String>,
    ): VastParsingResult {
        // Загружаем первый ВАСТ
        val parsingResult = loadSingleVast(firstUrl, visitedVastUrls, output, isMain = true)
        // Stops before any wrapper is fetched if the timeout or a cancellation has already fired.
        coroutineContext.ensureActive()
        // Загружаем следующий ВАСТ, если он есть
        return when (parsingResult) {
            is VastParsingResult.Completed -> parsingResult
            is VastParsingResult.Wrapper -> loadWrapperVast(parsingResult.nextUrl, visitedVastUrls, output, 1)
        }
    }

    /**
     * Загружает ВАСТ с помощью обёртки.
     * @return Результат разбора последнего ВАСТа цепочки.
     */
    @Suppress("NestedBlockDepth")
    private suspend fun loadWrapperVast(
        url: String,
        visitedVastUrls: MutableSet<String>,
        output: VastData,
        wrapperDepth: Int,
    ): VastParsingResult {
        var depth = wrapperDepth
        // The first wrapper is loaded at depth 1, because the main document is depth 0.
        var parsingResult: VastParsingResult = loadSingleVast(url, visitedVastUrls, output, depth)
        // The loop ends only on a Completed result; otherwise it stops when loadSingleVast throws
        // on the depth limit, a repeated URL or a load error.
        while (true) {
            coroutineContext.ensureActive()
            when (parsingResult) {
                is VastParsingResult.Completed -> break
                is VastParsingResult.Wrapper -> {
                    // With maxWrapperDepth 3, wrappers at depths 1, 2 and 3 load, and a link found
                    // in the third one is tried at depth 4, which throws WRAPPER_LIMIT.
                    depth++
                    parsingResult = loadSingleVast(
                        url = parsingResult.nextUrl,
                        visitedVastUrls = visitedVastUrls,
                        output = output,
                        wrapperDepth = depth,
                    )
                }
            }
        }
        return parsingResult
    }

    /**
     * Загружает один ВАСТ и разбирает его.
     *
     * @param url Ссылка на ВАСТ
     * @param visitedVastUrls Уже посещённые урлы для проверки на цикл
     * @param wrapperDepth Уровень вложенности (0 - основной, 1+ — wrapper)
     */
    private suspend fun loadSingleVast(
        url: String,
        visitedVastUrls: MutableSet<String>,
        output: VastData,
        wrapperDepth: Int = 0,
        isMain: Boolean = false,
    ): VastParsingResult {
        // Ограничение глубины
        if (wrapperDepth > maxWrapperDepth) {
            // The depth is checked before the cycle, so a URL that is both too deep and already
            // visited is reported with the depth-limit message.
            val message = "достигнут лимит вложенности врапперов ($maxWrapperDepth)"
            AdSdkLogger.e(logTag, message)
            throw VastException(VastResponseFailCode.WRAPPER_LIMIT, message)
        }
        // Проверка на циклическую зависимость
        if (url in visitedVastUrls) {
            // A repeated URL uses the same WRAPPER_LIMIT code as the depth limit, and only the
            // message tells them apart.
            AdSdkLogger.e(logTag, "обнаружена циклическая зависимость")
            throw VastException(VastResponseFailCode.WRAPPER_LIMIT, "обнаружена циклическая зависимость")
        }
        // runCatching catches every throwable from the fetch, including cancellation, so the
        // branch below decides which errors pass through unchanged.
        val loadingVast = runCatching {
            withContext(fetchVastDispatcher) {
                // при коде 204 тела нет - отдаём null
                remoteDataSource.getVast(url).let { response ->
                    if (response.code() == 204) null else response.body()
                }
            }
        }
        // A null exception means the fetch returned normally, and the value may still be null for
        // a 204 response.
        return when (val exception = loadingVast.exceptionOrNull()) {
            null -> {
                val vastXML = loadingVast.getOrThrow()
                // The URL is marked visited only after a successful fetch, so a failed URL is not
                // counted and is not treated as a cycle.
                visitedVastUrls.add(url)
                // Does not parse once the timeout or a cancellation has fired while the fetch was
                // in progress.
                coroutineContext.ensureActive()
                AdSdkLogger.d(logTag, "VAST загружен, начинаю парсить. url = $url")
                // The parser writes into the shared accumulator and decides whether this document
                // is Completed or points to another one via Wrapper.
                parser.parse(vastXML, output, isMain)
            }

            else -> {
                AdSdkLogger.w(logTag, "ошибка загрузки VAST: $exception")
                // Only a timeout passes through unchanged, so getVast can report TIMEOUT. HTTP
                // errors map to a code derived from their status, and every other failure,
                // including a plain cancellation, becomes WRONG_XML_STRUCTURE.
                when (exception) {
                    is TimeoutCancellationException -> throw exception
                    is HttpException -> throw VastException(
                        VastResponseFailCode.fromHttpCode(exception.code()),
                        "http ошибка",
                    )

                    else -> throw VastException(
                        VastResponseFailCode.WRONG_XML_STRUCTURE,
                        exception.message.toString(),
                    )
                }
            }
        }
    }
}
