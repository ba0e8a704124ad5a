/*
 * Describes a GET request for a video's like and dislike counts. It is built on the shared JSON
 * request base, which turns the reply into GetLikesStatsResponse.
 */
package ru.renritec.multiplatform.shared.video.likes.network.stats

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class GetLikesStatsRequest(private val videoId: String) :
    BaseJsonRequest<GetLikesStatsResponse>() {
    override val tryLaterAllowed = false

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED
    /**
     * The video id is placed into the path exactly as given, with no escaping.
     */
    override fun getPath(): String = "numerator/video/$videoId/vote"

    override fun requestMethod() = METHOD.GET
    override fun needLogResponseBody() = true
}
