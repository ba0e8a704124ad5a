/*
 * Sort orders for search results, each holding only a label string resource, with no analytics
 * mapping.
 */
package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes
import ru.renritec.rutubecore.R

enum class SearchFilterOrder(@StringRes val stringRes: Int) {
    RELEVANCE(R.string.search_filter_relevance),
    NEWER(R.string.search_filter_newer),
    OLDER(R.string.search_filter_older),
    VIEWS(R.string.search_filter_views)
}
