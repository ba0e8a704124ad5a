package unnamed

import kotlinx.coroutines.delay

/**
 * The TV start search's query job (written from SearchViewModel3.setQuery, after the Kotlin start
 * view model's debounced text change): once the text has stopped changing for 300 ms, the query's
 * suggestions are loaded. setQuery cancels the previous job, so only the latest text loads.
 */
class SearchQueryDebounceTask(private val viewModel: SearchViewModel3, private val query: String) {

    suspend fun run() {
        delay(300L)
        viewModel.loadSuggestions(query)
    }
}
