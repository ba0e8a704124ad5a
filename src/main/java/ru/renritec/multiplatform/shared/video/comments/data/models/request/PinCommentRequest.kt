/*
 * Serializable request body naming one comment by a required id, written to JSON as "comment_id".
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinCommentRequest(
    @SerialName("comment_id")
    val commentId: String,
)
