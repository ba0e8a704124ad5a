/*
 * Defines the fixed analytics events of the search results screen as subclasses of AnalyticsEvent.
 * Each subclass supplies constant group, category, action, label and "/search" screen values. It
 * passes only the varying data as context or as extra named params.
 */
package ru.renritec.app.ui.fragment.search.results.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

abstract class SearchResultsEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String,
    vararg params: Pair<String, Any?>
) : AnalyticsEvent(
    forceEventName,
    eventAction,
    eventGroup,
    eventCategory,
    eventLabel,
    eventContext,
    screenName,
    *params
) {
    /**
     * A pageview with only a forced name, a group and a screen set. searchQuery is kept as a
     * property and is not forwarded to the parent constructor.
     */
    class ScreenShown(
        val searchQuery: String
    ) : SearchResultsEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = "/search"
    )

    /**
     * The caller chooses the context label. The searched phrase travels as the
     * "event_element_link" param.
     */
    class SuccessSearch(
        eventContext: String,
        searchPhrase: String
    ) : SearchResultsEvent(
        eventGroup = "event",
        eventCategory = "search",
        eventAction = "success",
        eventLabel = "podtverzhdenie_poiskovogo_zaprosa",
        eventContext = eventContext,
        screenName = "/search",
        params = *arrayOf(Pair("event_element_link", searchPhrase))
    )

    /**
     * All values arrive as strings. A null playlist id is sent as "na", so the param is always
     * present.
     */
    class RecommendationClick(
        contentInListPosition: String,
        contentPlaylistId: String?,
        contentId: String,
        contentType: String
    ) : SearchResultsEvent(
        eventGroup = "event",
        eventCategory = "content",
        eventAction = "element_click",
        eventLabel = "rekomendacii",
        eventContext = "polka",
        screenName = "/search",
        params = *arrayOf(
            Pair("content_in_list_position", contentInListPosition),
            Pair("content_playlist_id", contentPlaylistId ?: "na"),
            Pair("content_id", contentId),
            Pair("content_type", contentType)
        )
    )
}
