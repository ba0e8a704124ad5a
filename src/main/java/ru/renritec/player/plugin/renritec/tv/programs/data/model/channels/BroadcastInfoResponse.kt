/*
 * Holds one page of broadcast items decoded with kotlinx.serialization, with totals and next or
 * previous links; "per_page" and "has_next" map to camelCase properties, and page and perPage
 * default to null.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.channels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BroadcastInfoResponse(
    val total: Int?,
    val count: Int?,
    val page: Int? = null,
    @SerialName("per_page")
    val perPage: Int? = null,
    @SerialName("has_next") val hasNext: Boolean?,
    val next: String?,
    val previous: String?,
    val results: List<NetworkBroadcastItem>?,
)
