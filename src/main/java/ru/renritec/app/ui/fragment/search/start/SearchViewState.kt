/*
 * Immutable state of the search start screen: autocomplete entries, a flag for whether they came
 * from history, and ad banner fields.
 */
package ru.renritec.app.ui.fragment.search.start

import ru.renritec.app.ui.view.adbanner.AdBannerState
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocomplete

/**
 * Unlike the other flags, isMoreLoading defaults to true.
 */
data class SearchViewState(
    val isMoreLoading: Boolean = true,
    val autocompleteResults: List<SearchAutocomplete> = emptyList(),
    val isAutocompleteFromHistory: Boolean = false,
    val showAdBanner: Boolean = false,
    val adBanner: AdBannerState = AdBannerState.NONE
)
