/*
 * Describes an age rating made of an optional age number and a logo string.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelPgRating(
    val age: Int? = null,
    val logo: String? = null,
)
