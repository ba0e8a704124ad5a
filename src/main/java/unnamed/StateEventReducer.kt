package unnamed

class StateEventReducer(private val owner: SearchViewModel3) {

    suspend operator fun invoke(event: SearchEvent) {
        when (event) {
            is SearchContent -> reduce(event)
            is AfterEvent -> clearSuggestions()
        }
    }

    private suspend fun reduce(event: SearchContent) {
        val suggestions = event.suggestions
        val historyOnly = event.isOnlyHistoryAutocomplete
        // The loading-more flag is set for server results and cleared for history-only results.
        owner.isLoadingMore = !historyOnly

        // Analytics tasks launch only for non-empty suggestions; the state update below runs
        // either way.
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

        val state = owner.uiState
        // Retry loop: if another update changes uiState between the read and compareAndSet, the
        // copy is rebuilt from the fresh value so neither update is lost.
        while (true) {
            val oldState = state.value
            // Throws if uiState holds anything other than SearchUiState.
            val newState = (oldState as SearchUiState).copy(
                suggestions = suggestions,
                isOnlyHistoryAutocomplete = historyOnly
            )
            if (state.compareAndSet(oldState, newState)) {
                return
            }
        }
    }

    private fun clearSuggestions() {
        val state = owner.uiState
        while (true) {
            val oldState = state.value
            // Only suggestions are cleared; isOnlyHistoryAutocomplete keeps its last value.
            val newState = (oldState as SearchUiState).copy(
                suggestions = emptyList()
            )
            if (state.compareAndSet(oldState, newState)) {
                return
            }
        }
    }
}
