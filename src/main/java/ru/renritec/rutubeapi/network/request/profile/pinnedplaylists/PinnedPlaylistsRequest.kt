/*
 * Requests a channel's pinned playlists as PinnedPlaylistsResponse, with paging and sort order
 * fixed in the path: the first page, up to five playlists, newest first.
 */
package ru.renritec.rutubeapi.network.request.profile.pinnedplaylists

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class PinnedPlaylistsRequest(
    private val userId: String,
) : BaseJsonRequest<PinnedPlaylistsResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getPath(): String =
        "v1/channels/$userId/pinned_playlists?page=1&limit=5&order_by=created_ts_desc&limit_video=0"

    override val tryLaterAllowed: Boolean = true
    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    /**
     * Unlike the profile request, this one asks for its response body to be logged.
     */
    override fun needLogResponseBody(): Boolean = true
}
