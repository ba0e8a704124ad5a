// Stand-in for AppMetrica (io.appmetrica.analytics), which Maven Central does not serve: events go nowhere (their names
// are kept in reportedEvents, for tests to see) and no device id is ever available.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

class AppMetricaConfig private constructor(val apiKey: String, val sessionTimeout: Int?) {

    class Builder internal constructor(private val apiKey: String) {
        private var sessionTimeout: Int? = null

        fun withSessionTimeout(seconds: Int): Builder = apply { sessionTimeout = seconds }

        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey, sessionTimeout)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}

interface StartupParamsCallback {

    class Result(val deviceIdHash: String?, val parameters: Map<String, Any?>?)

    enum class Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

    fun onReceive(result: Result?)

    fun onRequestError(reason: Reason, result: Result?)
}

interface DeferredDeeplinkListener {

    enum class Error { NOT_A_FIRST_LAUNCH, PARSE_ERROR, UNKNOWN, NO_REFERRER }

    fun onDeeplinkLoaded(deeplink: String)

    fun onError(error: Error, message: String?)
}

object AppMetrica {

    @Volatile
    private var config: AppMetricaConfig? = null

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
    }

    @JvmStatic
    fun setUserProfileID(profileId: String?) {
    }

    /**
     * No metrics service answers here, so the request always ends in an error.
     */
    @JvmStatic
    fun requestStartupParams(context: Context, callback: StartupParamsCallback, params: List<String>) {
        callback.onRequestError(StartupParamsCallback.Reason.UNKNOWN, null)
    }

    val reportedEvents: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
        reportedEvents += eventName
    }

    @JvmStatic
    fun reportEvent(eventName: String) {
    }

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {
    }

    /**
     * No install referrer reaches this device, so the request ends in NO_REFERRER.
     */
    @JvmStatic
    fun requestDeferredDeeplink(listener: DeferredDeeplinkListener) {
        listener.onError(DeferredDeeplinkListener.Error.NO_REFERRER, null)
    }

    @JvmStatic
    fun reportUserProfile(profile: io.appmetrica.analytics.profile.UserProfile) {
    }
}
