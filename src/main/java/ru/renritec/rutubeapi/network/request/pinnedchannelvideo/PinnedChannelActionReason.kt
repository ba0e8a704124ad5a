/*
 * Holds an id and name pair decoded by kotlinx.serialization; either one is null when its key is
 * absent.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelActionReason(
    val id: Int? = null,
    val name: String? = null
)
