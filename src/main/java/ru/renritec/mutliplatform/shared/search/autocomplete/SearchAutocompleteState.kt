/*
 * Autocomplete state is loading, empty, or content holding entries, a loading-more flag,
 * history-only flag and nullable next-page token.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

sealed class SearchAutocompleteState {
    object Loading : SearchAutocompleteState()

    object Empty : SearchAutocompleteState()

    /**
     * suggestsNextPage has no default, so callers must pass it, even null.
     */
    data class Content(
        val query: String,
        val list: List<SearchAutocomplete>,
        val isLoadingMore: Boolean = false,
        val isOnlyHistoryAutocomplete: Boolean = true,
        val suggestsNextPage: String?,
    ) : SearchAutocompleteState()
}
