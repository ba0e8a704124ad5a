/*
 * Serializable id and name pair; a field missing from the input stays null.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelActionReason(
    val id: Int? = null,
    val name: String? = null
)
