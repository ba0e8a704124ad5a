/*
 * Supplies the "future" playlist through a provider that claims only the FutureRenritecPlaylistId
 * object. Its info combines a localized title with the signed-in user's name. Its videos are paged
 * by a link paginator that is backed by the repository and pointed at the host's
 * api/playlist/future endpoint. Neither getPlaylistInfo nor createPaginator reads the playlistId
 * argument, so they return the same result for any id; only isPlaylistSupported tells ids apart.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.paging.link.LinkPaginatorAllPagesFetchingImmediatly
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistProvider
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistPaginationPage
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo

class FutureRenritecPlaylist(
    val repository: PlaylistRepository,
    val resourcesProvider: ResourcesProvider,
    val renritecHostProvider: RenritecHostProvider,
    val authorizationManager: AuthorizationManager,
) : PlaylistProvider {

    override suspend fun getPlaylistInfo(playlistId: PlaylistId): PlaylistInfo {
        val title = resourcesProvider.getString(MR.strings.playlist_feature_title)
        // The current authorizedUser value is read once; a null user gives a null name in the info
        // rather than an error.
        val user = authorizationManager.authorizedUser.value
        return PlaylistInfo(title, user?.userName, 0)
    }

    override suspend fun createPaginator(playlistId: PlaylistId): Paginator<PlaylistVideo, *> {
        // Each call builds a new paginator, so paging state is not shared between callers, and the
        // host is read at that moment.
        return FuturePlaylistPaginator()
    }

    override suspend fun isPlaylistSupported(playlistId: PlaylistId): Boolean {
        // Matches by type; since FutureRenritecPlaylistId is an object, only that one instance
        // passes.
        return playlistId is FutureRenritecPlaylistId
    }

    /**
     * Inner class so it can read renritecHostProvider when constructed; the host string must end
     * with a slash for this URL to form.
     */
    inner class FuturePlaylistPaginator :
        LinkPaginatorAllPagesFetchingImmediatly<PlaylistVideo, PlaylistPaginationPage>(
            "${renritecHostProvider.renritecHost}api/playlist/future",
            repository
        )
}
