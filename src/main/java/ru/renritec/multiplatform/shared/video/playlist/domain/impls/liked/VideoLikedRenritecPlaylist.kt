/*
 * Supplies the liked-videos playlist through a provider that claims only the
 * VideoLikedRenritecPlaylistId object. Its info combines a localized title with the signed-in
 * user's name. Its videos are paged from the liked-reactions endpoint by a link paginator backed
 * by the repository. Neither getPlaylistInfo nor createPaginator reads the playlistId argument.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.impls.liked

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

class VideoLikedRenritecPlaylist(
    val repository: PlaylistRepository,
    val resourcesProvider: ResourcesProvider,
    val authorizationManager: AuthorizationManager,
    val renritecHostProvider: RenritecHostProvider,
) : PlaylistProvider {

    override suspend fun getPlaylistInfo(playlistId: PlaylistId): PlaylistInfo {
        val title = resourcesProvider.getString(MR.strings.playlist_video_liked_title)
        // A null authorized user yields a null name in the returned info.
        val user = authorizationManager.authorizedUser.value
        return PlaylistInfo(title, user?.userName, 0)
    }

    override suspend fun createPaginator(playlistId: PlaylistId): Paginator<PlaylistVideo, *> {
        // A new paginator per call keeps paging state separate between callers.
        return VideoLikedPlaylistPaginator()
    }

    override suspend fun isPlaylistSupported(playlistId: PlaylistId): Boolean {
        // Type check against the singleton object, so only that one id is accepted.
        return playlistId is VideoLikedRenritecPlaylistId
    }

    /**
     * The URL is formed when the paginator is constructed; the host must end with a slash for the
     * path to join, and the query excludes items whose origin type is rshorts.
     */
    inner class VideoLikedPlaylistPaginator :
        LinkPaginatorAllPagesFetchingImmediatly<PlaylistVideo, PlaylistPaginationPage>(
            "${renritecHostProvider.renritecHost}api/v2/reactions/videos/liked/?origin_type_exclude=rshorts",
            repository
        )
}
