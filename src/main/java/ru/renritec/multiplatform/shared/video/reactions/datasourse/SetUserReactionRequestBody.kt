/*
 * Holds a video id and a reaction string as a kotlinx-serializable payload.
 */
package ru.renritec.multiplatform.shared.video.reactions.datasourse

import kotlinx.serialization.Serializable

@Serializable
data class SetUserReactionRequestBody(
    val videoId: String,
    val reaction: String,
)
