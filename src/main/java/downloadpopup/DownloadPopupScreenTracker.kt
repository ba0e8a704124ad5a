// Written from its caller (the description's GetCurrentSubscriptionIsSupportedDownloadingUseCase): the download
// subscription popup's show and click events, sent to the app's analytics.
package downloadpopup

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

class DownloadPopupScreenTracker(analyticsManager: AnalyticsManager) {

    /** The user's actions on the popup. */
    val actionEventLogger = ActionEventLogger(analyticsManager)

    /** The popup's analytics (shown, clicked) for the video. */
    val analyticsTracking = AnalyticsTracking(analyticsManager)

    class ActionEventLogger(private val analyticsManager: AnalyticsManager) {
        fun log(event: AnalyticsEvent) = analyticsManager.trackEvent(event)
    }

    class AnalyticsTracking(private val analyticsManager: AnalyticsManager) {
        fun track(event: AnalyticsEvent) = analyticsManager.trackEvent(event)
    }
}

/** The popup was shown for [videoId]. */
class DownloadPopupVideoEvent(videoId: String) : AnalyticsEvent(
    eventAction = "show", eventGroup = null, eventCategory = "download_popup", eventLabel = videoId,
    eventContext = null, screenName = null,
)

/** The popup's button was clicked. */
object DownloadPopupClickEvent : AnalyticsEvent(
    eventAction = "click", eventGroup = null, eventCategory = "download_popup", eventLabel = null,
    eventContext = null, screenName = null,
)

/** The popup's [action] ("show", "click") for [videoId]. */
class DownloadPopupAnalyticsEvent(videoId: String, action: String) : AnalyticsEvent(
    forceEventName = "download_popup_$action", eventAction = action, eventGroup = null, eventCategory = "download_popup",
    eventLabel = videoId, eventContext = null, screenName = null, "video_id" to videoId,
)
