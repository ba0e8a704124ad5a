/*
 * Carries a search query string plus flags for how it was entered.
 */
package ru.renritec.app.ui.fragment.search.results

data class SearchQueryModel(
    val query: String,
    val isAutocomplete: Boolean,
    val isVoiceSearch: Boolean
)
