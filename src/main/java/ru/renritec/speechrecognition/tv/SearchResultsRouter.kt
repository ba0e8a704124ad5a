/*
 * Single navigation call that takes a voice search query string to its results.
 */
package ru.renritec.speechrecognition.tv

interface SearchResultsRouter {
    fun toVoiceSearchResults(query: String)
}
