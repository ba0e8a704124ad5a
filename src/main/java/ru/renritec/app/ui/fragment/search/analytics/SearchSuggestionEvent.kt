/*
 * Builds the impression event for shown search suggestions, with fixed group, category, label,
 * context and screen values, the query under event_element_link and a caller-supplied JSON string
 * under event_json.
 */
package ru.renritec.app.ui.fragment.search.analytics

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsCardEntity as Entity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.analytics.core.event.AnalyticsEvent

data class SearchSuggestionEvent(
    val searchQuery: String,
    val suggestsJson: String,
) : AnalyticsEvent(
    null,
    eventAction = "element_show",
    eventGroup = "impressions",
    eventCategory = "content",
    eventLabel = "saddzhest",
    eventContext = "poisk",
    screenName = "/search",
    "event_element_link" to searchQuery,
    "event_json" to suggestsJson
) {

    /**
     * Serializable with the keys content_in_list_position, content_id and content_type; contentId
     * may be null while position and type are required.
     */
    @Serializable
    class SuggestContentEntity(
        @SerialName("content_in_list_position")
        val position: Int,
        @SerialName("content_id")
        val contentId: String?,
        @SerialName("content_type")
        val contentType: String,
    ) : Entity
}
