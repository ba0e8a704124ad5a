/*
 * Builds the impression event for one chunk of shown recommendation cards. The shared
 * jsonFormatter serializes the cards into a JSON object under an impressions key, sent as
 * event_json. The live flag picks the /live/video/ or /video/ screen path, and trimIndent removes
 * the raw string's indentation and surrounding blank lines.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics

import kotlinx.serialization.encodeToString
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.utils.jsonFormatter

internal data class VideoRecommendationsChunkEvent(
    private val cardList: List<RecommendationCard>,
    private val isLive: Boolean,
    private val videoId: String,
) : AnalyticsEvent(
    eventAction = "element_show",
    eventGroup = "impressions",
    eventCategory = "content",
    eventLabel = "polka",
    eventContext = "content",
    screenName = "${if (isLive) "/live/video/" else "/video/"}$videoId",
    params = arrayOf(
        "event_json" to """
               { "impressions": ${jsonFormatter.encodeToString(cardList)} }
            """.trimIndent(),
        "event_element_location" to "pause_recomendation"
    ),
)
