package ru.renritec.core.utils

/**
 * Character classes the search analytics filter keeps as typed (written from its caller,
 * TvSearchResultsViewModel): letters, digits and Unicode punctuation.
 */
object CharUtils {

    fun isLetter(ch: Char): Boolean = Character.isLetter(ch)

    fun isDigit(ch: Char): Boolean = Character.isDigit(ch)

    fun isPunctuation(ch: Char): Boolean = when (Character.getType(ch).toByte()) {
        Character.CONNECTOR_PUNCTUATION,
        Character.DASH_PUNCTUATION,
        Character.START_PUNCTUATION,
        Character.END_PUNCTUATION,
        Character.INITIAL_QUOTE_PUNCTUATION,
        Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION,
        -> true
        else -> false
    }
}
