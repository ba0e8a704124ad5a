/*
 * Sends analytics events and errors to the YandexMetrica static API and tracks the AppMetrica
 * device identifier. init activates the library with a config built from the key, then requests
 * the device ID asynchronously. A loaded ID is stored and pushed to every registered listener,
 * while a failed request only clears the stored value. Listeners are kept in a plain list, so a
 * listener added twice is notified twice, and each remove drops one entry.
 */
package ru.renritec.renritecAnalytics.platforms

import android.app.Application
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType

/**
 * Провайдер аналитики для Яндекс.АппМетрика
 */
open class YandexAppMetricaPlatform : AnalyticsPlatform, IHaveDeviceId, IReportErrorPlatform {

    /**
     * Last ID delivered by AppMetrica; null until it is loaded and again after a request error.
     */
    open var appMetricaDeviceID: String? = null

    /**
     * Optional factory whose non-null result replaces the default config in init.
     */
    private var customConfigProvider: ((key: String) -> YandexMetricaConfig?)? = null

    override val platformType: AnalyticsPlatformType = AnalyticsPlatformType.YandexAppMetrica

    private var deviceIdListeners: MutableList<IChangeDeviceIdListener> = mutableListOf()

    companion object {}

    override fun addDeviceIdListener(listener: IChangeDeviceIdListener) {
        deviceIdListeners.add(listener)
    }

    override fun init(key: String?, application: Application) {
        // A null key returns before activation, so no config is built, nothing is activated and no
        // device ID is requested.
        val config = key?.let {
            customConfigProvider?.invoke(it) ?: YandexMetricaConfig.newConfigBuilder(key)
                .withSessionTimeout(600)
                .build()
        } ?: return
        YandexMetrica.activate(application.applicationContext, config)

        YandexMetrica.requestAppMetricaDeviceID(object : AppMetricaDeviceIDListener {
            override fun onLoaded(id: String?) {
                onDeviceIdLoaded(id, application)
            }

            override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
                // A failed request clears the stored ID but, unlike onDeviceIdLoaded, notifies no
                // listeners.
                this@YandexAppMetricaPlatform.appMetricaDeviceID = null
            }
        })
    }


    /**
     * Open hook: an override that skips the super call also skips storing the ID and notifying
     * listeners.
     */
    open fun onDeviceIdLoaded(id: String?, application: Application) {
        appMetricaDeviceID = id
        deviceIdListeners.forEach { it.onDeviceIdChanged(this, appMetricaDeviceID) }
    }

    override fun removeDeviceIdListener(listener: IChangeDeviceIdListener) {
        deviceIdListeners.remove(listener)
    }

    override fun reportError(name: String, message: String?, throwable: Throwable?) {
        // Name and message are joined into one string; for example, name "play" with a null
        // message gives "play, null".
        YandexMetrica.reportError("$name, $message", throwable)
    }

    override fun sendEvent(eventName: String, parameters: Map<String, String>?) {
        YandexMetrica.reportEvent(eventName, parameters)
    }

}
