/*
 * Reports analytics for the filter screen, comparing old and newly applied filters.
 */
package ru.renritec.app.ui.fragment.search.filter

import searchfilters.SearchFilters

interface SearchFilterNewAnalyticsTracker {

    fun onFiltersClick()

    fun onApplyFilters(oldFilters: SearchFilters, newFilters: SearchFilters)
}
