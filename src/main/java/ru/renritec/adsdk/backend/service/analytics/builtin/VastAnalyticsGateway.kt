/*
 * Turns shared SDK analytics events into VAST reporting. Error events go to the technical logger
 * and to the VAST error-tracking URLs, while playback events fire the matching VAST tracking URLs.
 * onSdkEvent hands each event to a coroutine, the mask filters it, and handleEvent picks a branch
 * by event type that ends in sendVastError or sendVastEvent. Those two helpers read the URLs
 * carried on the event itself and pass them to the error or event gateway, so the class keeps no
 * state beyond its coroutine scope.
 */
package ru.renritec.adsdk.backend.service.analytics.builtin

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.backend.service.vast.gateway.error.VastErrorGateway
import ru.renritec.adsdk.backend.service.vast.gateway.error.model.VastErrorCode
import ru.renritec.adsdk.backend.service.vast.gateway.event.VastEventGateway
import ru.renritec.adsdk.backend.service.vast.model.VastTrackingEvent
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.analytics.AnalyticsGateway
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.analytics.event.hasEventType
import ru.renritec.adsdk.shared.collection.MultiMap
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/**
 * Each dependency defaults to the DI graph or to Dispatchers.IO, so callers may pass their own
 * gateways, logger or dispatcher instead.
 */
class VastAnalyticsGateway(
    private val techLogger: TLogger = AdSdkDi.analyticsModule.techLogger,
    private val vastErrorGateway: VastErrorGateway = AdSdkDi.vastModule.vastErrorGateway,
    private val vastEventGateway: VastEventGateway = AdSdkDi.vastModule.vastEventGateway,
    private val eventDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnalyticsGateway {

    /**
     * SupervisorJob keeps one failed handler from cancelling the scope, so later events are still
     * launched.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun onSdkEvent(event: AdSdkSharedAnalyticsEvent) {
        // Returns to the caller at once. With the default IO dispatcher, events run on separate
        // threads, so two events may be handled in either order.
        scope.launch(eventDispatcher) {
            // Types for which hasEventType on the mask is false are dropped here and never reach
            // handleEvent.
            if (supportedEventsMask.hasEventType(event.eventType)) handleEvent(event)
        }
    }

    private fun handleEvent(event: AdSdkSharedAnalyticsEvent) {
        when (event.eventType) {
            4 -> {
                // Fail codes with no VAST counterpart become null, and the let below then skips
                // both the log entry and the error pings.
                val errorCode = when (event.vastErrorCode) {
                    VastResponseFailCode.WRONG_XML_STRUCTURE -> VastErrorCode.XML_PARSING
                    VastResponseFailCode.VAST_NOT_VALID -> VastErrorCode.XML_VALIDATION
                    VastResponseFailCode.NO_SUPPORTED_MEDIA_ITEMS_BY_SIZE -> VastErrorCode.DIFFERENT_SIZE
                    VastResponseFailCode.TIMEOUT -> VastErrorCode.REDIRECT_TIMEOUT
                    VastResponseFailCode.WRAPPER_LIMIT -> VastErrorCode.WRAPPER_LIMIT
                    VastResponseFailCode.GENERAL -> VastErrorCode.GENERAL
                    VastResponseFailCode.NO_MEDIA_ITEMS -> VastErrorCode.NO_MEDIA_FILES
                    VastResponseFailCode.NO_SUPPORTED_MEDIA_ITEMS_BY_FORMAT -> VastErrorCode.UNSUPPORTED_MEDIA_FILES
                    else -> null
                }
                errorCode?.let { code ->
                    if (event.isFirstVastUrlVisited == true) {
                        techLogger.log(
                            type = TLogType.VAST_ERROR,
                            title = "Ошибка получения VAST",
                            message = event.message,
                            code = code.value,
                            null,
                            ruleId = event.ruleId,
                            adBreakUrl = event.adBreakUrl,
                            creativeUrl = event.vastCreativeUrl,
                            vastAdId = event.vastAdId,
                            vastCreativeId = event.vastCreativeId,
                            startTimeSec = event.adBreakStartTimeSec?.toInt(),
                            sequenceInAdGroup = event.adBreakSequenceInAdGroup,
                        )
                        // The same mapped code is used for the log entry and the error URLs, so
                        // both report one value.
                        sendVastError(code, event.vastErrorUrls)
                    }
                }
            }
            // An empty VAST is always reported as NO_MEDIA_FILES with no creative URL in the log.
            // Unlike the branch above, it needs no first-URL flag.
            8 -> {
                val code = VastErrorCode.NO_MEDIA_FILES
                techLogger.log(
                    type = TLogType.VAST_ERROR,
                    title = "Пустой VAST",
                    message = event.message,
                    code = code.value,
                    null,
                    ruleId = event.ruleId,
                    adBreakUrl = event.adBreakUrl,
                    creativeUrl = null,
                    vastAdId = event.vastAdId,
                    vastCreativeId = event.vastCreativeId,
                    startTimeSec = event.adBreakStartTimeSec?.toInt(),
                    sequenceInAdGroup = event.adBreakSequenceInAdGroup,
                )
                sendVastError(code, event.vastErrorUrls)
            }
            // Playback failures are both logged, with the creative URL, and sent to the error URLs
            // as CANT_DISPLAY_MEDIA_FILE.
            4194304 -> {
                val code = VastErrorCode.CANT_DISPLAY_MEDIA_FILE
                techLogger.log(
                    type = TLogType.VAST_ERROR,
                    title = "Ошибка воспроизведения креатива",
                    message = event.message,
                    code = code.value,
                    null,
                    ruleId = event.ruleId,
                    adBreakUrl = event.adBreakUrl,
                    creativeUrl = event.vastCreativeUrl,
                    vastAdId = event.vastAdId,
                    vastCreativeId = event.vastCreativeId,
                    startTimeSec = event.adBreakStartTimeSec?.toInt(),
                    sequenceInAdGroup = event.adBreakSequenceInAdGroup,
                )
                sendVastError(code, event.vastErrorUrls)
            }
            // Load failures only ping the error URLs; no technical log entry is written.
            8388608 -> {
                sendVastError(VastErrorCode.CANT_LOAD_MEDIA_FILE, event.vastErrorUrls)
            }
            // One event type fires two VAST events, impression first and then start.
            16 -> {
                sendVastEvent(VastTrackingEvent.IMPRESSION, event.vastEvents)
                sendVastEvent(VastTrackingEvent.START, event.vastEvents)
            }
            // Each remaining type maps to exactly one tracking event. Types outside this list fall
            // through to the no-op branch.
            512 -> sendVastEvent(VastTrackingEvent.FIRST_QUARTILE, event.vastEvents)
            1024 -> sendVastEvent(VastTrackingEvent.MIDPOINT, event.vastEvents)
            2048 -> sendVastEvent(VastTrackingEvent.THIRD_QUARTILE, event.vastEvents)
            4096 -> sendVastEvent(VastTrackingEvent.RESUME, event.vastEvents)
            8192 -> sendVastEvent(VastTrackingEvent.PAUSE, event.vastEvents)
            16384 -> sendVastEvent(VastTrackingEvent.PLAYER_EXPAND, event.vastEvents)
            32768 -> sendVastEvent(VastTrackingEvent.PLAYER_COLLAPSE, event.vastEvents)
            65536 -> sendVastEvent(VastTrackingEvent.MUTE, event.vastEvents)
            131072 -> sendVastEvent(VastTrackingEvent.UNMUTE, event.vastEvents)
            262144 -> sendVastEvent(VastTrackingEvent.CLICK, event.vastEvents)
            524288 -> sendVastEvent(VastTrackingEvent.COMPLETE, event.vastEvents)
            1048576 -> sendVastEvent(VastTrackingEvent.SKIP, event.vastEvents)
            2097152 -> sendVastEvent(VastTrackingEvent.CLOSE, event.vastEvents)
            else -> { /*NO_OP*/
            }
        }
    }

    /**
     * Public so other code can report an error directly. A null code is accepted and ignored.
     */
    fun sendVastError(
        errorCode: VastErrorCode?,
        urls: Collection<String>?
    ) {
        // Nothing is sent or logged when there is no code or no URL, for example an event whose
        // vastErrorUrls is null or empty.
        if (urls.isNullOrEmpty() || errorCode == null) return
        AdSdkLogger.v("VastAnalytics", "AdSdk -> Vast[error] : ${errorCode.value}")
        vastErrorGateway.trackErrors(urls, errorCode)
    }

    /**
     * Works like sendVastError, but takes the URLs from the event's multimap rather than from a
     * plain list.
     */
    fun sendVastEvent(
        event: VastTrackingEvent,
        eventsMap: MultiMap<String, String>?
    ) {
        // URLs are looked up by the event's string value, so a missing key, a null map or an empty
        // list all end in the early return below.
        val urls = eventsMap?.get(event.value)
        if (urls.isNullOrEmpty()) return
        AdSdkLogger.v("VastAnalytics", "AdSdk -> Vast[event] : ${event.value}")
        vastEventGateway.trackEvents(urls, event)
    }

    companion object {
        // Bit mask of every event type handled in handleEvent
        @JvmField
        val supportedEventsMask = 16776732
    }
}
