/*
 * Waits 300 ms, emits LoadingSuggestions, then emits the suggestions loaded for the query and the
 * two flags.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchSuggestionsTask(
    private val owner: SearchSuggestionsViewModel,
    private val query: String,
    private val isNeedHistoryAndSuggestions: Boolean,
    private val shouldUseFrequencyComparator: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce before showing the loading state and querying
        delay(300L)
        owner.suggestionsState.emit(LoadingSuggestions)
        val suggestions = owner.suggestionsState
        suggestions.emit(owner.loadSuggestions(query, isNeedHistoryAndSuggestions, shouldUseFrequencyComparator))
    }
}
