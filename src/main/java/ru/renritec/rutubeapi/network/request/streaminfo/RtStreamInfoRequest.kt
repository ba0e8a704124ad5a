/*
 * Requests stream info from a complete URL supplied by the caller, using cache mode FULL and
 * parsing the reply as RtStreamInfoResponse.
 */
package ru.renritec.rutubeapi.network.request.streaminfo

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode

class RtStreamInfoRequest(
    val url: String
) : BaseJsonRequest<RtStreamInfoResponse>() {

    override fun getPath(): String = url

    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    /**
     * The endpoint argument is ignored, so the request always goes to the given url.
     */
    override fun getUrl(endpoint: Endpoint): String {
        return url
    }

}
