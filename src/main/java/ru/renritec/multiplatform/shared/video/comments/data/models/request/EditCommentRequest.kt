/*
 * Serializable request body holding only the comment text, which defaults to null.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.request

import kotlinx.serialization.Serializable

@Serializable
data class EditCommentRequest(
    val text: String? = null,
)
