package unnamed

class SearchQueryCoroutine2(
    private val owner: SearchSuggestionsViewModel,
    private val query: String
) {
    suspend fun run() {
        // The source is fetched again for every query, not kept here.
        val repository = owner.repository.getSource()
        repository.search(query)
    }
}
