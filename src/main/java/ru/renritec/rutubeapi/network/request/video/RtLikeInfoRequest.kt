/*
 * Asks for the like and dislike counts of one video, with the id placed in the path, so videoId
 * "abc" gives "rating/video/abc". Authorization is allowed but not required, tryLaterAllowed is
 * true, and the response body is not logged.
 */
package ru.renritec.rutubeapi.network.request.video

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * Запрос на получения количества лайков и дизлайков на видео
 * @param videoId - id видео
 */
class RtLikeInfoRequest(val videoId: String, groupId: String? = null) :
        BaseJsonRequest<RtLikeInfoResponse>(groupId) {

    override val tryLaterAllowed: Boolean
        get() = true

    override fun getPath(): String = "rating/video/$videoId"

    override fun needLogResponseBody(): Boolean {
        return false
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }
}
