package ru.renritec.rutubeapi.network.request.profile.pinnedplaylists

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.playlist.PlaylistInfoResponse

/** A page of a channel's pinned playlists (the request asks for the first five, newest first) and whether more follow. */
class PinnedPlaylistsResponse(
    @SerializedName("has_next") val hasNext: Boolean? = null,
    val results: List<PlaylistInfoResponse>? = null,
) : BaseJsonResponse()
