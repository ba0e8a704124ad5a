/*
 * Search bar history contract, plus an in-memory factory that publishes the list as a StateFlow
 * and changes it only through atomic updates.
 */
package ru.renritec.common.debugpanel.core.devKit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

interface PanelSearchBarHistoryStorage {

    fun addToHistory(query: String)

    val history: StateFlow<List<String>>

    companion object {
        fun createSimpleStorage(history: List<String> = emptyList()): PanelSearchBarHistoryStorage {
            return object : PanelSearchBarHistoryStorage {
                private val mutableHistory = MutableStateFlow(history)
                override val history: StateFlow<List<String>> = mutableHistory.asStateFlow()

                override fun addToHistory(query: String) {
                    mutableHistory.update {
                        // Going through an insertion-ordered set means a query already present is
                        // neither duplicated nor moved. The first add also drops any duplicates in
                        // the initial list.
                        it.toMutableSet()
                            .apply { add(query) }
                            .toList()
                    }
                }
            }
        }
    }
}
