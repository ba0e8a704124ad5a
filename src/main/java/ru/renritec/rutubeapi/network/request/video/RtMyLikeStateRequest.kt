/*
 * Fetches the vote state for a video from a fixed path, passing the id as the "video" parameter
 * rather than in the path. It requires authorization and keeps the response body out of logs.
 */
package ru.renritec.rutubeapi.network.request.video

import java.util.HashMap
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMyLikeStateRequest(val videoId: String, groupId: String? = null) :
        BaseJsonRequest<RtMyLikeStateResponse>(groupId) {

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["video"] = videoId
    }

    override fun getPath(): String = "rating/vote"

    override fun needLogResponseBody(): Boolean {
        return false
    }

}
