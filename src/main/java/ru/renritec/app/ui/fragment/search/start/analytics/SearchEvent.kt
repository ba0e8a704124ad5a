/*
 * Defines the fixed analytics events of the search start screen as subclasses of a shared base
 * that forwards every field to AnalyticsEvent. Events that carry no per-call data are singleton
 * objects, and those that carry the clicked query are classes that attach it as an extra
 * parameter.
 */
package ru.renritec.app.ui.fragment.search.start.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Arguments reach AnalyticsEvent by position, with eventAction passed ahead of eventGroup, so
 * reordering this list changes which field each value fills.
 */
abstract class SearchEvent(
    forceEventName: String? = null,
    eventGroup: String,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String,
    vararg params: Pair<String, String>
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
     * A single shared instance is sent on every screen show, since nothing in it varies.
     */
    object ScreenShown : SearchEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = "/search"
    )

    /**
     * The query goes out as the "event_element_link" parameter, so tapping the history entry
     * "cats" sends ("event_element_link", "cats").
     */
    class RecentHistoryClick(val query: String) : SearchEvent(
        eventGroup = "event",
        eventCategory = "search",
        eventAction = "element_click",
        eventLabel = "istoriya_poiska",
        screenName = "/search",
        params = *arrayOf(Pair("event_element_link", query))
    )

    class SuggestionClick(val query: String) : SearchEvent(
        eventGroup = "event",
        eventCategory = "search",
        eventAction = "element_click",
        eventLabel = "saddzhest",
        screenName = "/search",
        params = *arrayOf(Pair("event_element_link", query))
    )

    object ClearHistoryClick : SearchEvent(
        eventGroup = "event",
        eventCategory = "search",
        eventAction = "button_click",
        eventLabel = "istoriya_poiska",
        eventContext = "ochistit",
        screenName = "/search"
    )
}
