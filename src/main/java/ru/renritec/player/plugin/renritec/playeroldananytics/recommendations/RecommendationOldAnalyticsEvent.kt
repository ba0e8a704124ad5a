/*
 * Declares the show_recommendation analytics event, which passes no action and exactly two
 * parameters, the video id and the card list string, to the base AnalyticsEvent.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.recommendations

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

sealed class RecommendationOldAnalyticsEvent(
    name: String,
    action: String?,
    vararg params: Pair<String, Any>
) : AnalyticsEvent(
    name, action, *params
) {

    class RecommendationShowOldAnalyticsEvent(
        videoId: String,
        listOfCards: String
    ) : RecommendationOldAnalyticsEvent(
        name = "show_recommendation",
        action = null,
        "video_id" to videoId,
        "list_of_cards" to listOfCards
    )
}
