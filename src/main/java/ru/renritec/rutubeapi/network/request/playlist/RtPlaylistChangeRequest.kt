/*
 * Adds a video to a playlist or removes it, through one path whose HTTP method is chosen by
 * isAdding: true gives POST and false gives DELETE. Authorization is required, and the reply is
 * read as a plain BaseJsonResponse.
 */
package ru.renritec.rutubeapi.network.request.playlist

import okhttp3.FormBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPlaylistChangeRequest(
    val playlistCode: String,
    val videoId: String,
    val isAdding: Boolean,
    override val tryLaterAllowed: Boolean = true
) : BaseJsonRequest<BaseJsonResponse>() {

    /**
     * Sends an empty form body; the playlist code and video id travel only in the path.
     */
    override fun getBody(): FormBody = FormBody.Builder().build()

    override fun getPath(): String {
        return "playlist/$playlistCode/video/$videoId/"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.REQUIRED
    }

    override fun requestMethod(): METHOD {
        return if (isAdding) METHOD.POST else METHOD.DELETE
    }
}
