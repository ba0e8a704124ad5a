/*
 * Turns a fetched ad response into a BannerResult for display, or null when there is nothing
 * usable. invoke fetches the response for filledUrl and routes it by the requested format type, to
 * handleBanner for HTML banners or to handleItem for slot items. Both handlers resolve the owner,
 * creative and campaign ids, build a tracking map, check the detected content format and that the
 * content is non-blank, then record either a load event or an error through tracker.tracker. Every
 * null return is preceded by a trackError call.
 */
package unnamed

import kotlin.math.min
import kotlin.math.roundToInt
import ru.renritec.adsdk.banner.core.banner.fetcher.datasource.model.BannerDTO

class BannerResponseHandler(
    private val tracker: BannerTrackerImpl,
    private val filledUrl: String,
    private val testMode: Boolean,
    private val requestParams: BannerRequest,
    private val urlOwnerId: String,
    private val isFlexWidth: Boolean,
    private val isFlexHeight: Boolean
){
    suspend operator fun invoke(): BannerResult? {
        val bannerResponse = tracker.source.fetchWithFeatureFlag(filledUrl, testMode).apply {
            if (this == null) {
                // With no response there is no DTO, so error event 0 goes out with null creative
                // id, campaign id and tracking map, and the owner id taken from the URL.
                tracker.tracker.trackError(
                    event = 0,
                    placementId = requestParams.placementId,
                    creativeId = null,
                    campaignId = null,
                    ownerId = urlOwnerId,
                    pixels = requestParams.pixels,
                    format = requestParams.format.name,
                    demand = requestParams.demand,
                    sloppyMap = null,
                    causalState = requestParams.causalState
                )

                // apply is inline, so this return leaves invoke itself and not just the lambda;
                // that is why the !! calls below cannot throw.
                return null
            }
        }

        // The when has no else branch, so the compiler rejects a new format type until it gets a
        // branch here.
        return when (requestParams.format.type) {
            HtmlFormat -> handleBanner(bannerResponse!!, urlOwnerId, requestParams)
            SlotFormat -> handleItem(bannerResponse!!, urlOwnerId, requestParams)
        }
    }

    private fun handleBanner(
        bannerResponse: BannerDTO, urlOwnerId: String, requestParams: BannerRequest
    ): BannerResult? {
        // The response's own owner id wins and the URL one is only a fallback; the resolved ids
        // feed both the error and the load tracking below.
        val ownerId = bannerResponse.ownerId ?: urlOwnerId
        val creativeId = bannerResponse.creativeId
        val campaignId = bannerResponse.campaignId
        // Banners pass false to buildTrackingMap, slot items pass true.
        val sloppyMap = tracker.buildTrackingMap(bannerResponse, false)

        // A missing adContent leaves this null, which fails the HtmlFormat check and leads to the
        // error branch.
        val bannerChallenger = bannerResponse.adContent?.let { tracker.detectFormat(it) }

        // Blank content is treated the same as missing content.
        val bid = bannerResponse.adContent?.content?.takeUnless { it.isBlank() }
        // При гибкой ширине берём запрошенную ширину
        val width = bannerResponse.adContent?.bannerSize?.widthDp
            ?.let { width -> if (isFlexWidth) requestParams.maxWidth else width }
        // При гибкой высоте берём запрошенную высоту
        val height = bannerResponse.adContent?.bannerSize?.heightDp
            ?.let { height -> if (isFlexHeight) requestParams.maxHeight else height }

        // A flexible dimension is replaced by the requested maximum only when the response carries
        // a size, so a missing bannerSize fails this check even in flex mode. Any failed condition
        // lands in the else branch.
        return if (bannerChallenger == HtmlFormat && bid != null && width != null && height != null) {
            val requestedWidth = requestParams.maxWidth
            val requestedHeight = requestParams.maxHeight
            val placementId = requestParams.placementId
            val format = requestParams.format.name

            // Сравниваем запрошенные размеры с полученными в ответе. Полученные должны быть меньше или равны запрошенным.
            if (width > requestedWidth || height > requestedHeight) {
                LoggerProvider.logger()

                // An oversized creative is reported as error event 4, separate from event 0 used
                // for missing or mismatched content, and no result is returned.
                tracker.tracker.trackError(
                    event = 4,
                    placementId = requestParams.placementId,
                    creativeId = creativeId,
                    campaignId = campaignId,
                    ownerId = ownerId,
                    pixels = requestParams.pixels,
                    format = requestParams.format.name,
                    demand = requestParams.demand,
                    sloppyMap = sloppyMap,
                    causalState = requestParams.causalState,
                )

                return null
            }

            // Если полученные размеры меньше запрошенных - находим коэффициент увеличения баннера для соответствия его размеров
            val zoomFactor = min(
                a = if (width == requestedWidth) 1F else requestedWidth.toFloat() / width,
                b = if (height == requestedHeight) 1F else requestedHeight.toFloat() / height
            )

            // остальные значения считаем с этим коэффициентом
            val adjustedWidth = kotlin.math.min(requestedWidth, (width * zoomFactor).roundToInt())
            // After the size check both ratios are at least 1, so zoomFactor scales the creative
            // up by the smaller one and keeps its aspect ratio: requested 320x100 and received
            // 160x80 give ratios 2.0 and 1.25, zoom 1.25, adjusted 200x100. A flexible dimension
            // equals its request, so its ratio is 1 and zoom stays 1. The min with the requested
            // size stops rounding from pushing a side past it.
            val adjustedHeight = kotlin.math.min(requestedHeight, (height * zoomFactor).roundToInt())

            LoggerProvider.logger()

            //Получим текст заголовка (нужно для маркировки). Значение по умолчанию: Реклама
            val titleText = (bannerResponse.adLabeling?.title ?: "Реклама").uppercase()

            //Получаем ограничение по возрасту
            val ageRestrictions = bannerResponse.adLabeling?.ageRestriction
            // Each advertiser field stays null when adLabeling or advertiserInfo is absent; the
            // AdTechInfo is built either way.
            val adTechInfo = AdTechInfo(
                bannerResponse.adLabeling?.advertiserInfo?.advertiser,
                bannerResponse.adLabeling?.advertiserInfo?.inn,
                bannerResponse.adLabeling?.advertiserInfo?.erid
            )

            // Трекаем показ
            tracker.tracker.trackEvent(
                event = LoadEvent,
                placementId = placementId,
                creativeId = creativeId,
                campaignId = campaignId,
                ownerId = ownerId,
                pixels = requestParams.pixels,
                format = format,
                demand = requestParams.demand,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
            )

            // The load event above is tracked only on this success path. The result carries the
            // adjusted size, zoomFactor and HTML content, and duration comes from the requested
            // format, not the response.
            BannerResult(
                duration = requestParams.format.duration,
                height = adjustedHeight,
                width = adjustedWidth,
                zoomFactor = zoomFactor,
                content = bid,
                titleText = titleText,
                placementId = placementId,
                ownerId = ownerId,
                creativeId = creativeId,
                campaignId = campaignId,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
                ageRestrictions = ageRestrictions,
                adTechInfo = adTechInfo,
                format = format,
                demand = requestParams.demand,
                pixels = requestParams.pixels
            )
        } else {
            LoggerProvider.logger()

            // Reached when the detected format is not HtmlFormat, the content is blank or missing,
            // or a size is missing; unlike the fetch failure, this error carries the response's
            // ids and tracking map.
            tracker.tracker.trackError(
                event = 0,
                placementId = requestParams.placementId,
                creativeId = creativeId,
                campaignId = campaignId,
                ownerId = ownerId,
                pixels = requestParams.pixels,
                format = requestParams.format.name,
                demand = requestParams.demand,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
            )

            null
        }
    }

    /**
     * Follows the same path as handleBanner, but with no size check or scaling: only the detected
     * SlotFormat and non-blank content decide success, and the result carries no width, height or
     * zoom factor.
     */
    private fun handleItem(
        bannerResponse: BannerDTO, urlOwnerId: String, requestParams: BannerRequest
    ): BannerResult? {
        val ownerId = bannerResponse.ownerId ?: urlOwnerId
        val creativeId = bannerResponse.creativeId
        val campaignId = bannerResponse.campaignId
        val sloppyMap = tracker.buildTrackingMap(bannerResponse, true)

        val slotsChallenger = bannerResponse.adContent?.let { tracker.detectFormat(it) }

        val bid = bannerResponse.adContent?.content?.takeUnless { it.isBlank() }

        // Anything else, including a missing adContent, goes to error event 0 below.
        return if (slotsChallenger == SlotFormat && bid != null) {
            val placementId = requestParams.placementId
            val format = requestParams.format.name

            //Получим текст заголовка (нужно для маркировки). Значение по умолчанию: Реклама
            val titleText = (bannerResponse.adLabeling?.title ?: "Реклама").uppercase()

            //Получаем ограничение по возрасту
            val ageRestrictions = bannerResponse.adLabeling?.ageRestriction
            val adTechInfo = AdTechInfo(
                bannerResponse.adLabeling?.advertiserInfo?.advertiser,
                bannerResponse.adLabeling?.advertiserInfo?.inn,
                bannerResponse.adLabeling?.advertiserInfo?.erid
            )

            // Трекаем показ
            tracker.tracker.trackEvent(
                event = LoadEvent,
                placementId = placementId,
                creativeId = creativeId,
                campaignId = campaignId,
                ownerId = ownerId,
                pixels = requestParams.pixels,
                format = format,
                demand = requestParams.demand,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
            )

            // Size fields are not passed, so BannerResult's own defaults apply to them.
            BannerResult(
                duration = requestParams.format.duration,
                content = bid,
                titleText = titleText,
                placementId = placementId,
                ownerId = ownerId,
                creativeId = creativeId,
                campaignId = campaignId,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
                ageRestrictions = ageRestrictions,
                adTechInfo = adTechInfo,
                format = format,
                demand = requestParams.demand,
                pixels = requestParams.pixels
            )
        } else {
            LoggerProvider.logger()

            tracker.tracker.trackError(
                event = 0,
                placementId = requestParams.placementId,
                creativeId = creativeId,
                campaignId = campaignId,
                ownerId = ownerId,
                pixels = requestParams.pixels,
                format = requestParams.format.name,
                demand = requestParams.demand,
                sloppyMap = sloppyMap,
                causalState = requestParams.causalState,
            )

            null
        }
    }
}
