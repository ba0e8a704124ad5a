package ru.renritec.mutliplatform.shared.search.suggest

import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * The suggestions for one query: the matching history entries first, then the server's
 * suggestions. [isEmpty] is true when both answered and nothing matched; when the suggestions
 * request failed the list may be empty with [isEmpty] false.
 */
data class SearchSuggestResults(
    val items: List<SearchSuggestion>,
    val isEmpty: Boolean,
) : SearchSuggestEvent
