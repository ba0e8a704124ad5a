/*
 * Describes a JSON request that deletes the user's video history with the DELETE method and
 * expects only the base response.
 */
package ru.renritec.rutubeapi.network.request.history

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtClearHistoryRequest(val endpoint: Endpoint) : BaseJsonRequest<BaseJsonResponse>() {
    override fun getPath() = "video/history"
    override fun requestMethod(): METHOD = METHOD.DELETE
    /**
     * Marked as required, so this request calls for the user's authorization.
     */
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
