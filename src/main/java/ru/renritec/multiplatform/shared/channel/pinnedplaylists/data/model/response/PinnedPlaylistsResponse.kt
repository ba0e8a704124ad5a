package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of a channel's pinned playlists: each playlist's id and title, and whether a next page follows. */
@Serializable
data class PinnedPlaylistsResponse(
    @SerialName("has_next") val hasNext: Boolean? = null,
    val results: List<Playlist>? = null,
) {
    @Serializable
    data class Playlist(
        val id: Int,
        val title: String? = null,
    )
}
