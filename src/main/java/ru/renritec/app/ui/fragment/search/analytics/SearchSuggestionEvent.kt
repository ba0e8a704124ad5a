package ru.renritec.app.ui.fragment.search.analytics

import ae0.Entity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tz.TrackingEvent
import xm.HttpHeader

/**
 * suggestsJson goes into "event_json" unchanged, so it must already be serialized. searchQuery is
 * sent as "event_element_link".
 */
data class SearchSuggestionEvent(
    val searchQuery: String,
    val suggestsJson: String,
) : TrackingEvent(
    null,
    event = "element_show",
    category = "impressions",
    contentType = "content",
    origin = "saddzhest",
    section = "poisk",
    page = "/search",
    headers = arrayOf(
        HttpHeader("event_element_link", searchQuery),
        HttpHeader("event_json", suggestsJson)
    )
) {

    /**
     * The serial names are the JSON keys. content_id may be null.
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
