// Stand-in for the older AppMetrica SDK (com.yandex.metrica), which Maven Central does not serve: events go nowhere
// and no device id is ever available.
package com.yandex.metrica

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context

class YandexMetricaConfig private constructor(val apiKey: String, val sessionTimeout: Int?) {

    class Builder internal constructor(private val apiKey: String) {
        private var sessionTimeout: Int? = null
        private var crashReporting = true

        fun withSessionTimeout(seconds: Int): Builder = apply { sessionTimeout = seconds }

        fun withCrashReporting(enabled: Boolean): Builder = apply { crashReporting = enabled }

        /**
         * build() drops the crash-reporting setting, so this config never carries it, while the
         * real YandexMetricaConfig keeps it.
         */
        fun build(): YandexMetricaConfig = YandexMetricaConfig(apiKey, sessionTimeout)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}

interface AppMetricaDeviceIDListener {
    enum class Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

    fun onLoaded(deviceId: String?)

    fun onError(reason: Reason)
}

object YandexMetrica {

    @Volatile
    private var config: YandexMetricaConfig? = null

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        // Activation here only keeps the config; the real SDK also starts the library.
        this.config = config
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
    }

    @JvmStatic
    fun registerReferrerBroadcastReceivers(vararg receivers: BroadcastReceiver) {
    }

    /**
     * No metrics service answers here, so the request always ends in an error.
     */
    @JvmStatic
    fun requestAppMetricaDeviceID(listener: AppMetricaDeviceIDListener) {
        listener.onError(AppMetricaDeviceIDListener.Reason.UNKNOWN)
    }

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
    }

    @JvmStatic
    fun reportEvent(eventName: String) {
    }

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {
    }
}
