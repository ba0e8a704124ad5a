package unnamed

class SearchQueryCoroutine2(
    private val owner: SearchSuggestionsViewModel,
    private val query: String
) {
    suspend fun run() {
        // A search for the query is saved to the history (as SearchSuggestInteractor.search does).
        owner.historyRepository.saveToHistory(query)
    }
}
