/*
 * Domain-facing contract for loading one page of a channel's pinned playlists, returned as a
 * Result.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain

import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse

public interface PinnedPlaylistsRepository {

    /**
     * By default a call asks for 35 playlists on page 1.
     */
    public suspend fun getPinnedPlaylists(
        channelId: Int,
        playlistLimit: Int = 35,
        page: Int = 1
    ): Result<PinnedPlaylistsResponse>

}
