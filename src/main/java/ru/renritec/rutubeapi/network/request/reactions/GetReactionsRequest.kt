/*
 * Fetches the reactions of one video with a GET to reactions/video/{videoId}, parsed into
 * ReactionsResponse. Caching is off, authorization is allowed, the body is logged, and, unlike the
 * add and remove requests here, tryLaterAllowed is set.
 */
package ru.renritec.rutubeapi.network.request.reactions

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class GetReactionsRequest(
    private val videoId: String,
) : BaseJsonRequest<ReactionsResponse>() {

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override val tryLaterAllowed = true

    override fun getPath(): String = "reactions/video/$videoId"

    override fun requestMethod(): METHOD = METHOD.GET

    override fun needLogResponseBody(): Boolean = true
}
