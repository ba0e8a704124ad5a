/*
 * Wraps the mixed list of suggestions for a query, empty by default.
 */
package ru.renritec.mutliplatform.shared.search.suggestions

data class SearchSuggestions(
    val result: List<SearchSuggestion> = emptyList(),
)
