package ru.renritec.app.ui.fragment.search.analytics

import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

interface SearchNewAnalyticsTracker {
    /**
     * Вызов события поиска
     *
     * @param text query для поиска
     * @param isVoiceSearch true, если введено голосом
     */
    fun onSearch(text: String, channelId: String?, onClickActionSearch: Boolean, isVoiceSearch: Boolean)

    /**
     * Нажатие на кнопку очистки поиска
     */
    fun onClear()

    /**
     * Вызов события клика по кнопке поиска голосом
     */
    fun onVoiceSearchClicked(channelId: String?)

    /**
     * startIndex and endIndex are indices into suggestions and select which of them are reported
     * for searchQuery.
     */
    fun trackSearchSuggests(
        startIndex: Int,
        endIndex: Int,
        suggestions: List<SearchSuggestion>,
        searchQuery: String,
    )

    fun trackOnSearchSuggestClick(
        channelId: String?,
        searchQuery: String,
        item: SearchSuggestion,
        listPosition: Int,
    )

    /**
     * Same arguments as trackOnSearchSuggestClick, reported as a separate autocomplete event.
     */
    fun trackAutocompleteClick(
        channelId: String?,
        searchQuery: String,
        item: SearchSuggestion,
        listPosition: Int,
    )

    /**
     * Unlike the click events, this one takes no list position.
     */
    fun trackAutocompleteSuccess(
        channelId: String?,
        item: SearchSuggestion,
        searchQuery: String
    )
}
