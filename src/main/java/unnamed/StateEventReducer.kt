/*
 * Applies search UI states to the view model: content replaces the autocomplete list and Initial
 * empties it. For content, suggestions become SearchAutocomplete rows and loading-more is set
 * unless the results are history-only. A non-empty list launches either an analytics task
 * (history-only) or a query task. Both paths write viewState with compare-and-set retry loops.
 */
package unnamed

import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocomplete
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteType

class StateEventReducer(private val owner: SearchViewModel3) {

    suspend operator fun invoke(event: SearchUiState) {
        when (event) {
            is SearchContent -> reduce(event)
            SearchUiState.Initial -> clearSuggestions()
        }
    }

    private suspend fun reduce(event: SearchContent) {
        // The cast throws ClassCastException if any item is not a SearchAutocompleteKey.
        val suggestions = event.suggestions.map { (it as SearchAutocompleteKey).toAutocomplete() }
        val historyOnly = event.isOnlyHistoryAutocomplete
        owner.isLoadingMore = !historyOnly

        // An empty list launches no task, but the results and the history flag are still written
        // below.
        if (suggestions.isNotEmpty()) {
            if (historyOnly) {
                owner.launchTask(
                    SearchAnalyticsAction(
                        owner,
                        4.toByte()
                    )
                )
            } else {
                val query = event.query
                owner.launchTask(
                    SearchEventTask(
                        owner,
                        query,
                        1.toByte()
                    )
                )
            }
        }

        val state = owner.viewState
        // Retry loop: if another update changes viewState between the read and compareAndSet, the
        // copy is rebuilt from the fresh value so neither update is lost.
        while (true) {
            val oldState = state.value
            val newState = oldState.copy(
                autocompleteResults = suggestions,
                isAutocompleteFromHistory = historyOnly
            )
            if (state.compareAndSet(oldState, newState)) {
                return
            }
        }
    }

    private fun clearSuggestions() {
        val state = owner.viewState
        // Only the results list is cleared here; isAutocompleteFromHistory keeps its old value,
        // and the loop retries the same way as in reduce.
        while (true) {
            val oldState = state.value
            val newState = oldState.copy(
                autocompleteResults = emptyList()
            )
            if (state.compareAndSet(oldState, newState)) {
                return
            }
        }
    }
}

/** The suggestions list's key as the start screen's autocomplete row shows it. */
private fun SearchAutocompleteKey.toAutocomplete(): SearchAutocomplete =
    SearchAutocomplete(query, if (type == SuggestionSource.HISTORY) SearchAutocompleteType.HISTORY else SearchAutocompleteType.SUGGEST)
