/*
 * Describes an authorized JSON request for the current video history, parsed into the history
 * response.
 */
package ru.renritec.rutubeapi.network.request.history

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtVideosHistoryRequest(val endpoint: Endpoint) : BaseJsonRequest<RtVideoHistoryResponse>() {
    override fun getPath() = "video/history/actual/"
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
    /**
     * Cache mode is set to none, so history responses are not served from cache.
     */
    override var cacheMode = RtCacheMode.NONE
}
