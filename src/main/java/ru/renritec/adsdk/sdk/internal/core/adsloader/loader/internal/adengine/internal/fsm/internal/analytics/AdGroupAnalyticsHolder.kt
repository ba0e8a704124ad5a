/*
 * Tracks analytics for a group of ad breaks. It keeps one AdBreakAnalytics record per ad break, at
 * the same index as in adBreaks. activate starts two coroutines on the holder's own scope. One
 * feeds the ad event flow into AnalyticsEventCollector, which reads and updates these records and
 * sends events through sendEvent. The other waits for the first post-roll event with at most 5000
 * ms remaining and hands it to AdWillStartCollector, which builds its extras with createBundle.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics

import android.os.Bundle
import H6.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import L4.CoroutineContextProvider
import W6.AdBreakItem
import Z6.AnalyticsEvent
import Z6.EventPayload
import ru.renritec.adsdk.sdk.internal.common.di.EventBusHolder
import ru.renritec.adsdk.sdk.internal.common.di.RepositoryModule
import w6.PostRollEvent
import y6.IdGenerator

/**
 * Класс для отслеживания аналитики по группе рекламных блоков
 */
internal class AdGroupAnalyticsHolder(
    val adBreaks: Array<AdBreakItem>,
    private val eventBusRx: Flow<AdEvent>,
    val breadcrumbsAnalyticsSender: AdBreadcrumbsSender,
    listenEventsDispatcher: CoroutineContextProvider,
) {
    private val analyticsRepository = RepositoryModule.analyticsRepository
    val adErrorRepository = RepositoryModule.adErrorRepository
    /**
     * Post-roll events come from the shared event bus, not from eventBusRx.
     */
    private val adWillStartEventRx: Flow<PostRollEvent> =
        EventBusHolder.eventBus.events.filterIsInstance<PostRollEvent>()

    /**
     * Mutable per-break state; the VAST fields stay null until a Loaded state change for that
     * index writes them.
     */
    class AdBreakAnalytics(val adBreakId: String) {
        var vastRequestUrl: String? = null
        var vastAdId: String? = null
        var vastCampaignId: String? = null
        var vastOwnerId: String? = null
        var durationSec: Long? = null
        var skipOffsetSec: Long? = null
    }

    /**
     * Ids are generated once here, so every event for the same break index carries the same
     * adBreakId for the holder's lifetime.
     */
    val adBreakStates = Array(adBreaks.size) { AdBreakAnalytics(IdGenerator.generate()) }

    /**
     * SupervisorJob keeps a failure in one collector coroutine from cancelling the other.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + listenEventsDispatcher)

    fun activate() {
        scope.launch {
            eventBusRx.collect(AnalyticsEventCollector(this@AdGroupAnalyticsHolder))
        }

        scope.launch {
            // A null remaining time counts as no match, and take(1) ends collection after the
            // first match: 7000 ms is skipped, then 4800 ms fires once.
            adWillStartEventRx.filter { event ->
                event.remainingTime?.timeMs?.let { it <= 5000 } ?: false
            }.take(1).collect(AdWillStartCollector(this@AdGroupAnalyticsHolder))
        }
    }

    /**
     * index must be valid for both adBreaks and adBreakStates; null fields go into the bundle as
     * null values.
     */
    fun createBundle(index: Int): Bundle = Bundle().apply {
        val adBreakAnalytics = adBreakStates[index]
        putString("adBreakId", adBreakAnalytics.adBreakId)
        putString("originalName", adBreaks[index].originalName)
        putString("filledVastRequestUrl", adBreakAnalytics.vastRequestUrl)
        putString("vastAdId", adBreakAnalytics.vastAdId)
        putString("vastCampaignId", adBreakAnalytics.vastCampaignId)
        putString("vastOwnerId", adBreakAnalytics.vastOwnerId)
    }

    companion object {
        fun sendEvent(
            holder: AdGroupAnalyticsHolder,
            eventName: String,
            vastRequestUrl: String?,
            originalName: String?,
            adBreakId: String,
            filledVastRequestUrl: String?,
            vastAdId: String? = null,
            vastCampaignId: String? = null,
            errorCode: Int? = null,
            playerError: String? = null,
            durationSec: Long? = null,
            skipOffsetSec: Long? = null,
        ) {
            // Numeric fields are sent as strings, and null inputs stay null in the payload.
            val payload = EventPayload(
                adBreakId = adBreakId,
                vastUrl = vastRequestUrl,
                originalName = originalName,
                filledVastUrl = filledVastRequestUrl,
                vastAdId = vastAdId,
                vastCampaignId = vastCampaignId,
                errorCode = errorCode?.toString(),
                playerError = playerError,
                durationSeconds = durationSec?.toString(),
                skipOffsetSeconds = skipOffsetSec?.toString(),
            )
            holder.analyticsRepository.send(AnalyticsEvent(eventName, payload))
        }
    }
}
