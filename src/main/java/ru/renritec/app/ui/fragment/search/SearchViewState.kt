/*
 * Holds immutable screen state whose defaults give EMPTY mode, CONTENT loading and null
 * suggestions.
 */
package ru.renritec.app.ui.fragment.search

import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

data class SearchViewState(
    val searchState: SearchState = SearchState.EMPTY,
    val loadingType: LoadingType = LoadingType.CONTENT,
    val searchSuggestions: List<SearchSuggestion>? = null
)
