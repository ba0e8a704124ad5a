/*
 * Decodes one page of comments, its paging counters and an optional pinned comment.
 */
package ru.renritec.multiplatform.shared.video.comments.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only next, previous and pinned_comment may be absent, and they become null; any other missing
 * key fails decoding.
 */
@Serializable
data class GetCommentsResponse(
    @SerialName("has_next") val hasNext: Boolean,
    @SerialName("comments_count") val commentsCount: Long,
    @SerialName("next") val next: String? = null,
    @SerialName("previous") val previous: String? = null,
    @SerialName("page") val page: Int,
    @SerialName("per_page") val perPage: Int,
    @SerialName("num_pages") val numPages: Int,
    @SerialName("results") val results: List<CommentResponse>,
    @SerialName("pinned_comment") val pinnedComment: CommentResponse? = null,
)
