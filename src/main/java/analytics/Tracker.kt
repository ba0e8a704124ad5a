// Written from its caller (the description's donate button, DescriptionFeatureActionButtonDonate): what its tap reports through.
package analytics

import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.app.manager.analytics.AnalyticsManager as AppAnalyticsManager

class Tracker(
    val eventTracker: EventTracker,
    val analyticsManager: AnalyticsManager,
) {
    /** A user action: what was done ([action], [type]) to which [element] of which [category], where and on which [path]. */
    class Event(
        val action: String,
        val type: String,
        val category: String,
        val element: String,
        val location: String,
        val path: String,
        val params: Array<out Pair<String, String>>,
    )

    /** Sends an [Event] through the app's analytics, named by its category, action and element. */
    class EventTracker(private val analyticsManager: AppAnalyticsManager) {
        fun track(event: Event) = analyticsManager.sendEvent(
            AEvent(
                "${event.category}-${event.action}-${event.element}",
                parameters = mapOf("event_type" to event.type, "location" to event.location, "path" to event.path) + event.params,
            ),
        )
    }

    /** The app's analytics, with the signed-in user's id and the analytics client id. */
    class AnalyticsManager(
        private val analyticsManager: AppAnalyticsManager,
        private val authorizationManager: AuthorizationManager,
        private val cidProvider: AnalyticsCidProvider,
    ) {
        fun logEvent(type: String, params: Map<String, String?>) = analyticsManager.sendEvent(AEvent(type, parameters = params))

        fun userId(): String? = authorizationManager.authorizedUserValue?.userId?.toString()

        fun clientId(): String = cidProvider.getCid()
    }
}
