/*
 * Serializable comment request body whose fields are all nullable and default to null, so callers
 * fill only the fields they need; multiword properties get snake_case JSON names.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentRequest(
    @SerialName("bro_id")
    val broId: String? = null,
    @SerialName("bro_user_id")
    val broUserId: Long? = null,
    @SerialName("parent_id")
    val parentId: String? = null,
    val text: String? = null,
    @SerialName("video_author_id")
    val videoAuthorId: Int? = null,
    @SerialName("video_publication_ts")
    val videoPublicationTs: String? = null,
)
