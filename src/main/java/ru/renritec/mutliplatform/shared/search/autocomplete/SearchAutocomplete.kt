/*
 * Holds one autocomplete entry: the query text paired with its type.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

data class SearchAutocomplete(
    val query: String,
    val type: SearchAutocompleteType,
)
