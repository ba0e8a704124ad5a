/*
 * Fetches VAST for every URL of an ad break concurrently and keeps the first non-null result in
 * URL order. selectFirstLoaded builds the URLs and runs loadVast for each one in this loader's own
 * supervisor scope. loadVast logs start and result events and maps failures to null.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import ru.renritec.adsdk.common.vast.internal.fetch.VastFetcher

/**
 * AdGroupVastSequentialLoader: 광고 그룹의 각 VAST URL을 병렬로 요청하고,
 * 목록 순서상 처음으로 채워진 결과를 선택한다.
 */
class VastAdGroupLoader(
    val adGroupId: String,
    val ownerId: Int?,
    val fetchConfig: VastFetchConfig,
    val eventLogger: EventLogger,
    contextHolder: kotlin.coroutines.CoroutineContext,
) {

    val adCollections = LoggerProvider2.adCollections
    val vastFetcher = (AppConstants.dataAccessor.value as SharedDataAccessor).vastFetcher
    val session = (AppConstants.playerSettings.value as PlayerSettingsHolder).session
    val items = fetchConfig.items

    @Volatile var tag: String = "AdGroupVastSequentialLoader"

    /**
     * SupervisorJob keeps one failing async from cancelling sibling fetches, but awaitAll still
     * rethrows the first failure.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + contextHolder)

    /**
     * Holds the index of the last completed selectFirstLoaded call; it stays -1 until one
     * finishes.
     */
    @Volatile var lastIndex   : Int = -1

    /**
     * 단일 VAST URL을 요청하고 시작/결과 이벤트를 기록한다.
     * 실패 결과는 null로 반환한다.
     */
    suspend fun loadVast(vastUrl: String, adGroupId: String, adIndex: Int, adBreak: AdBreakConfig): VastAdMeta? {
        eventLogger.log(LoadStartEvent(adIndex, vastUrl, adGroupId))
        val fetcher = vastFetcher.value as VastFetcher
        val position = adBreak.position
        // URL에서 "ownerId=" 다음부터 '&' 또는 끝까지의 값을 꺼낸다
        val ownerIdStart = vastUrl.indexOf("ownerId", ignoreCase = true)
        val ownerIdParam = if (ownerIdStart < 0) {
            null
        } else {
            val ampersand = vastUrl.indexOf('&', ownerIdStart)
            val end = if (ampersand < 0) vastUrl.length else ampersand
            // Skips the 8 characters of "ownerId=" after the match; for example,
            // "a?ownerId=42&b=1" gives "42".
            vastUrl.substring(ownerIdStart + 8, end)
        }
        val sessionId = (session.value as SessionInfo?)?.id
        val xmlText = fetcher.fetch(adGroupId, vastUrl, position, DEFAULT_CONFIG, ownerIdParam, sessionId)
        // Stops here if cancelled during the fetch, before the result is logged.
        coroutineContext.ensureActive()
        eventLogger.log(LoadResultEvent(adIndex, xmlText, vastUrl, adGroupId))
        // A failed Result becomes null, which selectFirstLoaded treats as unfilled.
        return xmlText.getOrNull()
    }

    /**
     * 모든 URL을 병렬로 요청하고 목록 순서상 처음으로 채워진 결과를 선택한다.
     * 채워진 결과가 없으면 첫 번째 항목을 사용한다.
     */
    suspend fun selectFirstLoaded(adIndex: Int, adBreak: AdBreakConfig) {
        val requestId = UuidGenerator.randomUuid()

        val tileOrder  = adBreak.sources.toList()
        val requests  = (adCollections.value as AdCollections).buildUrls(tileOrder, LoadRequest(adGroupId, ownerId, fetchConfig, adIndex, requestId))
        coroutineContext.ensureActive()
        val results   = requests.map { url -> scope.async { loadVast(url, requestId, adIndex, adBreak) } }.awaitAll()
        coroutineContext.ensureActive()
        // When every result is null, indexOfFirst's -1 is coerced to 0, so the first URL is logged
        // with a null meta; [null, m] picks index 1.
        val idx       = results.indexOfFirst { it != null }.coerceAtLeast(0)
        val meta      = results[idx]

        eventLogger.log(SelectedEvent(adIndex, requests[idx], requestId, meta))

        eventLogger.log(ChosenEvent(adIndex, meta))
        lastIndex = adIndex
    }

    companion object {
        /**
         * This format filter is passed to every fetch and accepts MP4 only when it is wider than
         * tall; 1920x1080 passes and 1080x1920 does not.
         */
        val DEFAULT_CONFIG = { format: VideoFormat -> format.mimeType == "video/mp4" && format.width > format.height }
    }
}
