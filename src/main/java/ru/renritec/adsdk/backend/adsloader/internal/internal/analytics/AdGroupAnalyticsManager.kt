/*
 * Reports the loading and playback of one ad group's breaks to the analytics service. activate
 * starts a coroutine that collects the shared event bus on handleEventsDispatcher. Request and
 * received events are sent straight away, while a selected event stores the VAST details in that
 * break's record. onMediaFileSelected adds the creative URL to the same record, and trackAdEvent
 * later builds an event from it under a read lock and sends it asynchronously. Every break index
 * has its own record with an id generated once, so all events of one break share that adBreakId.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.analytics

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakSelectedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakStartLoadEvent
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.analytics.AnalyticsService
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.util.UUIDv7
import ru.renritec.adsdk.common.util.getQueryParam
import ru.renritec.adsdk.common.util.toSec
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.collection.MultiMap

/**
 * Every handler casts adGroup.adBreaksChain[adBreakIndex] to AdBreak, so an element of another
 * type throws ClassCastException when an event for that index is handled.
 */
internal class AdGroupAnalyticsManager(
    private val videoId: String,
    private val ruleId: Int?,
    private val adGroup: AdGroup,
    private val eventBusRx: Flow<FsmEvent>,
    private val handleEventsDispatcher: CoroutineDispatcher,
    private val analyticsService: AnalyticsService = AdSdkDi.analyticsModule.analyticsService,
) {

    /**
     * The SupervisorJob keeps one failed send or collector from cancelling the other coroutines.
     * The scope has no dispatcher of its own, so each launch passes handleEventsDispatcher.
     * deactivate cancels only the collector job, so coroutines launched by trackAdEvent still run
     * afterwards.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Holds one record per element of adBreaksChain, addressed by adBreakIndex. An index outside 0
     * until size, from an event or a caller, throws ArrayIndexOutOfBoundsException.
     */
    private val analyticsInfo: Array<AdBreakAnalyticsInfo> = Array(adGroup.adBreaksChain.size) {
        AdBreakAnalyticsInfo(
            guard = ReentrantReadWriteLock(),
            adBreakId = UUIDv7.generate(),
        )
    }

    /**
     * Volatile so that activate and deactivate called on different threads see the latest job.
     */
    @Volatile
    private var listenVastEventsJob: Job? = null

    @Volatile
    private var tag = "AdGroupAnalyticsHolder"

    /**
     * The new tag replaces the old one instead of extending it. For example, calling with "A" and
     * then "B" leaves "B AdGroupAnalyticsHolder".
     */
    fun attachParentLogTag(logTag: String) {
        this.tag = "$logTag AdGroupAnalyticsHolder"
    }

    fun activate() {
        // Cancelling the previous collector first keeps a repeated activate from handling each bus
        // event twice.
        listenVastEventsJob?.cancel()
        listenVastEventsJob = scope.launch(handleEventsDispatcher) {
            // Events are handled one at a time in the order the flow emits them, and types other
            // than the three below are ignored. A send in onAdBreakReceived therefore finishes
            // before the next event is looked at.
            eventBusRx.collect { event ->
                if (event is AdGroupVastLoaderAdBreakStartLoadEvent) {
                    onAdBreakRequest(event.adBreakIndex, event.url)
                } else if (event is AdGroupVastLoaderAdBreakReceivedEvent) {
                    onAdBreakReceived(event.adBreakIndex, event.requestUrl, event.result)
                } else if (event is AdGroupVastLoaderAdBreakSelectedEvent) {
                    onAdBreakSelected(event.adBreakIndex, event.requestUrl, event.result)
                }
            }
        }
    }

    /**
     * After this, bus events are no longer handled until activate starts a fresh collection of the
     * flow.
     */
    fun deactivate() {
        listenVastEventsJob?.cancel()
        listenVastEventsJob = null
    }

    /**
     * Only the creative URL is written here. trackAdEvent reads it when its coroutine runs, not
     * when it is called, so a call made just before this one may or may not include the URL.
     */
    fun onMediaFileSelected(adBreakIndex: Int, creativeUrl: String) {
        val started = analyticsInfo[adBreakIndex]
        started.guard.write {
            started.vastCreativeUrl = creativeUrl
        }
    }

    /**
     * The snapshot is taken inside the launched coroutine. For a break that never got a selected
     * AdVast, the VAST fields are null; vastSkipOffsetSec is null then, but 0 after a selection
     * that had no skip offset.
     */
    fun trackAdEvent(eventType: Int, adBreakIndex: Int, message: String? = null) {
        scope.launch(handleEventsDispatcher) {
            // The read lock makes all VAST fields in the snapshot come from the same
            // onAdBreakSelected write.
            val event: AdSdkSharedAnalyticsEvent = analyticsInfo[adBreakIndex].guard.read {
                val started = analyticsInfo[adBreakIndex]
                AdSdkSharedAnalyticsEvent(
                    videoId = videoId,
                    eventType = eventType,
                    ruleId = ruleId,
                    vastAdId = started.vastAdId,
                    adBreakId = started.adBreakId,
                    adBreakStartTimeSec = adGroup.start.value,
                    adBreakSequenceInAdGroup = adBreakIndex,
                    adBreakUrl = started.filledVastRequestUrl,
                    adBreakName = (adGroup.adBreaksChain[adBreakIndex] as AdBreak).originalName,
                    vastCreativeUrl = started.vastCreativeUrl,
                    message = message,
                    ownerId = started.vastOwnerId,
                    vastCreativeId = started.vastCreativeId,
                    vastCampaignId = started.vastCampaignId,
                    vastDurationSec = started.vastAdDurationSec,
                    vastSkipOffsetSec = started.vastSkipOffsetSec,
                    vastErrorUrls = started.vastErrorTrackingUrls,
                    vastEvents = started.vastEventTracking
                )
            }

            // Sending happens after the lock is released, so the service call never blocks writers
            // of this break's record.
            analyticsService.sendEvent(event)
        }
    }

    // Remembers the selected VAST data so that later ad events of this break can report it.
    private fun onAdBreakSelected(
        adBreakIndex: Int,
        requestUrl: String,
        result: Vast
    ) {
        // NoVast and EmptyVast results leave the record untouched, so data from an earlier AdVast
        // selection stay in place.
        if (result !is Vast.AdVast) return

        val started = analyticsInfo[adBreakIndex]
        started.guard.write {
            started.filledVastRequestUrl = requestUrl
            // When the VAST carries no owner id, the "ownerId" query parameter of the request URL
            // is used.
            started.vastOwnerId = result.sdkAnalytics.ownerId ?: getQueryParam("ownerId", requestUrl)
            started.vastCampaignId = result.sdkAnalytics.campaignId
            started.vastAdId = result.sdkAnalytics.adId
            started.vastCreativeId = result.sdkAnalytics.creativeId
            started.vastAdDurationSec = result.adDuration.toSec().value
            // A missing skip offset is stored as 0 seconds.
            started.vastSkipOffsetSec = result.adSkipOffset?.toSec()?.value ?: 0L
            started.vastErrorTrackingUrls = result.vastAnalytics.errorTrackingUrls
            started.vastEventTracking = result.vastAnalytics.eventTracking
        }
    }

    /**
     * Sends one event per result on the collector coroutine. Of the record it reads only the
     * immutable adBreakId, so no lock is taken.
     */
    private fun onAdBreakReceived(
        adBreakIndex: Int,
        requestUrl: String,
        result: Vast
    ) {
        when (result) {
            is Vast.NoVast -> {
                // isFirstVastUrlVisited is true once visitedUrls is above 0. Each error event also
                // gets a fresh errorUuid.
                analyticsService.sendEvent(
                    AdSdkSharedAnalyticsEvent(
                        videoId = videoId,
                        eventType = SDK_ERROR_RESPONSE_EVENT_TYPE,
                        ruleId = ruleId,
                        adBreakId = analyticsInfo[adBreakIndex].adBreakId,
                        adBreakStartTimeSec = adGroup.start.value,
                        adBreakSequenceInAdGroup = adBreakIndex,
                        adBreakUrl = requestUrl,
                        adBreakName = (adGroup.adBreaksChain[adBreakIndex] as AdBreak).originalName,
                        message = result.errorMessage,
                        ownerId = result.sdkAnalytics.ownerId
                            ?: getQueryParam("ownerId", requestUrl),
                        vastAdId = result.sdkAnalytics.adId,
                        vastCampaignId = result.sdkAnalytics.campaignId,
                        vastCreativeId = result.sdkAnalytics.creativeId,
                        vastErrorUrls = result.vastErrorTrackingUrls,

                        vastErrorCode = result.errorCode,
                        isFirstVastUrlVisited = result.visitedUrls > 0,
                        errorUuid = UUIDv7.generate(),
                    )
                )
            }

            is Vast.EmptyVast -> {
                analyticsService.sendEvent(
                    AdSdkSharedAnalyticsEvent(
                        videoId = videoId,
                        eventType = SDK_NO_ADS_AVAILABLE_EVENT_TYPE,
                        ruleId = ruleId,
                        adBreakId = analyticsInfo[adBreakIndex].adBreakId,
                        adBreakStartTimeSec = adGroup.start.value,
                        adBreakSequenceInAdGroup = adBreakIndex,
                        adBreakUrl = requestUrl,
                        adBreakName = (adGroup.adBreaksChain[adBreakIndex] as AdBreak).originalName,
                        ownerId = result.sdkAnalytics.ownerId
                            ?: getQueryParam("ownerId", requestUrl),
                        vastAdId = result.sdkAnalytics.adId,
                        vastCampaignId = result.sdkAnalytics.campaignId,
                        vastCreativeId = result.sdkAnalytics.creativeId,
                        vastErrorUrls = result.vastErrorTrackingUrls,
                    )
                )
            }

            is Vast.AdVast -> {
                // Unlike the two cases above, this event carries no start time, sequence index,
                // creative id or error URLs. It only adds duration, and skip offset with 0 when
                // absent.
                analyticsService.sendEvent(
                    AdSdkSharedAnalyticsEvent(
                        videoId = videoId,
                        eventType = SDK_VAST_PARSING_COMPLETE_EVENT_TYPE,
                        ruleId = ruleId,
                        adBreakId = analyticsInfo[adBreakIndex].adBreakId,
                        adBreakUrl = requestUrl,
                        adBreakName = (adGroup.adBreaksChain[adBreakIndex] as AdBreak).originalName,
                        ownerId = result.sdkAnalytics.ownerId
                            ?: getQueryParam("ownerId", requestUrl),
                        vastAdId = result.sdkAnalytics.adId,
                        vastCampaignId = result.sdkAnalytics.campaignId,

                        vastDurationSec = result.adDuration.toSec().value,
                        vastSkipOffsetSec = result.adSkipOffset?.toSec()?.value ?: 0L,
                    )
                )
            }
        }
    }

    /**
     * No VAST exists yet at request time, so the owner id can come only from the URL's "ownerId"
     * query parameter.
     */
    private fun onAdBreakRequest(adBreakIndex: Int, url: String) {
        analyticsService.sendEvent(
            AdSdkSharedAnalyticsEvent(
                videoId = videoId,
                eventType = SDK_AD_REQUEST_EVENT_TYPE,
                ruleId = ruleId,
                adBreakId = analyticsInfo[adBreakIndex].adBreakId,
                adBreakUrl = url,
                adBreakName = (adGroup.adBreaksChain[adBreakIndex] as AdBreak).originalName,
                ownerId = getQueryParam("ownerId", url),
            )
        )
    }

    /**
     * In the code shown, the mutable fields are written only under the guard's write lock and read
     * under its read lock. adBreakId and guard are fixed at construction and are read without
     * locking.
     */
    private class AdBreakAnalyticsInfo(
        val guard: ReentrantReadWriteLock,
        val adBreakId: String,
    ) {
        var vastOwnerId: String? = null
        var vastAdId: String? = null
        var vastCampaignId: String? = null
        var vastCreativeId: String? = null
        var vastCreativeUrl: String? = null
        var filledVastRequestUrl: String? = null
        var vastAdDurationSec: Long? = null
        var vastSkipOffsetSec: Long? = null
        var vastErrorTrackingUrls: Set<String>? = null
        var vastEventTracking: MultiMap<String, String>? = null
    }

    /**
     * These codes go into eventType for the SDK-side events. Callers of trackAdEvent pass their
     * own codes.
     */
    companion object {
        private const val SDK_AD_REQUEST_EVENT_TYPE = 2
        private const val SDK_VAST_PARSING_COMPLETE_EVENT_TYPE = 4
        private const val SDK_ERROR_RESPONSE_EVENT_TYPE = 4
        private const val SDK_NO_ADS_AVAILABLE_EVENT_TYPE = 8
    }
}
