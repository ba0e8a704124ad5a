package ru.renritec.rutubeapi.network.request.comments

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

/**
 * Pass a null response for the first page; later pages need a previous response with next set, or
 * getUrl throws.
 */
internal class RtCommentsRequest(
	val videoId: String,
	val response: RtCommentsResponse?,
	groupId: String? = null
) : BaseJsonRequest<RtCommentsResponse>(groupId = groupId) {
	override val tryLaterAllowed = true

	override fun needLogResponseBody() = false

	// With a previous page, the next page is loaded from its "next" link
	override fun getUrl(endpoint: Endpoint) =
		if (response == null) super.getUrl(endpoint) else response.next!!

	override fun getPath() = "comments/video/$videoId"
}
