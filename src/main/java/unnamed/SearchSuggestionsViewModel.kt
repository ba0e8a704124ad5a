/*
 * Builds autocomplete content for a query by loading history and suggestions in parallel and
 * merging them by mode. loadSuggestions waits for both loads inside one coroutineScope, treats a
 * null result as an empty list, then picks which source to show. The result carries the query, the
 * items, the short-query flag and any corrected query the suggestions loader recorded.
 */
package unnamed

import kotlin.jvm.internal.Ref
import ru.renritec.core.ResourcesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.async
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository

class SearchSuggestionsViewModel(
    val repository: SearchSuggestionsRepository,
    val historyRepository: SearchHistoryRepository,
    val settings: SearchSettings,
    val resources: ResourcesProvider,
) {
    var suggestionsJob: Job? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val suggestionsState: MutableStateFlow<SearchUiState> = MutableStateFlow(SearchUiState.Initial)

    suspend fun loadSuggestions(query: String, historyMode: Boolean, coldStart: Boolean): SearchContent {
        // Filled in by the suggestions loader when the query gets corrected
        val correctedQuery = Ref.ObjectRef<String?>()
        // Queries of zero or one character count as short; for example "a" is short and "ab" is
        // not.
        val isShortQuery = query.length < 2
        val (history: List<String>, suggestions: List<String>) = coroutineScope {
            // runCatching turns a history failure into null, so a broken history source leaves an
            // empty history rather than failing the whole load.
            val historyDeferred = async { runCatching { historyRepository.getHistory(query, coldStart) }.getOrNull() }
            val suggestionsDeferred = suggestionsContinuation(this, isShortQuery, query, correctedQuery)
            Pair(historyDeferred.await() ?: emptyList(), suggestionsDeferred.await()?.filterNotNull() ?: emptyList())
        }

        // More history entries are shown when there are no suggestions
        val historyLimit = if (suggestions.isEmpty()) 20 else 4
        // In history mode both lists are shown, history first and capped; otherwise short queries
        // show only history and longer ones only suggestions.
        val items = if (historyMode) {
            toSuggestionItems(history.take(historyLimit), SuggestionSource.HISTORY) +
                toSuggestionItems(suggestions, SuggestionSource.SUGGEST)
        } else if (isShortQuery) {
            toSuggestionItems(history, SuggestionSource.HISTORY)
        } else {
            toSuggestionItems(suggestions, SuggestionSource.SUGGEST)
        }

        return SearchContent(query, ArrayList(items), isShortQuery, correctedQuery.element)
    }

    companion object {

        @JvmStatic
        fun toSuggestionItems(list: List<String>, source: SuggestionSource): List<SearchAutocompleteKey> =
            list.map { SearchAutocompleteKey(it, source) }
    }
}
