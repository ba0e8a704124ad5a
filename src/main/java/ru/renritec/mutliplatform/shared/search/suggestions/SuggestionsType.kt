package ru.renritec.mutliplatform.shared.search.suggestions

/** The kind of a [SearchSuggestion]. */
enum class SuggestionsType {
    VIDEO, CHANNEL, TRANSLATION, TEXT, HISTORY, SHOW,
}
