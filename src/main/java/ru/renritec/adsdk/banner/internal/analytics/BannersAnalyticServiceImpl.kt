/*
 * Turns banner lifecycle callbacks (request, load, impression, 50%/1-second view, click and error)
 * into analytics events. Each callback launches its own coroutine, looks up the stored banner by
 * uuid where needed and takes the rules for its event type from bannerRulesStorage. It then builds
 * a PromoController and hands it to dispatchEvent. dispatchEvent first calls the URL of each rule
 * that RuleFilter keeps for the device class, then sends every event except request to the error
 * tracker or the event tracker. Because each event runs in a separate coroutine on
 * Dispatchers.Default, events may be handled out of call order.
 */
package ru.renritec.adsdk.banner.internal.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import m8.PhoneDevice
import m8.TabletDevice

import n8.BannersAnalyticsGateway

import o8.RuleFilter

import p8.PromoController
import p8.PromoUtils

import r8.AnalyticsBannerStorage

import t8.BannerRulesStorage

import C8.BannerAnalytics

import ru.renritec.adsdk.banner.internal.analytics.rules.BannerRulesEventGateway

import w8.DebugFlags

/**
 * Класс для обработки событий от баннеров
 */
internal class BannersAnalyticServiceImpl : AnalyticsReporter {

    /**
     * These dependencies are resolved once, when the instance is built, and kept for its lifetime.
     */
    private val bannerRulesStorage: BannerRulesStorage =
        DebugFlags.analyticsModule.bannerRulesStorage

    private val analyticsBannerStorage: AnalyticsBannerStorage =
        DebugFlags.analyticsModule.analyticsBannerStorage

    private val bannersAnalyticsGateway: BannersAnalyticsGateway =
        DebugFlags.analyticsModule.bannerAnalyticsGateway

    private val bannerRulesEventGateway: BannerRulesEventGateway =
        DebugFlags.analyticsModule.bannerRulesEventGateway

    /**
     * Used only for its context, to read the screen width each time an event is dispatched.
     */
    private val deviceTypeDataProvider =
        DebugFlags.coreModule.deviceTypeDataProvider

    /**
     * SupervisorJob keeps one failing event coroutine from cancelling the scope or the other
     * events, and Dispatchers.Default moves storage lookups and tracking off the calling thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Takes banner data from the analytics argument instead of storage, so the event is still sent
     * with null tags, code and format when analytics is null.
     */
    override fun onBannerLoaded(adsRequestId: String, analytics: BannerAnalytics?) {
        coroutineScope.launch {
            val rules = bannerRulesStorage.rulesByEvent?.get("load")
            dispatchEvent(
                PromoController(
                    type = "load",
                    adsRequestId = adsRequestId,
                    tags = analytics?.tags?.get("load"),
                    rules = rules,
                    errorCode = null,
                    bannerType = analytics?.bannerType,
                    code = analytics?.code,
                    format = analytics?.format,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    override fun onImpression(uuid: String) {
        coroutineScope.launch {
            // With no stored banner for this uuid the impression is dropped silently, with neither
            // rule calls nor tracker calls.
            val storeBanner = analyticsBannerStorage.findByUuid(uuid) ?: return@launch
            // rulesByEvent may be null or lack the key; rules are then null, and dispatchEvent
            // skips the rule URLs but still reports to the tracker.
            val rules = bannerRulesStorage.rulesByEvent?.get("impression")
            dispatchEvent(
                PromoController(
                    type = "impression",
                    tags = storeBanner.tags?.get("impression"),
                    rules = rules,
                    errorCode = null,
                    adsRequestId = storeBanner.adsRequestId,
                    bannerType = storeBanner.bannerType,
                    code = storeBanner.code,
                    format = storeBanner.format,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    override fun onMrc50Sec1(uuid: String) {
        coroutineScope.launch {
            // Same drop-on-unknown-uuid behaviour as impressions, here for the "ad_50_1_sec" event
            // type.
            val storeBanner = analyticsBannerStorage.findByUuid(uuid) ?: return@launch
            val rules = bannerRulesStorage.rulesByEvent?.get("ad_50_1_sec")
            dispatchEvent(
                PromoController(
                    type = "ad_50_1_sec",
                    tags = storeBanner.tags?.get("ad_50_1_sec"),
                    rules = rules,
                    errorCode = null,
                    adsRequestId = storeBanner.adsRequestId,
                    bannerType = storeBanner.bannerType,
                    code = storeBanner.code,
                    format = storeBanner.format,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    override fun onBannerError(
        uuid: String?,
        adsRequestId: String?,
        errorCode: String,
        analytics: BannerAnalytics?,
    ) {
        coroutineScope.launch {
            // The stored banner is only a fallback, and explicit arguments win. For example,
            // adsRequestId null with a stored banner holding "r1" sends "r1", while a non-null
            // analytics code overrides the stored code.
            val storedBanner = uuid?.let { analyticsBannerStorage.findByUuid(it) }
            val rules = bannerRulesStorage.rulesByEvent?.get("error")
            dispatchEvent(
                PromoController(
                    type = "error",
                    tags = analytics?.tags?.get("error")
                        ?: storedBanner?.tags?.get("error"),
                    rules = rules,
                    errorCode = errorCode,
                    adsRequestId = adsRequestId ?: storedBanner?.adsRequestId,
                    bannerType = analytics?.bannerType ?: storedBanner?.bannerType,
                    code = analytics?.code ?: storedBanner?.code,
                    format = analytics?.format ?: storedBanner?.format,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    /**
     * No banner exists yet at request time, so the banner fields are null, and this event only
     * triggers rule URLs and never reaches the trackers.
     */
    override fun onBannerRequestSent(adsRequestId: String) {
        coroutineScope.launch {
            val rules = bannerRulesStorage.rulesByEvent?.get("request")
            dispatchEvent(
                PromoController(
                    type = "request",
                    tags = null,
                    rules = rules,
                    errorCode = null,
                    adsRequestId = adsRequestId,
                    bannerType = null,
                    code = null,
                    format = null,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    override fun onBannerClick(uuid: String) {
        coroutineScope.launch {
            // A click on an unknown uuid is ignored, as with impressions.
            val storeBanner = analyticsBannerStorage.findByUuid(uuid) ?: return@launch
            val rules = bannerRulesStorage.rulesByEvent?.get("click")
            dispatchEvent(
                PromoController(
                    type = "click",
                    tags = storeBanner.tags?.get("click"),
                    rules = rules,
                    errorCode = null,
                    adsRequestId = storeBanner.adsRequestId,
                    bannerType = storeBanner.bannerType,
                    code = storeBanner.code,
                    format = storeBanner.format,
                    bannersVersion = bannerRulesStorage.version,
                ),
            )
        }
    }

    /**
     * Runs inside the calling coroutine. Phase one fires rule URLs and phase two reports to the
     * tracker, and the second phase runs whether or not any rule matched.
     */
    private fun dispatchEvent(event: PromoController) {
        // Skips the screen lookup and the filtering when there are no rules for this event type.
        if (!event.rules.isNullOrEmpty()) {
            // Экраны шириной от 600dp считаются планшетами
            val screenWidthDp = deviceTypeDataProvider.context.resources.configuration.screenWidthDp
            // 599 dp gives PhoneDevice and 600 dp gives TabletDevice, because the comparison is
            // strictly less than 600.
            val deviceType = if (screenWidthDp < 600) PhoneDevice else TabletDevice
            // percent is passed as null, and the event's own fields feed the filter, so the
            // request event filters with null code, bannerType and format.
            RuleFilter.filter(
                rules = event.rules,
                type = event.type,
                isTablet = deviceType == TabletDevice,
                percent = null,
                code = event.code,
                bannerType = event.bannerType,
                format = event.format,
                bannersVersion = event.bannersVersion,
                adsRequestId = event.adsRequestId,
            ).forEach { rule ->
                val renritecUrl = rule.url
                // Issues one track call per rule left after filtering, in the order the filter
                // returns them.
                bannerRulesEventGateway.track(
                    url = renritecUrl,
                    eventName = event.type,
                    requestType = if (rule.method.lowercase() == BannerRulesEventGateway.RequestType.POST.method) {
                        BannerRulesEventGateway.RequestType.POST
                    } else {
                        BannerRulesEventGateway.RequestType.GET
                    },
                )
            }
        }

        // Событие request дальше не обрабатываем.
        if (PromoUtils.matches(event.type, "request").not()) {
            // Errors go to errorTracker with the errorCode and tags only, while every other type
            // goes to eventTracker with the type as its name.
            if (PromoUtils.matches(event.type, "error")) {
                bannersAnalyticsGateway.errorTracker.track(
                    errorCode = event.errorCode,
                    tags = event.tags,
                )
            } else {
                bannersAnalyticsGateway.eventTracker.track(
                    eventName = event.type,
                    tags = event.tags,
                )
            }
        }
    }
}
