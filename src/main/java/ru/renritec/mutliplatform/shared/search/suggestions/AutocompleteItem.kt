package ru.renritec.mutliplatform.shared.search.suggestions

/**
 * A row of the search autocomplete list: its text. Written from the autocomplete row view and
 * its holder.
 */
interface AutocompleteItem {
    val text: String?
}
