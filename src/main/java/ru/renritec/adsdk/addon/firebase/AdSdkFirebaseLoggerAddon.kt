/*
 * Receives shared SDK analytics events and, once breadcrumb logging is switched on, writes a
 * one-line summary of selected ad events to the Crashlytics log. onSdkEvent hands each event to a
 * coroutine on the IO dispatcher and checks it against a bit mask of supported types. handleEvent
 * then maps the type to a name and builds the log text. The object serves as its own analytics
 * gateway. The enabled flag is read on every event, so events that arrive before
 * enableBreadcrumbLogging are dropped, not queued.
 */
package ru.renritec.adsdk.addon.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.addon.firebase.api.AdSdkFirebaseApi
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.analytics.AnalyticsGateway
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.analytics.event.hasEventType

internal object AdSdkFirebaseLoggerAddon : AdSdkAddon.AnalyticsAddon, AdSdkFirebaseApi, AnalyticsGateway {


    /**
     * Id аддона
     */
    override val id: String = "FirebaseLoggerAddon"

    /**
     * [CoroutineDispatcher] для маршрутизации событий от рекламных прокладок
     */
    private val eventDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * [CoroutineScope] для маршрутизации событий от рекламных прокладок
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    /**
     * Маска с разрешенными событиями: старт, клик, завершение, пропуск, прерывание, ошибка, зависание
     */
    private val supportedEventsMask: Int = 16 or
        /**
         * Each value is a distinct power of two, for example 16 is 2^4 and 262144 is 2^18, so
         * OR-ing the seven values gives a mask with seven separate bits set.
         */
        262144 or
        524288 or
        1048576 or
        2097152 or
        4194304 or
        8388608


    /**
     * Возвращает шлюз для динамического управления аддоном
     */
    override val analyticsGateway: AnalyticsGateway get() = this


    /**
     * Starts false, so handleEvent ignores events until enableBreadcrumbLogging is called; it is
     * atomic because coroutines on IO threads read it.
     */
    private val isEnabled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Lazy, so the Crashlytics instance is fetched only when the first event passes the enabled
     * check.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Включает запись событий рекламы в Firebase Crashlytics
     */
    override fun enableBreadcrumbLogging() {
        isEnabled.set(true)
    }


    override fun onSdkEvent(event: AdSdkSharedAnalyticsEvent) {
        // Each event gets its own coroutine under a SupervisorJob, so the caller is not blocked
        // and one failing event does not cancel the scope; the order between events is not
        // guaranteed.
        scope.launch(eventDispatcher) {
            if (supportedEventsMask.hasEventType(event.eventType)) {
                handleEvent(event)
            }
        }
    }

    private fun handleEvent(event: AdSdkSharedAnalyticsEvent) {
        if (!isEnabled.get()) return
        AdSdkLogger.v(id, "получен ивент $event")
        // A type that passes the mask but has no branch here returns without logging, so these
        // names must stay in step with the mask bits.
        val eventName = when (event.eventType) {
            16 -> "adStart"
            524288 -> "adCompleted"
            262144 -> "adClick"
            1048576 -> "adSkipped"
            2097152 -> "adInterrupted"
            4194304 -> "adFailed"
            8388608 -> "adStuck"
            else -> return
        }
        val params = buildString {
            append("event=")
            append(eventName)
            append(", params: ")
            append("name=${event.adBreakName}, ")
            append("adBreakId=${event.adBreakId}, ")
            append("vastAdId=${event.vastAdId}, ")
            append("vastCampaignId=${event.vastCampaignId}, ")
            append("vastOwnerId=${event.ownerId}, ")
            // Keeps only the first 30 characters of the URL; a null URL prints as null followed by
            // the dots.
            append("adBreakUrl=${event.adBreakUrl?.take(30)}...")
        }
        crashlytics.log("$params")
    }
}
