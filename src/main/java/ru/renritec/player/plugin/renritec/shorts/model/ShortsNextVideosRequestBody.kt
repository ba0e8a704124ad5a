/*
 * Serializable request body carrying an optional video id under the key videoId.
 */
package ru.renritec.player.plugin.renritec.shorts.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortsNextVideosRequestBody(
    val videoId: String?,
)
