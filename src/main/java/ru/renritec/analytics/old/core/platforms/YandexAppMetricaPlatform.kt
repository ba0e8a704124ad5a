/*
 * Base AppMetrica platform: init activates the SDK with a key and requests the device-id hash. The
 * startup callback stores the hash, passes it to the subclass's sendYandexAttributes, then
 * notifies each registered listener. On a request error the id is cleared, and the details are
 * logged in debug builds only. Events and errors go straight to AppMetrica's static reporting
 * calls.
 */
package ru.renritec.analytics.old.core.platforms

import android.app.Application
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.StartupParamsCallback
import io.github.aakira.napier.Napier
import java.util.concurrent.TimeUnit
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug

abstract class YandexAppMetricaPlatform : AnalyticsPlatform,
    IHaveDeviceId,
    IReportErrorPlatform {

    override val platformType: AnalyticsPlatformType = AnalyticsPlatformType.YandexAppMetrica

    /**
     * Latest device-id hash; null until the startup callback delivers it, and again after a
     * request error.
     */
    open var appMetricaDeviceID: String? = null

    /**
     * Позволяет подменить конфиг AppMetrica для ключа;
     * если возвращает null, используется конфиг по умолчанию.
     */
    private var customConfigProvider: ((key: String) -> AppMetricaConfig?)? = null
    /**
     * Listeners are called in registration order; a listener added twice fires twice, and remove
     * drops one occurrence.
     */
    private val deviceIdListeners: MutableList<IChangeDeviceIdListener> = mutableListOf()

    override fun init(key: String?, application: Application) {
        // With no key nothing is activated or requested, so init loads no device id.
        if (key == null) {
            return
        }

        // A null from the custom provider, or no provider at all, yields the default config with a
        // 600-second session timeout.
        val config: AppMetricaConfig = customConfigProvider?.invoke(key)
            ?: AppMetricaConfig.newConfigBuilder(key)
                .withSessionTimeout(DEFAULT_SESSION_TIMEOUT_SEC)
                .build()

        AppMetrica.activate(application.applicationContext, config)
        AppMetrica.requestStartupParams(
            application,
            StartupParamsObserver(application),
            listOf("appmetrica_device_id_hash")
        )
    }

    override fun addDeviceIdListener(listener: IChangeDeviceIdListener) {
        deviceIdListeners.add(listener)
    }

    override fun removeDeviceIdListener(listener: IChangeDeviceIdListener) {
        deviceIdListeners.remove(listener)
    }

    override fun sendEvent(eventName: String, parameters: Map<String, String>?) {
        AppMetrica.reportEvent(eventName, parameters)
    }

    /**
     * The id is stored before attributes are sent and listeners run, so both see the new value.
     */
    open fun onDeviceIdLoaded(id: String?, application: Application) {
        appMetricaDeviceID = id
        sendYandexAttributes(appMetricaDeviceID, application)
        deviceIdListeners.forEach { listener ->
            listener.onDeviceIdChanged(this, appMetricaDeviceID)
        }
    }

    override fun reportError(name: String, message: String?, throwable: Throwable?) {
        // For example, name "Sync" with a null message reports "Sync, null".
        AppMetrica.reportError("$name, ${message ?: "null"}", throwable)
    }

    abstract fun sendYandexAttributes(deviceID: String?, application: Application)

    companion object {
        private val DEFAULT_SESSION_TIMEOUT_SEC: Int =
            TimeUnit.MINUTES.toSeconds(10).toInt()
    }

    inner class StartupParamsObserver(
        private val application: Application
    ) : StartupParamsCallback {

        override fun onReceive(result: StartupParamsCallback.Result?) {
            onDeviceIdLoaded(result?.deviceIdHash, application)
        }

        @Suppress("MaxLineLength")
        override fun onRequestError(reason: StartupParamsCallback.Reason, result: StartupParamsCallback.Result?) {
            // Listeners are not notified here, so they keep the last id they received.
            appMetricaDeviceID = null
            val message = """
                reason=$reason
                deviceIdHash=${result?.deviceIdHash.orEmpty()}
                parameters=${result?.parameters.orEmpty()}
            """.trimIndent()
            // Ошибка запроса логируется только в отладочной сборке
            if (isDebug()) {
                Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, tag = null, message = message)
            }
        }
    }
}
