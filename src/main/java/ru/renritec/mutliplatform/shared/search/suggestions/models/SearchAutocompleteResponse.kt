/*
 * Serializable search autocomplete reply holding an optional list of results, each with an
 * optional value, plus an optional next string.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchAutocompleteResponse(
    val results: List<AutocompleteResult>?,
    val next: String?,
) {

    @Serializable
    data class AutocompleteResult(
        val value: String?,
    )

}
