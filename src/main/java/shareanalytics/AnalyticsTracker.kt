// Written from its caller (the description's share button, DescriptionFeatureActionButtonShare): what its tap reports through.
package shareanalytics

import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class AnalyticsTracker(
    val analyticsManager: AnalyticsManager,
    val playerEventsHolder: RenritecPlayerEventsHolder,
    val eventTracker: EventTracker,
) {
    /** The app's analytics, with the signed-in user's id and the analytics client id the share event names. */
    class AnalyticsManager(
        private val analyticsManager: ru.renritec.app.manager.analytics.AnalyticsManager,
        private val authorizationManager: AuthorizationManager,
        private val cidProvider: AnalyticsCidProvider,
    ) {
        fun sendEvent(name: String, parameters: Map<String, Any?>) = analyticsManager.sendEvent(AEvent(name, parameters = parameters))

        fun getUserId(): String? = authorizationManager.authorizedUserValue?.userId?.toString()

        fun getCid(): String = cidProvider.getCid()
    }

    /** Sends the typed share event through the app's analytics. */
    class EventTracker(private val analyticsManager: ru.renritec.app.manager.analytics.AnalyticsManager) {
        fun track(event: ShareEvent) = analyticsManager.sendEvent(
            AEvent(
                "share",
                parameters = mapOf(
                    "video_id" to event.videoId,
                    "content_type" to event.contentType.paramValue,
                    "player_flag" to event.playerFlag.name,
                ),
            ),
        )
    }
}
