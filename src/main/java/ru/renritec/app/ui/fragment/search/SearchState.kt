/*
 * Lists the five mutually exclusive modes of the search screen.
 */
package ru.renritec.app.ui.fragment.search

enum class SearchState {
    EMPTY,
    AUTOCOMPLETE,
    LOADING,
    STUB,
    RESULTS
}
