/*
 * Listens to SDK events, drops those outside a fixed bit mask, turns the rest into app analytics
 * events and publishes them on a shared flow. onSdkEvent filters on the caller's thread, then
 * launches the conversion on a scope that runs one task at a time. In that task, toAnalyticsEvent
 * picks a type code, and toParams or an inline map supplies the parameters. An event type with no
 * mapping yields nothing, and a VAST failure is also reported through the lazily created error
 * reporter.
 */
package ru.renritec.adsdk.video.addon.analytics

import addons.Addon
import analyticslogging.AnalyticsLoggerProvider
import appanalytics.AnalyticsEvent
import errorreporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import listener.SdkEventListener
import reporterfactory.ErrorReporterFactory
import sdkevent.EventFilter
import sdkevent.SdkEvent

/**
 * Преобразует SDK-события (`SdkEvent`) в события аналитики приложения
 * (`AnalyticsEvent`) и отдаёт их через `sharedEvents`.
 */
internal object AdSdkAppAnalyticsAddon : SdkEventListener, Addon {

    override val id = "AppAnalyticsAddon"

    /**
     * Created on first use, which happens only in the VAST error branch.
     */
    private val logger: ErrorReporter by lazy {
        ErrorReporterFactory.create()
    }

    override fun onSdkEvent(event: SdkEvent) {
        // Because the mask check comes first, filtered-out events never start a coroutine.
        if (!EventFilter.matches(eventMask, event.eventFlag())) return
        scope.launch {
            // Unmapped event types end the coroutine here without logging or emitting anything.
            val analyticsEvent = event.toAnalyticsEvent() ?: return@launch
            // The names are used only in the log line, and the emitted event keeps the numeric
            // code.
            val typeName = when (analyticsEvent.type) {
                0 -> "AD_RULE_RESPONSE"
                1 -> "AD_SEND"
                2 -> "AD_RECEIVE"
                3 -> "AD_ERROR"
                4 -> "AD_START"
                5 -> "AD_25"
                6 -> "AD_50"
                7 -> "AD_75"
                8 -> "AD_END"
                9 -> "AD_END_CLOSE"
                10 -> "AD_CLICK"
                11 -> "AD_SKIP"
                12 -> "AD_MRC_50_1"
                13 -> "AD_MRC_50_2"
                14 -> "AD_MRC_100_1"
                15 -> "AD_MRC_100_2"
                else -> "UNKNOWN"
            }
            AnalyticsLoggerProvider.logger.log(
                "AdSDK[Video][Analytics]",
                "AdSdk -> App [$typeName]",
            )
            // Suspends when a subscriber has 15 buffered events not yet taken. With no subscribers
            // the event is lost, because replay is zero.
            events.emit(analyticsEvent)
        }
    }

    // Тип события SDK -> событие аналитики приложения с его кодом типа и параметрами.
    private fun SdkEvent.toAnalyticsEvent(): AnalyticsEvent? = when (eventType) {
        // Here key 12 carries the position and key 11 the completion flag as "1" or "0".
        1 -> AnalyticsEvent(
            adId,
            0,
            mapOf(
                12 to (position?.toString() ?: ""),
                11 to (if (isCompleted) "1" else "0"),
            ),
        )

        // The map is built inline instead of with toParams, so keys 0 to 3 hold the video,
        // partner, client and viewer ids.
        2 -> AnalyticsEvent(
            adId,
            1,
            mapOf(
                12 to (position?.toString() ?: ""),
                0 to (videoId ?: ""),
                1 to (partnerId ?: ""),
                2 to (clientId ?: ""),
                3 to (viewerId ?: ""),
            ),
        )

        // A type 4 event without a VAST URL becomes AD_RECEIVE (code 2). With a URL it becomes
        // AD_ERROR (code 3) carrying an error code.
        4 -> {
            val vastUrl = this.vastUrl
            if (vastUrl == null) {
                AnalyticsEvent(adId, 2, toParams())
            } else {
                val isTimeoutError = muted == false
                // If muted is exactly false, the code is 1408. Otherwise a metrics status above
                // 100 is used as is, so 404 stays 404, and missing metrics or a status of 100 or
                // less gives 1000.
                val error = if (isTimeoutError) 1408 else {
                    val vastMetrics = this.vastMetrics
                    if (vastMetrics != null && vastMetrics.status > 100) vastMetrics.status else 1000
                }
                logger.reportVastErrorTracker(
                    "Ошибка получения VAST",
                    adTag,
                    error,
                    vastUrl,
                    position,
                    partnerId,
                    errorText,
                    errorSource,
                    requestUrl,
                    durationMs?.toInt(),
                    responseCode,
                )
                AnalyticsEvent(
                    adId,
                    3,
                    mapOf(
                        12 to (position?.toString() ?: ""),
                        0 to (videoId ?: ""),
                        1 to (partnerId ?: ""),
                        2 to (clientId ?: ""),
                        3 to (viewerId ?: ""),
                        9 to vastUrl,
                        10 to error.toString(),
                    ),
                )
            }
        }

        16 -> AnalyticsEvent(adId, 4, toParams())
        32 -> AnalyticsEvent(adId, 12, toParams())
        64 -> AnalyticsEvent(adId, 13, toParams())
        128 -> AnalyticsEvent(adId, 14, toParams())
        256 -> AnalyticsEvent(adId, 15, toParams())
        512 -> AnalyticsEvent(adId, 5, toParams())
        1024 -> AnalyticsEvent(adId, 6, toParams())
        2048 -> AnalyticsEvent(adId, 7, toParams())
        262144 -> AnalyticsEvent(adId, 10, toParams())
        524288 -> AnalyticsEvent(adId, 8, toParams())
        // Three different SDK types all map to AD_SKIP (code 11).
        1048576,
        4194304,
        8388608,
        -> AnalyticsEvent(adId, 11, toParams())
        2097152 -> AnalyticsEvent(adId, 9, toParams())
        else -> null
    }

    /**
     * Missing values become empty strings, except the start and end times, which default to "0".
     */
    private fun SdkEvent.toParams(): Map<Int, String> = mapOf(
        12 to (time()?.toString() ?: ""),
        0 to (accountId() ?: ""),
        1 to (userId() ?: ""),
        2 to (deviceId() ?: ""),
        3 to (contentId() ?: ""),
        4 to (bannerId() ?: ""),
        5 to (placementId() ?: ""),
        6 to (startTimeMs()?.toString() ?: "0"),
        7 to (endTimeMs()?.toString() ?: "0"),
        8 to "VAST",
    )

    val events = MutableSharedFlow<AnalyticsEvent>(
        replay = 0,
        extraBufferCapacity = 15,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    val sharedEvents = events.asSharedFlow()

    /**
     * Conversion work runs on at most one thread at a time, and the SupervisorJob keeps one failed
     * conversion from cancelling later events.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default.limitedParallelism(1),
    )

    // Битовая маска типов событий SDK, которые обрабатывает аддон.
    private val eventMask: Int = 16519159
}
