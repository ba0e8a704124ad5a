/*
 * Holds autocomplete result strings and an optional next-page value, defaulting to empty and null.
 */
package ru.renritec.mutliplatform.shared.search.suggestions

data class SearchAutocompleteSuggestions(
    val result: List<String> = emptyList(),
    val nextPage: String? = null,
)
