package ru.renritec.mutliplatform.shared.search.suggest

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository
import searcherrors.SearchErrorEvent

/**
 * Suggestions of the mobile search screen for the query being typed: the user's matching search
 * history followed by the server's suggestions (videos, channels, texts...), published in
 * [suggestState]; failures of the suggestions request go to [errorEvents]. Written from the
 * search view model's calls.
 */
class SearchSuggestInteractor(
    private val historyRepository: SearchHistoryRepository,
    private val suggestionsRepository: SearchSuggestionsRepository,
) {
    private val interactorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var suggestionsJob: Job? = null
    private var currentQuery: String = ""

    val suggestState = MutableStateFlow<SearchSuggestEvent>(SearchSuggestEvent.Clear)

    val errorEvents = MutableSharedFlow<SearchErrorEvent>(extraBufferCapacity = 1)

    fun getCurrentQuery(): String = currentQuery

    /**
     * Starts fetching the suggestions for [query], replacing any running fetch. With
     * [searchInProfile] the user's search history is searched as well.
     */
    fun update(query: String, searchInProfile: Boolean) {
        cancelSuggestions()
        currentQuery = query
        suggestState.value = SearchSuggestEvent.Loading
        suggestionsJob = interactorScope.launch {
            val history = if (searchInProfile) {
                runCatchingNotCancelled { historyRepository.getHistory(query, shouldUseFrequencyComparator = false) }
                    .getOrDefault(emptyList())
            } else {
                emptyList()
            }
            val suggestions = if (query.isBlank()) {
                Result.success(emptyList())
            } else {
                runCatchingNotCancelled { suggestionsRepository.getSuggestions(query).result }
            }
            suggestions.exceptionOrNull()?.let { error ->
                errorEvents.tryEmit(error.message?.let { SearchErrorEvent.Message(it) } ?: SearchErrorEvent.Unknown)
            }
            val items = history.map { SearchSuggestion.History(it) } + suggestions.getOrDefault(emptyList())
            suggestState.value = SearchSuggestResults(
                items = items,
                isEmpty = items.isEmpty() && suggestions.isSuccess,
            )
        }
    }

    /** A full search for [query]: it becomes the current query and is saved to the history. */
    fun search(query: String) {
        currentQuery = query
        interactorScope.launch {
            runCatchingNotCancelled { historyRepository.saveToHistory(query) }
        }
    }

    fun removeFromHistory(query: String) {
        interactorScope.launch {
            runCatchingNotCancelled { historyRepository.removeFromHistory(query) }
                .onFailure { errorEvents.tryEmit(SearchErrorEvent.Unknown) }
        }
    }

    /** Stops the running fetch; the last published state stays. */
    fun cancelSuggestions() {
        suggestionsJob?.cancel()
        suggestionsJob = null
    }

    fun clear() {
        cancelSuggestions()
        currentQuery = ""
        suggestState.value = SearchSuggestEvent.Clear
    }

    private inline fun <T> runCatchingNotCancelled(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
