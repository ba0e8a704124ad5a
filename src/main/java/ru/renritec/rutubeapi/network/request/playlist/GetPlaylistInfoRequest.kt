/*
 * Describes a GET request for one custom playlist's info by id, parsed into PlaylistInfoResponse.
 * Authorization is optional, nothing is cached, and the response body is logged.
 */
package ru.renritec.rutubeapi.network.request.playlist

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class GetPlaylistInfoRequest(private val playlistId: String) :
    BaseJsonRequest<PlaylistInfoResponse>() {

    override val tryLaterAllowed: Boolean = true
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    /**
     * Declared as var, so a caller may change the cache mode after construction.
     */
    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getPath(): String {
        // The path keeps a trailing slash, and the playlist id is inserted unencoded.
        return "playlist/custom/$playlistId/"
    }

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }
}
