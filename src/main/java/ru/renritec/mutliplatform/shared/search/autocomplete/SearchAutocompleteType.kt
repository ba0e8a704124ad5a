package ru.renritec.mutliplatform.shared.search.autocomplete

/**
 * Where a suggestion comes from: the user's search history or the server's suggestions.
 */
enum class SearchAutocompleteType {
    HISTORY,
    SUGGEST,
}
