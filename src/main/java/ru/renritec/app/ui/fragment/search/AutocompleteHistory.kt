/*
 * Keeps past search queries in memory without duplicates; lookups return substring matches,
 * newest-inserted first.
 */
package ru.renritec.app.ui.fragment.search

object AutocompleteHistory {
    private val history = mutableSetOf<String>()
    fun getHistory(query: String) = history.filter { it.contains(query) }.reversed()
    fun addToHistory(query: String) = history.add(query)
    fun clear() = history.clear()
}
