package ru.renritec.app.ui.fragment.search

/**
 * Состояния для поля результатов
 */
enum class SearchResultsState {
    LOADING,
    EMPTY,
    RESULTS
}
