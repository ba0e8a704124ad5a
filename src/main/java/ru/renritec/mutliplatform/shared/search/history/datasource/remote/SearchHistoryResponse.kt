/*
 * Serializable response holding two optional lists of history items; a list missing from the input
 * deserializes as null.
 */
package ru.renritec.mutliplatform.shared.search.history.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryResponse(
    val prior: List<HistoryItem>? = null,
    val latest: List<HistoryItem>? = null,
) {

    @Serializable
    data class HistoryItem(
        val hash: String,
        val title: String
    )
}
