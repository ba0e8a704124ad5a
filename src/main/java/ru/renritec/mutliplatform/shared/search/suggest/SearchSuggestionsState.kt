package ru.renritec.mutliplatform.shared.search.suggest

import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * Empty and Loading carry no data. Only Content ties the list to the query it answers.
 */
sealed class SearchSuggestionsState {

    /**
     * Состояния нет
     */
    object Empty : SearchSuggestionsState()

    /**
     * Подсказки загружаются
     */
    object Loading : SearchSuggestionsState()

    /**
     * Подсказки получены для key запроса [query]
     *
     * [isOnlyHistoryAutocomplete] признак того, что подсказки состоят только из истории
     */
    data class Content(
        val query: String,
        val list: List<SearchSuggestion>,
        val isOnlyHistoryAutocomplete: Boolean
    ) : SearchSuggestionsState()

}
