/*
 * Holds one page of a video's comments with links to the next and previous pages; every field is
 * nullable and defaults to null.
 */
package ru.renritec.rutubeapi.network.request.comments

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtCommentsResponse(
	val has_next: Boolean? = null,
	val next: String? = null,
	val previous: String? = null,
	val page: Int? = null,
	val per_page: Int? = null,
	val results: List<RtCommentItem>? = null,
	val comments_count: Long? = null
) : BaseJsonResponse()
