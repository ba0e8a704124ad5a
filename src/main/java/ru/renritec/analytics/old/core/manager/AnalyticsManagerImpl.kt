/*
 * Routes events to a set of platforms. init picks the platform types that receive events and
 * initialises each matching platform. Every send path ends in logEvent, which on an IO coroutine
 * hands the name and parameters to the optional logger and to those platforms. Errors go straight
 * to the platforms that report errors.
 */
package ru.renritec.analytics.old.core.manager

import android.app.Application

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.model.AnalyticsPlatformParams
import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.analytics.old.core.platforms.AnalyticsPlatform
import ru.renritec.analytics.old.core.platforms.IChangeDeviceIdListener
import ru.renritec.analytics.old.core.platforms.IHaveDeviceId
import ru.renritec.analytics.old.core.platforms.IReportErrorPlatform
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class AnalyticsManagerImpl(
    private val platforms: Set<@JvmSuppressWildcards AnalyticsPlatform>,
    private val installUUIDProvider: IInstallUUIDProvider,
    private val pageLoadIdHolder: PageLoadIdHolder,
    private val logger: AnalyticsEventsLogger? = null,
) : IAnalyticsManager, IChangeDeviceIdListener {

    var deviceID: String? = null
    /**
     * Filled by init and read by logEvent; events sent before init reach only the logger.
     */
    private val platformsForSendEvents = mutableListOf<AnalyticsPlatformType>()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope for later sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sessionId = UUID.randomUUID().toString()

    override val installIdString: String
        get() = installUUIDProvider.provideInstallUUID()

    /**
     * Always empty, so every typed event carries an empty user_id.
     */
    override val userIdString: String
        get() = ""

    fun init(platformParams: List<AnalyticsPlatformParams>, application: Application) {
        platformsForSendEvents.clear()
        platformParams.forEach {
            if (it.sendEvents) {
                platformsForSendEvents.add(it.platform)
            }

            // A type with no platform in the set is skipped here and in logEvent without error.
            val platform = getPlatform(it.platform)
            platform?.let { analyticsPlatform ->
                analyticsPlatform.init(it.key, application)

                (analyticsPlatform as? IHaveDeviceId)?.addDeviceIdListener(this)
            }
        }
    }

    override fun sendEvent(
        event: AnalyticsEvent,
        params: MutableMap<String, String>
    ) {
        event.action?.let { params["action"] = it }
        params["cid"] = installIdString
        params["user_id"] = userIdString
        params["pageload_id"] = pageLoadIdHolder.pageLoadId.toString()
        // Added last, so they override the fixed keys: an extra ("cid", 5) leaves cid as "5"; null
        // values are dropped.
        event.additionalParams.forEach { (first: String, second: Any?) ->
            second?.let { params[first] = second.toString() }
        }

        logEvent(event.name, params)
    }

    override fun sendEvent(
        eventName: String,
        from: String?,
        parameters: Map<String, String>?,
    ) {
        val event = AEvent(eventName, from, parameters)
        sendAEvent(event)
    }

    override fun sendAEvent(event: AEvent) {
        val params = event.obtainParameters()
        logEvent(event.name, params)
    }


    private fun logEvent(eventName: String, parameters: Map<String, String>) {
        // Returns before the logger or any platform is called.
        scope.launch {
            logger?.logEvent(eventName, parameters)

            // Follows the order given to init; a type listed twice with sendEvents set gets each
            // event twice.
            platformsForSendEvents.forEach {
                getPlatform(it)?.sendEvent(eventName, parameters)
            }
        }
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        // Synchronous, and sent to every error-reporting platform in the set, whether or not init
        // named it.
        platforms.forEach {
            if (it is IReportErrorPlatform) {
                it.reportError(name, message, throwable)
            }
        }
    }

    private fun getPlatform(platform: AnalyticsPlatformType): AnalyticsPlatform? {
        return platforms.find { it.platformType == platform }
    }

    override fun onDeviceIdChanged(sender: IHaveDeviceId, deviceId: String?) {
        // A null id is ignored and the listener stays attached, so the platform can report a real
        // id later.
        if (deviceId != null) {
            deviceID = deviceId
            sender.removeDeviceIdListener(this)
        }
    }

    companion object
}
