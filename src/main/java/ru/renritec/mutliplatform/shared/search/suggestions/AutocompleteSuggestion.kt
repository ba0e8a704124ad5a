package ru.renritec.mutliplatform.shared.search.suggestions

/**
 * A suggestion shown as a plain text row: a server text suggestion or a history entry. Written
 * from the search adapter, which binds it to the autocomplete row.
 */
sealed interface AutocompleteSuggestion : SearchSuggestion, AutocompleteItem
