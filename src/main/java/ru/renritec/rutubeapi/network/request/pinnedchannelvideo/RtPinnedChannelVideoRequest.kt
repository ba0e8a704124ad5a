/*
 * Describes a GET request for the video pinned on one channel, parsed into
 * RtPinnedChannelVideoResponse. Authorization is allowed but not required, and the response body
 * is logged.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPinnedChannelVideoRequest(val channelId: String) :
    BaseJsonRequest<RtPinnedChannelVideoResponse>() {

    override val tryLaterAllowed: Boolean = true

    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getPath(): String {
        // The channel id is inserted as is, with no encoding.
        return "v1/channels/$channelId/pinned_video"
    }

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }
}
