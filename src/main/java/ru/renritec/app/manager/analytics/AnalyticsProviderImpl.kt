/*
 * Builds each analytics event as one string map and hands it to IAnalyticsManager. The map holds
 * common parameters (session, install and user ids, device and OS data, auth state, last recorded
 * screen, page load id), then the caller's parameters converted to strings. setCurrentScreen
 * updates one shared AnalyticsScreen that every later event reads. startSession sends a start
 * event and arms a Timer that reports the 5, 10, 30 and 60 minute marks. stopSession sends the
 * elapsed minutes and clears the timer state through timerCancel.
 */
package ru.renritec.app.manager.analytics

import android.content.Context
import android.os.Build
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubecore.manager.analytics.DeviceIdProvider

class AnalyticsProviderImpl(
    private val analyticsManager: IAnalyticsManager,
    private val authorizationManager: AuthorizationManager,
    private val context: Context,
    private val pageLoadIdHolder: PageLoadIdHolder,
) : AnalyticsProvider, DeviceIdProvider {


    /**
     * Exceptions from coroutines launched in analyticsCoroutineScope end here; the handler only
     * reads the message, so they don't reach the thread's default handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.message
            }
        }
    /**
     * With SupervisorJob, one failing child doesn't cancel its siblings or the scope. No
     * dispatcher is given, so launches run on Dispatchers.Default.
     */
    override val analyticsCoroutineScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + exceptionHandler)

    companion object

    /**
     * Counts timer ticks as milliseconds, rising by 300000 per tick, so a tick's value picks the
     * milestone it reports.
     */
    private var currentSessionTime: Long = 0
    /**
     * Wall-clock millis when the session started; 0 when no session is running.
     */
    private var startSessionTimestamp: Long = 0
    private var analyticsTimer: Timer? = null
    /**
     * Starts as UNDEFINED (id -1, name and type "undefined") and is mutated in place by
     * setCurrentScreen.
     */
    private val lastScreenInfo: AnalyticsScreen = AnalyticsScreen(AnalyticsScreenParams.UNDEFINED)

    override fun sendEvent(event: TvAnalyticsEventsEnum, params: Map<AnalyticsKeys, Any?>) {
        // With no current user, the id is sent as "0".
        val userId = authorizationManager.currentUser.value?.userId ?: 0L

        val commonParams = mutableMapOf<String, String>()
        commonParams[AnalyticsKeys.SESSION_ID.stringName] =
            SharedPrefs.getInstance(context).sessionUUID
        commonParams[AnalyticsKeys.CID.stringName] = SharedPrefs.getInstance(context).installUUID
        commonParams[AnalyticsKeys.USER_ID.stringName] = getFormattedParam(userId)
        commonParams[AnalyticsKeys.DEVICE_MANUFACTURER.stringName] = Build.MANUFACTURER
        commonParams[AnalyticsKeys.DEVICE_MODEL.stringName] = Build.MODEL
        commonParams[AnalyticsKeys.OS_NAME.stringName] = "Android"
        commonParams[AnalyticsKeys.OS_VERSION.stringName] = Build.VERSION.RELEASE
        commonParams[AnalyticsKeys.REFERER.stringName] = "https://tv-androidtv.renritec.ru"
        commonParams[AnalyticsKeys.AUTH.stringName] =
            getFormattedParam(authorizationManager.isLoggedIn())
        commonParams[AnalyticsKeys.SCREEN_ID.stringName] =
            getFormattedParam(lastScreenInfo.screenId)
        commonParams[AnalyticsKeys.SCREEN_NAME.stringName] = lastScreenInfo.screenName.orEmpty()
        commonParams[AnalyticsKeys.SCREEN_TYPE.stringName] = lastScreenInfo.screenType.orEmpty()
        commonParams[AnalyticsKeys.APP_VERSION.stringName] = "31.3.5.TV"
        commonParams[unnamed.AnalyticsParam.PAGE_LOAD_ID.stringName] = pageLoadIdHolder.pageLoadId.toString()

        // Caller params are applied after the common ones, so a caller key with the same name
        // replaces the common value.
        // Keys are read untyped: Java callers (ProjectInfoView, PlaylistViewModel, SearchClickHandler) key their raw maps by
        // unnamed.AnalyticsParam, the same keys under their other name, and a typed read threw ClassCastException.
        (mapAnalyticsParams(params) as Map<*, Any?>).forEach { (key, value) -> commonParams[sentName(key)] = getFormattedParam(value) }

        // Every parameter value reaches the manager as a String.
        analyticsManager.sendEvent(
            eventName = event.eventName,
            parameters = commonParams
        )
    }

    /**
     * Null fields of the new screen keep the previous values, except the name, which falls back to
     * the type. For example, AnalyticsScreen(SEARCH) sets id 2, type "search" and name "search",
     * while AnalyticsScreen(null, "x") keeps the id and type and sets the name to "x".
     */
    override fun setCurrentScreen(screen: AnalyticsScreen) {
        screen.screenId?.let {
            lastScreenInfo.screenId = it
        }

        screen.screenType?.let {
            lastScreenInfo.screenType = it
        }

        lastScreenInfo.screenName = screen.screenName ?: lastScreenInfo.screenType
    }

    /**
     * Returns "" only when both the name and the type are null.
     */
    override val lastScreenName: String
        get() = lastScreenInfo.screenName ?: lastScreenInfo.screenType ?: ""

    override fun startSession() {
        sendEvent(
            TvAnalyticsEventsEnum.SESSION,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SESSION_START
            )
        )
        // Cancelling first means a repeated start leaves only one timer running.
        analyticsTimer?.cancel()
        currentSessionTime = 0
        startSessionTimestamp = System.currentTimeMillis()
        analyticsTimer = Timer()
        // The first tick runs at once with value 0, so it reports nothing. Later ticks every 5
        // minutes carry 300000, 600000 and so on. Ticks at 300000, 600000, 1800000 and 3600000
        // send the 5, 10, 30 and 60 minute actions.
        analyticsTimer?.schedule(object : TimerTask() {
            override fun run() {
                currentSessionTime.run {
                    when (this) {
                        300000L -> AnalyticsActions.SESSION_5_MINUTES
                        600000L -> AnalyticsActions.SESSION_10_MINUTES
                        1800000L -> AnalyticsActions.SESSION_30_MINUTES
                        3600000L -> AnalyticsActions.SESSION_60_MINUTES
                        else -> null
                    }
                }?.let {
                    sendEvent(
                        TvAnalyticsEventsEnum.SESSION,
                        mapOf(
                            AnalyticsKeys.ACTION to it
                        )
                    )
                }
                currentSessionTime += 300_000

                // After the 60 minute tick the counter becomes 3900000, so the timer stops and the
                // session fields reset.
                if (currentSessionTime > 3600_000) timerCancel()
            }
        }, 0, 300_000)
    }

    override fun stopSession() {
        // Whole minutes by integer division, e.g. 150000 ms gives 2.
        val sessionTime =
            ((System.currentTimeMillis() - startSessionTimestamp) / 1000 / 60)
        sendEvent(
            TvAnalyticsEventsEnum.SESSION,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SESSION_END,
                AnalyticsKeys.SESSION_TIME to sessionTime
            )
        )
        timerCancel()
    }

    /**
     * Besides stopping the timer, this zeroes both session counters.
     */
    fun timerCancel() {
        analyticsTimer?.cancel()
        currentSessionTime = 0
        startSessionTimestamp = 0
        analyticsTimer = null
    }

    /**
     * Maps an action to its action string, null to the literal "null", and anything else to
     * toString(), e.g. true to "true".
     */
    fun getFormattedParam(param: Any?): String {
        return when (param) {
            is AnalyticsActions -> param.action
            null -> "null"
            else -> param.toString()
        }
    }

    /**
     * Заменяет значение директории если listName == null, на последнее значение тип экрана.
     * */
    fun mapAnalyticsParams(params: Map<AnalyticsKeys, Any?>): Map<AnalyticsKeys, Any?> {
        // Keyed by Any?, so keys of either enum pass through unchanged. mutableMapOf keeps the
        // caller's key order.
        val mutableMap = mutableMapOf<Any?, Any?>()
        (params as Map<*, Any?>).forEach { (key, value) ->
            mutableMap[key] = if (sentName(key) == AnalyticsKeys.LIST_NAME.stringName && value == null) {
                // For example, LIST_NAME to null becomes "search" after a SEARCH screen. If the
                // stored type is null, the value stays null and is sent as "null".
                lastScreenInfo.screenType
            } else {
                value
            }
        }

        // Keys may still be unnamed.AnalyticsParam despite the declared type, which is why
        // sendEvent reads the result untyped.
        @Suppress("UNCHECKED_CAST")
        return mutableMap as Map<AnalyticsKeys, Any?>
    }

    /** The sent name of a key of either enum (see sendEvent). */
    private fun sentName(key: Any?): String = (key as? unnamed.AnalyticsParam)?.stringName ?: (key as AnalyticsKeys).stringName
}
