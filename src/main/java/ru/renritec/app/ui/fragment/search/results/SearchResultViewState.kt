/*
 * Immutable state for the search results screen. By default it holds an empty list that is still
 * loading.
 */
package ru.renritec.app.ui.fragment.search.results

import ru.renritec.app.model.feeditems.FeedItem

data class SearchResultViewState(
    val results: List<FeedItem> = emptyList(),
    val isLoading: Boolean = true,
    )
