/*
 * Decodes the reply to adding a reaction on a comment; all four keys are required, and user_id
 * must be a JSON number.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddReactionResponse(
    @SerialName("comment_id") val commentId: String,
    @SerialName("id") val id: String,
    @SerialName("reaction") val reaction: String,
    @SerialName("user_id") val userId: Int
)
