/*
 * Search suggestion holding raw text and its origin, either history or server. Equality and
 * hashing use both fields, so the same text from the two origins gives two distinct suggestions.
 */
package ru.renritec.app.model.search

import ru.renritec.rutubeapi.network.utils.formatHtml

class AutocompleteItem(private val text: String, val source: SOURCE) {

    enum class SOURCE {
        HISTORY,
        SERVER
    }

    /**
     * Formats the private text through formatHtml on every call.
     */
    fun getFormattedText(): String? {
        return formatHtml(text)
    }

    override fun toString(): String {
        return "AutocompleteItem(text=$text, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is AutocompleteItem && text == other.text && source == other.source
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
