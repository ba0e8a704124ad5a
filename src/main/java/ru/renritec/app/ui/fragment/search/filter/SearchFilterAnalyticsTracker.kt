package ru.renritec.app.ui.fragment.search.filter

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import searchfilters.SearchFilters

/**
 * Reports the search filters' use (written from its callers, the search screen and the filter
 * screen), as the search's events are sent: group "event", category "search", screen "/search";
 * applying unchanged filters sends nothing.
 */
class SearchFilterAnalyticsTracker(private val analyticsManager: AnalyticsManager) : SearchFilterNewAnalyticsTracker {

    private class Event(action: String, label: String, vararg params: Pair<String, Any?>) :
        AnalyticsEvent(null, action, "event", "search", label, null, "/search", *params)

    override fun onFiltersClick() {
        analyticsManager.trackEvent(Event("element_click", "filters"))
    }

    override fun onApplyFilters(oldFilters: SearchFilters, newFilters: SearchFilters) {
        if (oldFilters == newFilters) return
        analyticsManager.trackEvent(
            Event(
                "apply", "filters",
                "order" to newFilters.orderId.toString(),
                "date" to newFilters.dateId.toString(),
                "duration" to newFilters.durationId.toString(),
            )
        )
    }
}
