/*
 * Builds an authenticated DELETE request to video/<videoId> whose reply is read as
 * RtDeleteVideoResponse.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo.deleteVideo

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/** Удаление видео */
class RtDeleteVideoRequest(
    val videoId: String
) : BaseJsonRequest<RtDeleteVideoResponse>() {
    /**
     * videoId goes into the path as given, so id abc gives video/abc.
     */
    override fun getPath(): String = "video/$videoId"

    override fun requestMethod(): METHOD {
        return METHOD.DELETE
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
