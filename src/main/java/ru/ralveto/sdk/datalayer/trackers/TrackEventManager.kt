/*
 * Keeps the shared list of active trackers and forwards each authentication analytics event to
 * every one of them. init() rebuilds the list from the server config and the client config, and
 * shutdown() empties it. trackEvent() does nothing useful until init() has added at least one
 * tracker. Each trackEvent() call turns an EventType into a fixed AnalyticsEvent with getEvent(),
 * adds a fresh request id and error strings taken from the exception, and then calls each tracker
 * in list order with the same values.
 */
package ru.ralveto.sdk.datalayer.trackers

import android.content.Context
import org.json.JSONObject
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidClientConfigProvider
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.exceptions.GidException
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.datalayer.trackers.AnalyticsEvent
import ru.ralveto.sdk.datalayer.trackers.DeviceClass
import unnamed.GoyaTracker
import unnamed.SentryTracker
import unnamed.TrackingReceiverTracker

internal object TrackEventManager {

    private val context: Context by GidServiceLocator.inject()
    /**
     * Insertion order in init() (Sentry, then Goya, then the tracking receiver) is the order in
     * which trackers receive each event; the list is the only state shared between init, shutdown
     * and trackEvent.
     */
    private val trackers = mutableListOf<ITracker>()

    /**
     * The elvis operator also covers a GidException whose error is null, which then falls back to
     * toString(); for example IllegalStateException("boom") gives
     * "java.lang.IllegalStateException: boom", and a null exception gives null.
     */
    private fun getError(ex: Throwable?): String? = (ex as? GidException)?.error ?: ex?.toString()

    /**
     * Same fallback as getError, but uses localizedMessage, so a plain exception created without a
     * message yields null here.
     */
    private fun getErrorDescription(ex: Throwable?): String? =
        (ex as? GidException)?.errorDescription ?: ex?.localizedMessage

    fun init() {
        GidLogger.d("Configure trackers")
        // Clearing first makes repeated init() calls replace the trackers instead of duplicating
        // them, and it also drops the old trackers when the config below turns out to be null.
        trackers.clear()

        // When no config is available, the list stays empty and every later trackEvent call is
        // silently a no-op.
        GidConfigProvider.getConfigSafe()?.let { config ->

            val clientConfig = GidClientConfigProvider.getClientConfig()

            // Прикручиваем бибилотеку трекинга ошибок
            if (config.sentryCapturingEnabled) {
                // Sentry is enabled by the server-side config, while the two trackers below depend
                // on flags in the client config.
                trackers.add(SentryTracker())
            }

            // Прикручиваем бибилотеку трекинга событий
            if (clientConfig.goya) {
                trackers.add(GoyaTracker())
                GidLogger.d("Goya created")
            }

            // Прикручиваем бибилотеку трекинга
            if (clientConfig.trackingReceiver) {
                // The tracking receiver is the only tracker that needs the injected context, so
                // context is read only on this path.
                trackers.add(TrackingReceiverTracker(context, config))
                GidLogger.d("Tracking receiver created")
            }
        }
    }

    /**
     * Удаляем все трекеры
     */
    fun shutdown() {
        // After this call, trackEvent reaches no tracker until init() runs again.
        trackers.clear()
    }

    /**
     * Defaults let callers pass only the event type. The default callback is evaluated on each
     * call that omits it, and it is passed to the trackers, not invoked here.
     */
    @Suppress("LongParameterList")
    fun trackEvent(
        eventType: EventType,
        screenName: String = "",
        value: String = "0",
        flowName: String? = null,
        exception: Throwable? = null,
        quuid: String = "",
        loginTag: String? = null,
        code: String? = null,
        taskId: Int? = null,
        callback: suspend (url: String, method: String, payload: JSONObject) -> Unit = GidSdk.getDefaultCallback()
    ) {
        // One request id per call is shared by all trackers, so their records of the same event
        // carry the same reqId; it is created even when the list is empty.
        val reqId = GidUtils.createReqId()
        val event = getEvent(eventType)
        // Both error strings are null when no exception is passed, which is the case for the
        // non-error event types.
        val errorMessage = getError(exception)
        val errorDescription = getErrorDescription(exception)

        // Trackers are called one after another on the caller's thread, each with identical
        // arguments.
        trackers.forEach {
            it.trackEvent(
                event = event,
                screenName = screenName,
                value = value,
                reqId = reqId,
                flowName = flowName,
                errorMessage = errorMessage,
                errorDescription = errorDescription,
                quuid = quuid,
                loginTag = loginTag,
                code = code,
                taskId = taskId,
                callback = callback
            )
        }
    }

    /**
     * The when expression must cover every EventType constant, so adding a constant without a
     * branch here fails to compile. Every branch uses the device type as strategy except SIGN_IN
     * and ACCOUNT, which use "sdk", and only CANCELED sets forceFlush to true.
     */
    private fun getEvent(eventType: EventType) =
        when (eventType) {
            EventType.INIT -> AnalyticsEvent(
                eventGoal = "eventAuthFlowStarted",
                result = "button_click",
                elementGoal = "init",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // Differs from INIT only in eventGoal, so the two start paths can be told apart while
            // sharing result and elementGoal.
            EventType.INIT_FORCE -> AnalyticsEvent(
                eventGoal = "eventAuthFlowStartedForce",
                result = "button_click",
                elementGoal = "init",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // Code and token events share result "success" and are told apart by eventGoal and
            // elementGoal.
            EventType.CODE -> AnalyticsEvent(
                eventGoal = "eventAuthCodeReceived",
                result = "success",
                elementGoal = "authcode",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.TOKEN -> AnalyticsEvent(
                eventGoal = "eventAuthTokenReceived",
                result = "success",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.COMPLETE -> AnalyticsEvent(
                eventGoal = "eventAuthSuccess",
                result = "complete",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // The only event built with forceFlush = true, which asks the trackers to send it
            // without waiting.
            EventType.CANCELED -> AnalyticsEvent(
                eventGoal = "eventAuthFlowCanceled",
                result = "canceled",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = true
            )

            // All ERROR_ branches share result "error"; the error details come from the exception
            // argument of trackEvent, not from this object.
            EventType.ERROR_HANDLE_DEEPLINK -> AnalyticsEvent(
                eventGoal = "eventHandleDeeplinkNoParams",
                result = "error",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_GET_TOKEN -> AnalyticsEvent(
                eventGoal = "eventGetTokenError",
                result = "error",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_INTERNAL_ACTIVITY -> AnalyticsEvent(
                eventGoal = "eventInternalError",
                result = "error",
                elementGoal = "avtorizaciya",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // LITE
            EventType.SIGN_IN -> AnalyticsEvent(
                eventGoal = "eventSignInLite",
                result = "element_click",
                elementGoal = "voiti_drugim_sposobom",
                strategy = "sdk",
                forceFlush = false
            )

            // Like SIGN_IN, this records an element click and uses the literal "sdk" strategy
            // instead of the device type.
            EventType.ACCOUNT -> AnalyticsEvent(
                eventGoal = "eventSelectAccountLite",
                result = "element_click",
                elementGoal = "akkaunt",
                strategy = "sdk",
                forceFlush = false
            )

            // The lite-flow events mirror the main ones, with a "Lite" suffix on eventGoal and a
            // "_lite" suffix on elementGoal.
            EventType.INIT_LITE -> AnalyticsEvent(
                eventGoal = "eventAuthFlowStartedLite",
                result = "button_click",
                elementGoal = "init_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.OTP_LITE -> AnalyticsEvent(
                eventGoal = "eventAuthOtpSendLite",
                result = "send",
                elementGoal = "otp_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.TOKEN_LITE -> AnalyticsEvent(
                eventGoal = "eventAuthTokenReceivedLite",
                result = "success",
                elementGoal = "avtorizaciya_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_OTP_LITE -> AnalyticsEvent(
                eventGoal = "eventOtpSendErrorLite",
                result = "error",
                elementGoal = "otp_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_CAPTCHA_LITE -> AnalyticsEvent(
                eventGoal = "eventCaptchaErrorLite",
                result = "error",
                elementGoal = "avtorizaciya_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_SCORE_LITE -> AnalyticsEvent(
                eventGoal = "eventScoreErrorLite",
                result = "error",
                elementGoal = "avtorizaciya_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // The sign-in error is grouped with the OTP element, not with avtorizaciya_lite.
            EventType.ERROR_SIGN_IN_LITE -> AnalyticsEvent(
                eventGoal = "eventSignInErrorLite",
                result = "error",
                elementGoal = "otp_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_GET_TOKEN_LITE -> AnalyticsEvent(
                eventGoal = "eventGetTokenErrorLite",
                result = "error",
                elementGoal = "avtorizaciya_lite",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // QR
            EventType.INIT_LITE_QR -> AnalyticsEvent(
                eventGoal = "eventAuthFlowStartedLiteQr",
                result = "show",
                elementGoal = "init_lite_qr",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // QR events add "LiteQr" to eventGoal and "_lite_qr" to elementGoal; INIT_LITE_QR
            // records "show" rather than a button click.
            EventType.CODE_LITE_QR -> AnalyticsEvent(
                eventGoal = "eventAuthCodeReceivedLiteQr",
                result = "success",
                elementGoal = "authcode_lite_qr",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.TOKEN_LITE_QR -> AnalyticsEvent(
                eventGoal = "eventAuthTokenReceivedLiteQr",
                result = "success",
                elementGoal = "avtorizaciya_lite_qr",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            EventType.ERROR_GET_TOKEN_LITE_QR -> AnalyticsEvent(
                eventGoal = "eventGetTokenErrorLiteQr",
                result = "error",
                elementGoal = "avtorizaciya_lite_qr",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )

            // An expired QR code is reported under its own elementGoal, separate from the token
            // error above.
            EventType.ERROR_EXPIRED_LITE_QR -> AnalyticsEvent(
                eventGoal = "eventExpiredErrorLiteQr",
                result = "error",
                elementGoal = "expired_lite_qr",
                strategy = DeviceClass.getDeviceType(),
                forceFlush = false
            )
        }


    /**
     * getEvent matches constants by name, so the order of this list does not affect which
     * AnalyticsEvent is produced.
     */
    internal enum class EventType {
        INIT,
        INIT_FORCE,
        CODE,
        TOKEN,
        COMPLETE,
        CANCELED,
        ACCOUNT,
        SIGN_IN,
        ERROR_HANDLE_DEEPLINK,
        ERROR_GET_TOKEN,
        INIT_LITE,
        OTP_LITE,
        CODE_LITE_QR,
        TOKEN_LITE,
        TOKEN_LITE_QR,
        ERROR_SCORE_LITE,
        ERROR_SIGN_IN_LITE,
        ERROR_CAPTCHA_LITE,
        ERROR_OTP_LITE,
        ERROR_GET_TOKEN_LITE,
        INIT_LITE_QR,
        ERROR_GET_TOKEN_LITE_QR,
        ERROR_EXPIRED_LITE_QR,
        ERROR_INTERNAL_ACTIVITY,
    }
}
