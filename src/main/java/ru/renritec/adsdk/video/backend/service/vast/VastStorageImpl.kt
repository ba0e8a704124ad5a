/*
 * Fetches a VAST document, follows its wrapper redirects, and turns what the parser gathered into
 * a VastResult. getVast sets up one VastData and one visited-url set per call, runs loadVastChain
 * under a single timeout, and maps the outcome or any thrown exception into VastEmpty, VastSuccess
 * or VastError. loadVastChain loads the root document, then hands any Next url to the loop in
 * loadWrapperVast. Each hop goes through loadSingleVast, which enforces the depth limit and loop
 * check, fetches on the IO dispatcher and lets the parser add to the shared VastData.
 */
package ru.renritec.adsdk.video.backend.service.vast

import logging.log
import retrofit2.HttpException
import ru.renritec.adsdk.video.backend.service.vast.datasource.model.VastXML
import ru.renritec.adsdk.video.backend.service.vast.internal.model.VastException
import timing.TimeMs
import vastchain.VastChainResult
import vastdata.VastData
import vastparser.VastParser
import vastremote.VastRemoteDataSource
import vastresult.VastResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Holds no per-request state itself, so one instance can serve several getVast calls; each call
 * owns its own VastData and visited set.
 */
internal class VastStorageImpl(
    private val remoteDataSource: VastRemoteDataSource,
) {

    /**
     * Network fetches run here because Retrofit's execute() blocks the calling thread.
     */
    private val fetchVastDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val parseVastDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Created on first use and then reused by every getVast call on this instance.
     */
    private val parser: VastParser by lazy {
        VastParser()
    }

    /**
     * Catch order matters: TimeoutCancellationException is a subclass of CancellationException, so
     * it must come first to get code 4 instead of 1, and Throwable must come last. The catch
     * blocks read vastData and visitedVastUrls to report how far the chain got before failing.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getVast(url: String, timeout: Long): VastResult = withContext(parseVastDispatcher) {
        log().d(
            "AdSDK[Video]",
            "VastDB : начинаю загружать VAST: timeout = ${TimeMs(timeout)} ms, url = $url"
        )
        val vastData = VastData()
        val visitedVastUrls = HashSet<String>()

        try {
            // The timeout covers the whole chain, not each hop: with timeout 5000 and hops taking
            // 2000 ms each, the third hop is cancelled at about 5000 ms.
            withTimeout(timeout) {
                loadVastChain(url = url, vastData = vastData, visitedUrls = visitedVastUrls)
            }

            // A chain that finished without media data is reported as no ad rather than as an
            // error, keeping the wrapper and tracking info gathered so far.
            if (vastData.data.isEmpty()) {
                log().d("AdSDK[Video]", "VastDB : vast получен - нет рекламы")
                VastResult.VastEmpty(
                    vastInfo = VastResult.VastInfo(
                        vastData.adSystem,
                        vastData.adTitle,
                        vastData.videoClicksTracking,
                        vastData.ads
                    ),
                    visitedWrappers = vastData.visitedWrappers
                )
            } else {
                log().d("AdSDK[Video]", "VastDB : vast получен и распознан успешно")
                VastResult.VastSuccess(
                    id = vastData.id,
                    time = vastData.time,
                    offsetTime = vastData.offsetTime,
                    data = vastData.data,
                    creativeInfo = VastResult.CreativeInfo(
                        mime = vastData.mime,
                        type = vastData.type
                    ),
                    trackingUrls = VastResult.TrackingInfo(
                        exposureTracking = vastData.tracking?.exposureTracking,
                        maxTimeTracking = vastData.tracking?.maxTimeTracking
                    ),
                    vastInfo = VastResult.VastInfo(
                        vastVastAdSystem = vastData.adSystem,
                        vastAdTitle = vastData.adTitle,
                        vastVideoClicksTracking = vastData.videoClicksTracking,
                        vastAds = vastData.ads
                    ),
                    vastExtra = VastResult.VastExtra(
                        visitedWrappers = vastData.visitedWrappers,
                        vastStats = vastData.vastStats
                    )
                )
            }
        } catch (e: TimeoutCancellationException) {
            log().w("AdSDK[Video]", "VastDB : таймаут загрузки VAST")
            VastResult.VastError(
                errorCode = 4,
                errorMessage = "таймаут загрузки VAST",
                visitedCount = visitedVastUrls.size,
                visitedWrappers = vastData.visitedWrappers,
                vastInfo = VastResult.VastInfo(
                    vastData.adSystem,
                    vastData.adTitle,
                    vastData.videoClicksTracking,
                    vastData.ads
                )
            )
        } catch (e: CancellationException) {
            log()
                .d(
                    "AdSDK[Video]",
                    "VastDB : загрузка VAST отменена",
                )

            // Cancellation from outside is turned into an error result with code 1 and an empty
            // message instead of being rethrown.
            VastResult.VastError(
                errorCode = 1,
                errorMessage = "",
                visitedCount = visitedVastUrls.size,
                visitedWrappers = vastData.visitedWrappers,
                vastInfo = VastResult.VastInfo(
                    vastData.adSystem,
                    vastData.adTitle,
                    vastData.videoClicksTracking,
                    vastData.ads
                )
            )
        } catch (e: VastException) {
            // The code comes from loadSingleVast: 5 for depth limit or loop, 2 for a failed fetch,
            // or the HTTP status of an HttpException.
            log().w("AdSDK[Video]", "VastDB : ошибка получения VAST: ${e.errorCode}")
            VastResult.VastError(
                errorCode = e.errorCode.value,
                errorMessage = e.errorMessage,
                visitedCount = visitedVastUrls.size,
                visitedWrappers = vastData.visitedWrappers,
                vastInfo = VastResult.VastInfo(
                    vastData.adSystem,
                    vastData.adTitle,
                    vastData.videoClicksTracking,
                    vastData.ads
                )
            )
        } catch (e: Throwable) {
            log().w(
                "AdSDK[Video]",
                "VastDB : неожиданная ошибка получения VAST: ${e.message}"
            )
            // Reached by anything not thrown as VastException, for example an exception from the
            // parser.
            VastResult.VastError(
                errorCode = 1,
                errorMessage = e.message.orEmpty(),
                visitedCount = visitedVastUrls.size,
                visitedWrappers = vastData.visitedWrappers,
                vastInfo = VastResult.VastInfo(
                    vastData.adSystem,
                    vastData.adTitle,
                    vastData.videoClicksTracking,
                    vastData.ads
                )
            )
        }
    }

    /**
     * The root document is loaded at depth 0 with isFirst true; only a Next result starts the
     * wrapper loop, at depth 1.
     */
    private suspend fun loadVastChain(
        url: String,
        vastData: VastData,
        visitedUrls: MutableSet<String>
    ): VastChainResult {
        val chainResult = loadSingleVast(url, visitedUrls, vastData, 0, true)
        // Stops here if the coroutine was cancelled during parsing, so no further wrapper is
        // requested.
        coroutineContext.ensureActive()
        return when (chainResult) {
            is VastChainResult.Success -> chainResult
            is VastChainResult.Next -> loadWrapperVast(
                wrapperUrl = chainResult.url,
                visitedUrls = visitedUrls,
                vastData = vastData,
                startDepth = 1,
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun loadSingleVast(
        url: String,
        visitedUrls: MutableSet<String>,
        vastData: VastData,
        currentDepth: Int,
        isFirst: Boolean
    ): VastChainResult {
        // Depth 0 is the root and wrappers take depths 1 to 4, so the fifth wrapper (depth 5)
        // fails with code 5.
        if (currentDepth > MAX_WRAPPER_DEPTH) {
            val message = "достигнут лимит вложенности врапперов ($MAX_WRAPPER_DEPTH)"
            log().e("AdSDK[Video]", "VastDB : $message")
            throw VastException(
                VastResponseFailCode(5),
                message
            )
        }

        // an url that was already loaded in this chain means a wrapper loop
        if (visitedUrls.contains(url)) {
            log()
                .e("AdSDK[Video]", "VastDB : обнаружена цикличная зависимость")
            throw VastException(
                VastResponseFailCode(5),
                "обнаружена цикличная зависимость"
            )
        }

        // runCatching catches every throwable from the fetch, including cancellation; the when
        // below decides which to rethrow as is.
        val result = runCatching {
            val value: VastXML? = withContext(fetchVastDispatcher) {
                // Retrofit's body() is null for a non-2xx status, so besides 204 an error response
                // also reaches the parser as null.
                remoteDataSource.fetch(url).execute()
                    .let { response ->
                        // 204 means the server has no VAST for this request
                        if (response.code() == HTTP_STATUS_NO_CONTENT) null else response.body()
                    }
            }
            value
        }
        val e = result.exceptionOrNull()
        if (e == null) {
            val vastXML = result.getOrNull()
            // The url is recorded only after a fetch that did not throw, so visitedCount counts
            // fetched documents and a failed url is not treated as visited.
            visitedUrls.add(url)
            coroutineContext.ensureActive()
            log().d(
                "AdSDK[Video]",
                "VastDB : VAST загружен, начинаю парсить. url = $url"
            )
            // The parser adds to vastData and returns Success or Next with the next wrapper url;
            // isFirst is true only for the root.
            return parser.parse(vastXML, vastData, isFirst)
        }
        log().e(
            "AdSDK[Video]",
            "VastDB : ошибка загрузки VAST: $e"
        )
        // Timeouts are rethrown unchanged so getVast maps them to code 4; an HttpException keeps
        // its status, e.g. 404 becomes VastResponseFailCode(404); anything else becomes code 2
        // with the exception message.
        when (e) {
            is TimeoutCancellationException -> throw e
            is HttpException -> throw VastException(
                errorCode = VastResponseFailCode(e.code()),
                errorMessage = "http ошибка"
            )

            else -> throw VastException(VastResponseFailCode(2), e.message.toString())
        }
    }

    /**
     * Iterates instead of recursing, raising depth by one per Next: starting at 1, wrappers load
     * at 1, 2, 3, 4, and a fifth Next makes loadSingleVast throw at depth 5.
     */
    private suspend fun loadWrapperVast(
        wrapperUrl: String,
        visitedUrls: MutableSet<String>,
        vastData: VastData,
        startDepth: Int,
    ): VastChainResult {
        var currentUrl = wrapperUrl
        var depth = startDepth

        while (true) {
            val chainResult = loadSingleVast(
                url = currentUrl,
                visitedUrls = visitedUrls,
                vastData = vastData,
                currentDepth = depth,
                isFirst = false,
            )
            // Checked between hops so a cancelled coroutine does not start another fetch.
            coroutineContext.ensureActive()
            when (chainResult) {
                is VastChainResult.Success -> return chainResult
                is VastChainResult.Next -> {
                    currentUrl = chainResult.url
                    depth++
                }
            }
        }
    }

    companion object {
        /**
         * Highest depth allowed for a wrapper below the root document; a chain holds at most five
         * documents in total.
         */
        private const val MAX_WRAPPER_DEPTH = 4
        private const val HTTP_STATUS_NO_CONTENT = 204
    }
}
