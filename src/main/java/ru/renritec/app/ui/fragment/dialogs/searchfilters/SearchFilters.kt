/*
 * Immutable set of search filter choices, Serializable so it can be put into a Bundle.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import java.io.Serializable

data class SearchFilters(
    val added: SearchFilterAdded,
    val duration: SearchFilterDuration,
    val onlyLive: Boolean,
    val onlyHd: Boolean,
) : Serializable {
    companion object {
        /**
         * No filtering: both ranges ANY and both flags off.
         */
        val DEFAULT = SearchFilters(
            added = SearchFilterAdded.ANY,
            duration = SearchFilterDuration.ANY,
            onlyLive = false,
            onlyHd = false,
        )
    }
}
