/*
 * Fans events and error reports out to a set of injected analytics platforms. `init` must run
 * first: it records which platform types receive events and initialises each matching platform
 * with its key, subscribing to device-id updates where supported. Every `sendEvent` overload ends
 * in the name-and-map form, which forwards only to the platforms enabled by `init`. The device id
 * is taken from the first non-null report, after which the manager unsubscribes from that sender.
 */
package ru.renritec.renritecAnalytics.manager

import android.app.Application
import java.util.UUID
import ru.renritec.renritecAnalytics.model.AEvent
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformParams
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType
import ru.renritec.renritecAnalytics.model.events.AnalyticsEvent
import ru.renritec.renritecAnalytics.platforms.AnalyticsPlatform
import ru.renritec.renritecAnalytics.platforms.IChangeDeviceIdListener
import ru.renritec.renritecAnalytics.platforms.IHaveDeviceId
import ru.renritec.renritecAnalytics.platforms.IReportErrorPlatform
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

open class AnalyticsManagerImpl(
    private val application: Application,
    private val platforms: Set<@JvmSuppressWildcards AnalyticsPlatform>,
    private val installUUIDProvider: IInstallUUIDProvider,
) : IAnalyticsManager, IChangeDeviceIdListener {

    private val sessionId = UUID.randomUUID().toString()
    override val userIdString: String = ""
    override var deviceID: String? = null

    override val installIdString: String
        get() = installUUIDProvider.provideInstallUUID()

    /**
     * Ordered list of enabled types, filled by `init`, so before `init` no event reaches any
     * platform; a type listed twice in the params receives each event twice.
     */
    private val platformsForSendEvents = mutableListOf<AnalyticsPlatformType>()

    fun init(platformParams: List<AnalyticsPlatformParams>, application: Application) {
        // Clearing makes a repeated `init` replace the enabled set rather than extend it, though
        // platforms are initialised again.
        platformsForSendEvents.clear()
        platformParams.forEach { params ->
            if (params.sendEvents) {
                platformsForSendEvents.add(params.platform)
            }
            // Types with no matching injected platform are skipped silently, and a platform is
            // initialised even when `sendEvents` is false.
            getPlatform(params.platform)?.let { platform ->
                platform.init(params.key, application)
                (platform as? IHaveDeviceId)?.addDeviceIdListener(this)
            }
        }
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        // Error reports go to every injected platform that supports them, regardless of `init` or
        // `sendEvents`.
        platforms.forEach {
            (it as? IReportErrorPlatform)?.reportError(name, message, throwable)
        }
    }

    /**
     * If several platforms share a type, the first in the set's iteration order is used.
     */
    private fun getPlatform(platform: AnalyticsPlatformType) =
        platforms.firstOrNull { it.platformType == platform }

    override fun onDeviceIdChanged(sender: IHaveDeviceId, deviceId: String?) {
        // Null ids are ignored and the subscription stays, so the listener keeps waiting for a
        // real value.
        if (deviceId != null) {
            this@AnalyticsManagerImpl.deviceID = deviceId
            sender.removeDeviceIdListener(this@AnalyticsManagerImpl)
        }
    }

    override fun sendEvent(eventName: String, parameters: Map<String, String>?) {
        platformsForSendEvents.forEach {
            getPlatform(it)?.sendEvent(eventName, parameters)
        }
    }

    override fun sendEvent(event: AEvent) {
        sendEvent(event.name, event.obtainParameters())
    }

    override fun sendEvent(event: AnalyticsEvent) {
        sendEvent(event, mutableMapOf())
    }

    /**
     * `params` is filled in place; `action` and additional parameters overwrite existing entries
     * with the same key, and pairs with a null value are dropped.
     */
    fun sendEvent(event: AnalyticsEvent, params: MutableMap<String, String>) {
        event.action?.let { params["action"] = it }
        event.additionalParams.filterNotNull().forEach {
            it.second?.let { value -> params[it.first] = value.toString() }
        }

        sendEvent(event.name, params)
    }

    override fun sendEventWithDefaultValues(event: AEvent) {
        val params = event.obtainParameters()
        // Default keys are put after the event's own parameters, so they override any of the same
        // name.
        params.put("user_id", userIdString)
        params.put("cid", installIdString)
        sendEvent(event.name, params)
    }

    companion object
}
