/*
 * Drives search autocomplete: each update call cancels the previous pending request, waits out a
 * debounce pause, then publishes Loading followed by a Content state built from search history and
 * server suggestions. Callers read the results only through the StateFlow from observeState.
 * History saving, clearing and cache release run as fire-and-forget coroutines in the same scope.
 * clear cancels only the pending update and resets the state to Empty.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository

/**
 * @property historyRepository      репозиторий для сохранения/очистки истории
 * @property suggestionsRepository  репозиторий для подсказок
 */
class SearchAutocompleteInteractor(
    private val historyRepository: SearchHistoryRepository,
    private val suggestionsRepository: SearchSuggestionsRepository,
    private val safeModeManager: SafeModeManager,
    private val authorizationManager: AuthorizationManager,
) {
    /**
     * SupervisorJob keeps one failed coroutine, such as a throwing saveToHistory, from cancelling
     * the scope and every later launch.
     */
    private val interactorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Tracks only the latest update coroutine. History and cache coroutines are not stored here,
     * so clear and update never cancel them.
     */
    private var interactorJob: Job? = null

    /**
     * Starts as Empty, so new observers see Empty until the first debounced update finishes.
     */
    private val _state = MutableStateFlow<SearchAutocompleteState>(SearchAutocompleteState.Empty)

    fun observeState(): StateFlow<SearchAutocompleteState> = _state.asStateFlow()

    /**
     * Начинает процесс поиска подходящих поисковых запросов в указанном [query]
     */
    fun update(
        query: String,
        isNeedHistoryAndSuggestions: Boolean,
        shouldUseFrequencyComparator: Boolean
    ) {
        // Cancelling here makes typing act as a debounce. If "ab" is followed by "abc" within 300
        // ms, the first job dies inside delay and emits nothing, so only "abc" is loaded.
        interactorJob?.cancel()
        interactorJob = interactorScope.launch {
            delay(DEBOUNCE_TIME)
            // Loading appears only after the pause, not on every keystroke.
            _state.emit(SearchAutocompleteState.Loading)
            val state = getContent(query, isNeedHistoryAndSuggestions, shouldUseFrequencyComparator)
            _state.emit(state)
        }
    }

    /**
     * Сохранения поискового запроса в истории
     */
    fun saveToHistory(query: String) {
        interactorScope.launch {
            historyRepository.saveToHistory(query)
        }
    }

    /**
     * Удаляет все сохраненные поисковые запросы из истории
     */
    fun clearSearchHistory() {
        interactorScope.launch {
            val clearHistoryResult = try {
                // Rethrowing cancellation keeps scope cancellation from being turned into an
                // ordinary failure result.
                Result.success(historyRepository.clearHistory())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            // On failure the cache and state stay as they were and the error is dropped.
            if (clearHistoryResult.isSuccess) {
                historyRepository.clearCache()
                _state.emit(SearchAutocompleteState.Empty)
            }
        }
    }

    /**
     * Останавливает выполнение текущего процесса получения подсказок
     */
    fun clear() {
        interactorJob?.cancel()
        // The value is set directly, so Empty is visible as soon as clear returns.
        _state.value = SearchAutocompleteState.Empty
    }

    /**
     * Очищает кэш истории
     */
    fun release() {
        interactorScope.launch {
            historyRepository.clearCache()
        }
    }

    private suspend fun getContent(
        query: String,
        isNeedHistoryAndSuggestions: Boolean,
        shouldUseFrequencyComparator: Boolean
    ): SearchAutocompleteState.Content {
        var suggestsNextPage: String? = null
        // A query of length 0 or 1, such as "a", counts as history-only, and no suggestions
        // request is made.
        val isOnlyHistoryAutocomplete = query.length < MIN_SUGGESTS_SYMBOLS

        val historyAsync = safeGetOrNullAsync {
            // Safe mode without a logged-in user hides history by using an empty list.
            if (safeModeManager.isEnabled() && !authorizationManager.isLoggedIn()) {
                emptyList()
            } else {
                historyRepository.getHistory(
                    query = query,
                    shouldUseFrequencyComparator = shouldUseFrequencyComparator
                )
            }
        }

        val suggestionsAsync = safeGetOrNullAsync {
            if (isOnlyHistoryAutocomplete) {
                emptyList<String>()
            } else {
                suggestionsRepository.getAutocompleteSuggestions(query).apply {
                    // The next-page token is captured as a side effect. It stays null when
                    // suggestions are skipped or the request fails.
                    suggestsNextPage = this.nextPage
                }.result
            }
        }

        // A failed fetch, returned as null, is treated the same as an empty list.
        val history = historyAsync.await().orEmpty()
        val suggestions = suggestionsAsync.await().orEmpty()

        // без подсказок показывается больше элементов истории
        val historyResult = if (suggestions.isEmpty())
            20
        else
            4

        // The first matching branch wins. With the combined flag, 30 history items and 3
        // suggestions give 4 history items plus the 3 suggestions, even for a one-letter query.
        // Without the flag, a short query shows all history, and a longer query shows only
        // suggestions, discarding the fetched history.
        val result = when {
            isNeedHistoryAndSuggestions -> {
                history
                    .take(historyResult)
                    .toAutocompleted(SearchAutocompleteType.HISTORY) +
                        suggestions.toAutocompleted(SearchAutocompleteType.SUGGEST)
            }

            isOnlyHistoryAutocomplete -> {
                history
                    .toAutocompleted(SearchAutocompleteType.HISTORY)
            }

            else -> {
                suggestions
                    .toAutocompleted(SearchAutocompleteType.SUGGEST)
            }
        }

        return SearchAutocompleteState.Content(
            query,
            result,
            isOnlyHistoryAutocomplete = isOnlyHistoryAutocomplete,

            suggestsNextPage = suggestsNextPage
        )
    }

    /**
     * Выполняет [block] в async, при ошибке результатом будет null
     */
    private suspend inline fun <T> safeGetOrNullAsync(crossinline block: suspend () -> T): Deferred<T?> =
        coroutineScope {
            async {
                // runCatching turns any Throwable from block into a null result instead of
                // propagating it.
                runCatching { block() }.getOrNull()
            }
        }

    companion object {
        /**
         * Debounce pause in milliseconds, passed to delay.
         */
        private const val DEBOUNCE_TIME = 300L
        private const val MIN_SUGGESTS_SYMBOLS = 2
    }

    /**
     * Tags each string with its source so the UI can tell history entries from suggestions.
     */
    private fun List<String>.toAutocompleted(source: SearchAutocompleteType): List<SearchAutocomplete> =
        map { SearchAutocomplete(query = it, type = source) }
}
