/*
 * Serializable record of age and logo; each decodes as null when missing.
 */
package ru.renritec.common.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelPgRating(
    val age: Int? = null,
    val logo: String? = null,
)
