/*
 * Turns internal SDK analytics events into app-facing analytics events and publishes them to the
 * host app through a shared flow. Each incoming event goes to onSdkEvent, which launches a
 * coroutine on the IO dispatcher, drops event types that fail the mask check, and passes the rest
 * through handleEvent to createAppEvent. createAppEvent picks an event name from the numeric event
 * type and builds a flat map of string parameters, writing technical error logs along the way for
 * a missing rule id or a VAST failure. Types with no branch give null and are never emitted. All
 * state lives in one singleton: the flow, the coroutine scope and the logger read from the DI
 * module when the object is initialised.
 */
package ru.renritec.adsdk.addon.analytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.adsdk.addon.analytics.api.AdSdkAnalyticsApi
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventName
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.adsdk.addon.analytics.internal.AppAnalyticsErrorCode
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.analytics.AnalyticsGateway
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.analytics.event.hasEventType

/**
 * One object fills three roles: the analytics addon, the gateway that receives raw SDK events, and
 * the API that exposes the outgoing flow. Because it is a Kotlin object, every caller shares the
 * same flow and scope.
 */
internal object AdSdkAppAnalyticsAddon : AdSdkAddon.AnalyticsAddon, AnalyticsGateway, AdSdkAnalyticsApi {
    /**
     * With no replay, a collector sees only events emitted after it subscribes. Up to 10 events
     * can wait for slow collectors. Once that buffer is full, emit suspends the emitting coroutine
     * instead of dropping events. With no collectors at all, emit returns at once and the event is
     * lost.
     */
    private val _eventsFlow = MutableSharedFlow<AdSdkAnalyticsEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    /**
     * Read-only view for the app, so only this object can emit into the underlying flow.
     */
    override val eventsFlow: SharedFlow<AdSdkAnalyticsEvent> = _eventsFlow.asSharedFlow()
    /**
     * Used as the tag for the verbose log written in handleEvent.
     */
    override val id: String = "AppAnalyticsAddon"
    /**
     * Points back at this same object, so anyone who fetches the addon's gateway ends up calling
     * onSdkEvent here.
     */
    override val analyticsGateway: AnalyticsGateway = this

    /**
     * Read once during object initialisation and kept as a fixed reference, so if the module's
     * logger is replaced later, this object does not see the change.
     */
    private val techLogger: TLogger = AdSdkDi.analyticsModule.techLogger
    /**
     * Mapping, logging and emitting run on IO threads, off the thread that reported the SDK event.
     */
    private val eventDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed event coroutine from cancelling the scope, so later events
     * are still launched. Nothing in this object cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    // Bit mask of the SDK event types that are forwarded to the app
    private val supportedEventsMask: Int = 16519159

    /**
     * Returns immediately, and all filtering and mapping happen in a new coroutine for each event.
     * Each event gets its own coroutine on a multi-threaded dispatcher, so two events passed in
     * quickly can reach eventsFlow in either order.
     */
    override fun onSdkEvent(event: AdSdkSharedAnalyticsEvent) {
        scope.launch(eventDispatcher) {
            // The mask check runs before any mapping. A type that createAppEvent handles is still
            // dropped here if the mask rejects it. A type the mask accepts but no branch handles
            // is dropped later, by the null result.
            if (supportedEventsMask.hasEventType(event.eventType)) {
                handleEvent(event)
            }
        }
    }

    /**
     * Suspends in emit when the flow's buffer is full. This holds up only this event's coroutine,
     * not the SDK code that called onSdkEvent.
     */
    suspend fun handleEvent(event: AdSdkSharedAnalyticsEvent) {
        // A null from createAppEvent means the type has no branch, and nothing is logged or
        // emitted then. Technical logs written inside createAppEvent have already happened by this
        // point.
        val appEvent = createAppEvent(event) ?: return
        // Written before the emit, so the log line appears even if emit then suspends on a full
        // buffer.
        AdSdkLogger.v(id, "AdSdk -> App [${appEvent.name}]")
        _eventsFlow.emit(appEvent)
    }

    /**
     * Builds the app event for one SDK event, or returns null when its type has no branch. Every
     * parameter value is a string: null text fields become empty strings, and null durations or
     * skip offsets become "0". The enum keys are replaced by their value strings through mapKeys.
     * The method also has side effects: types 1 and 4 can write technical logs, so calling it
     * twice for one event logs twice.
     */
    fun createAppEvent(event: AdSdkSharedAnalyticsEvent): AdSdkAnalyticsEvent? {
        // Types are compared as exact values. A value that combines several flags, such as 3,
        // matches no branch and gives null.
        return when (event.eventType) {
            // The rule response carries only the rule id and a "1" or "0" flag for whether the
            // event has an ad playlist, with none of the ad-break fields used below.
            1 -> {
                // A missing rule id is written to the technical log with code 1100. The app event
                // is still built, with an empty RULE_ID.
                if (event.ruleId == null) {
                    techLogger.log(
                        type = TLogType.ANALYTICS_ERROR,
                        title = "Пустой ruleId",
                        code = 1100,
                    )
                }
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_RULE_RESPONSE,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_SECTION to if (event.hasAdPlaylist) "1" else "0",
                    ).mapKeys { it.key.value },
                )
            }

            // The ad request carries the five ad-break fields that every later branch starts with,
            // but no VAST creative data yet.
            2 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_SEND,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                    ).mapKeys { it.key.value },
                )
            }

            // One type covers two outcomes. A present error uuid means a failed VAST fetch and
            // gives AD_ERROR. An absent one gives AD_RECEIVE.
            4 -> {
                if (event.errorUuid != null) {
                    // Picks the reported error code in priority order. If isFirstVastUrlVisited is
                    // false, the timeout code wins regardless of any VAST code. If it is true or
                    // null and the VAST code is 303, 303 is used. If the VAST code is 100 or
                    // below, or missing, the general error code is used, because a missing code
                    // counts as 0.
                    val appAnalyticsErrorCode: Int = when {
                        // Only an explicit false matches here. A null falls through to the VAST
                        // code check.
                        event.isFirstVastUrlVisited == false -> AppAnalyticsErrorCode.SSP_REQUEST_TIMEOUT_ERROR.value
                        (event.vastErrorCode?.value ?: 0) > 100 -> event.vastErrorCode!!.value
                        else -> AppAnalyticsErrorCode.GENERAL_ERROR.value
                    }
                    // The technical log gets the full detail of the failure: message, URLs,
                    // creative and ad ids, and position in the ad group. The app event below
                    // carries only ids and the chosen code.
                    techLogger.log(
                        type = TLogType.ANALYTICS_ERROR,
                        title = "Ошибка получения VAST",
                        code = appAnalyticsErrorCode,
                        message = event.message,
                        errorUuid = event.errorUuid,
                        ruleId = event.ruleId,
                        adBreakUrl = event.adBreakUrl,
                        creativeUrl = event.vastCreativeUrl,
                        vastCreativeId = event.vastCreativeId,
                        vastAdId = event.vastAdId,
                        startTimeSec = event.adBreakStartTimeSec?.toInt(),
                        sequenceInAdGroup = event.adBreakSequenceInAdGroup,
                    )
                    // AD_TRACE_ID repeats the error uuid that was just logged, and AD_ERROR_CODE
                    // is the same code that went to the technical log, so the two records share
                    // both values.
                    AdSdkAnalyticsEvent(
                        videoId = event.videoId,
                        name = AdSdkAnalyticsEventName.AD_ERROR,
                        params = mapOf(
                            AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_TRACE_ID to event.errorUuid.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_ERROR_CODE to appAnalyticsErrorCode.toString(),
                        ).mapKeys { it.key.value },
                    )
                } else {
                    // The received ad carries the ad-break fields plus the VAST ad id, campaign
                    // id, duration and skip offset, with ADS_FRAMEWORK fixed to "VAST". A missing
                    // duration or skip offset is sent as "0", so the app cannot tell zero from
                    // absent.
                    AdSdkAnalyticsEvent(
                        videoId = event.videoId,
                        name = AdSdkAnalyticsEventName.AD_RECEIVE,
                        params = mapOf(
                            AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                            AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                            AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                            AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                            AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                            AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                        ).mapKeys { it.key.value },
                    )
                }
            }

            // Type 16 maps to AD_START. From here on, each branch sends the same ten parameters as
            // the received-ad case and differs only in the event name.
            16 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_START,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 32 maps to AD_MRC_50_1, with the shared ten-parameter set.
            32 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_MRC_50_1,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 64 maps to AD_MRC_50_2. Only the name differs from the branch above.
            64 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_MRC_50_2,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 128 maps to AD_MRC_100_1, with the same parameters.
            128 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_MRC_100_1,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 256 maps to AD_MRC_100_2, with the same parameters.
            256 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_MRC_100_2,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 512 maps to AD_25. Each branch builds a fresh parameter map for every event it
            // handles.
            512 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_25,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 1024 maps to AD_50, with the same parameters.
            1024 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_50,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 2048 maps to AD_75, with the same parameters.
            2048 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_75,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 262144 maps to AD_CLICK. Type values between 2048 and this one have no branch,
            // so they give null even when the mask lets them through.
            262144 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_CLICK,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 524288 maps to AD_END, with the same parameters.
            524288 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_END,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Type 2097152 maps to AD_END_CLOSE, with the same parameters.
            2097152 -> {
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_END_CLOSE,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            // Three distinct SDK types collapse into one AD_SKIP event, so the app cannot tell
            // from the event which of them happened. A further type added here also has to pass
            // the mask check in onSdkEvent before it can ever reach this branch.
            1048576,
            4194304,
            8388608 -> {
                // Uses the same ten parameters as the other playback branches, so nothing in the
                // map tells the three source types apart.
                AdSdkAnalyticsEvent(
                    videoId = event.videoId,
                    name = AdSdkAnalyticsEventName.AD_SKIP,
                    params = mapOf(
                        AdSdkAnalyticsEventParam.RULE_ID to event.ruleId?.toString().orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_REQUEST_ID to event.adBreakId.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID to event.adBreakUrl.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_FORMAT to event.adBreakName.orEmpty(),
                        AdSdkAnalyticsEventParam.ADS_OWNER_ID to event.ownerId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_ID to event.vastAdId.orEmpty(),
                        AdSdkAnalyticsEventParam.CAMPAIGN_ID to event.vastCampaignId.orEmpty(),
                        AdSdkAnalyticsEventParam.AD_DUR to (event.vastDurationSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_SKIPT to (event.vastSkipOffsetSec?.toString() ?: "0"),
                        AdSdkAnalyticsEventParam.ADS_FRAMEWORK to "VAST",
                    ).mapKeys { it.key.value },
                )
            }

            else -> null
        }
    }
}
