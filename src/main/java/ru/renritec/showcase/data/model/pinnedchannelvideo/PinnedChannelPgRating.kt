/*
 * Serializable age rating with an optional logo; each field is null when absent from the input.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelPgRating(
    val age: Int? = null,
    val logo: String? = null,
)
