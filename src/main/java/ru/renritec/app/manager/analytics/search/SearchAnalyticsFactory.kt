/*
 * create hands back a private Tracker; each of its overrides builds one Event from an action, a
 * label and an optional channel plus extra pairs, and sends it through
 * AnalyticsManager.trackEvent. Event fills the fixed fields, so the overrides differ only in
 * action, label and extras; the two suggestion clicks share one builder.
 */
package ru.renritec.app.manager.analytics.search

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * Builds the mobile search's analytics tracker (written from its caller, the search analytics
 * module). Events follow the search screen's own (start/analytics/SearchEvent): group "event",
 * category "search", screen "/search" or the channel's search; the names of actions and labels are
 * this file's.
 */
object SearchAnalyticsFactory {

    fun create(analyticsManager: AnalyticsManager): SearchNewAnalyticsTracker = Tracker(analyticsManager)

    /**
     * A channel id switches the screen to the channel's search: channelId "42" gives
     * "/channel/42/search", null gives "/search".
     */
    private class Event(action: String, label: String, channelId: String?, vararg params: Pair<String, Any?>) :
        AnalyticsEvent(
            null, action, "event", "search", label, null,
            if (channelId == null) "/search" else "/channel/$channelId/search", *params
        )

    private class Tracker(private val analyticsManager: AnalyticsManager) : SearchNewAnalyticsTracker {

        override fun onSearch(text: String, channelId: String?, onClickActionSearch: Boolean, isVoiceSearch: Boolean) {
            // Voice takes precedence: a voice search that also came from the action button is
            // still labelled "voice".
            val label = when {
                isVoiceSearch -> "voice"
                onClickActionSearch -> "button"
                else -> "input"
            }
            analyticsManager.trackEvent(Event("search", label, channelId, "event_element_link" to text))
        }

        override fun onClear() {
            // Clearing passes no channel, so it is always reported on "/search", even in a
            // channel's search.
            analyticsManager.trackEvent(Event("element_click", "clear", null))
        }

        override fun onVoiceSearchClicked(channelId: String?) {
            analyticsManager.trackEvent(Event("element_click", "voice_search", channelId))
        }

        override fun trackSearchSuggests(startIndex: Int, endIndex: Int, suggestions: List<SearchSuggestion>, searchQuery: String) {
            // Only the suggestions between the two indices (clamped to the list) were shown.
            val shown = suggestions.subList(startIndex.coerceIn(0, suggestions.size), endIndex.coerceIn(0, suggestions.size))
            // Example: a list of 5 with indices 6 and 8 clamps to subList(5, 5), which is empty,
            // so no event is sent; indices 1 and 4 report element_count 3.
            if (shown.isEmpty()) return
            // The suggest show event passes no channel, so it always carries the "/search" screen.
            analyticsManager.trackEvent(
                Event("element_show", "suggest", null, "event_element_link" to searchQuery, "element_count" to shown.size)
            )
        }

        override fun trackOnSearchSuggestClick(channelId: String?, searchQuery: String, item: SearchSuggestion, listPosition: Int) {
            analyticsManager.trackEvent(click("suggest", channelId, searchQuery, item, listPosition))
        }

        override fun trackAutocompleteClick(channelId: String?, searchQuery: String, item: SearchSuggestion, listPosition: Int) {
            analyticsManager.trackEvent(click("autocomplete", channelId, searchQuery, item, listPosition))
        }

        override fun trackAutocompleteSuccess(channelId: String?, item: SearchSuggestion, searchQuery: String) {
            analyticsManager.trackEvent(
                Event("success", "autocomplete", channelId, "event_element_link" to searchQuery, "element_type" to item.type?.name)
            )
        }

        // The position is sent as a string, and element_type is null when the suggestion has no
        // type.
        private fun click(label: String, channelId: String?, query: String, item: SearchSuggestion, position: Int) =
            Event(
                "element_click", label, channelId,
                "event_element_link" to query, "element_type" to item.type?.name, "element_position" to position.toString()
            )
    }
}
