/*
 * Serves playlists whose id is a CustomRenritecPlaylistId. The info comes from one repository
 * call. The videos come from a link paginator that starts at a URL built from the host and the id,
 * and it reads its pages through the same repository.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.impls.custom

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistProvider
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistPaginationPage
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo

/** A user's or channel's own playlist: its info and its videos, page by page, by the playlist's id. */
class CustomRenritecPlaylist(
    val repository: PlaylistRepository,
    val renritecHostProvider: RenritecHostProvider,
) : PlaylistProvider {

    /**
     * getOrThrow rethrows the repository's failure, so callers see an exception instead of a
     * Result.
     */
    override suspend fun getPlaylistInfo(playlistId: PlaylistId): PlaylistInfo =
        repository.getPlaylistInfo(playlistId.id).getOrThrow()

    /**
     * The host is joined to the path with no separator, so it must end with a slash.
     */
    override suspend fun createPaginator(playlistId: PlaylistId): Paginator<PlaylistVideo, *> =
        LinkPaginator<PlaylistVideo, PlaylistPaginationPage>(
            "${renritecHostProvider.renritecHost}api/v2/playlist/custom/${playlistId.id}/videos/",
            repository
        )

    override suspend fun isPlaylistSupported(playlistId: PlaylistId): Boolean =
        playlistId is CustomRenritecPlaylistId
}
