/*
 * Builds a GET request for the stream info of a single video, with cache mode FULL and the reply
 * parsed as RtUserStreamInfoResponse; the video id becomes part of the relative path.
 */
package ru.renritec.rutubeapi.network.request.streaminfo

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode

class RtUserStreamInfoRequest(
    private val videoId: String
) : BaseJsonRequest<RtUserStreamInfoResponse>() {

    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

    override fun getPath(): String =  "video/stream/$videoId/info/"
}
