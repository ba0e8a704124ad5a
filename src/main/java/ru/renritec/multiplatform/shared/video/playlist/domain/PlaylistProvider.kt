package ru.renritec.multiplatform.shared.video.playlist.domain

import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo

/**
 *
 * domain specific playlist data provider. [isPlaylistSupported] tells whether this provider handles the given [playlistId].
 */
interface PlaylistProvider {

    suspend fun getPlaylistInfo(playlistId: PlaylistId): PlaylistInfo

    suspend fun createPaginator(playlistId: PlaylistId): Paginator<PlaylistVideo, *>

    /**
     * The providers here answer by checking the id's concrete type, so each provider claims only
     * its own ids.
     */
    suspend fun isPlaylistSupported(playlistId: PlaylistId): Boolean

}
