package ru.renritec.main.feature.downloadedvideos.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

/**
 * The downloaded-videos screen's analytics (written from its Koin module and its view model):
 * the offline video cards the screen lists, sent as one impressions event.
 */
class DownloadScreenAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
) {

    /** An empty list sends nothing. */
    fun trackVideoCardsShown(cards: List<OfflineVideoCard>) {
        if (cards.isEmpty()) return
        analyticsManager.trackEvent(VideoCardsShown(formatImpressions(cards)))
    }

    /**
     * Action, group and category as the app's other card impressions send them; the cards go
     * under "event_json".
     */
    private class VideoCardsShown(json: String) : AnalyticsEvent(
        eventAction = "element_show",
        eventGroup = "impressions",
        eventCategory = "content",
        eventLabel = "video",
        eventContext = null,
        screenName = null,
        params = *arrayOf("event_json" to json),
    )
}
