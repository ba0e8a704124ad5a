package ru.renritec.multiplatform.shared.video.playlist.domain.impls.liked

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

/**
 * Singleton id; VideoLikedRenritecPlaylist matches it by type, not by the id string.
 */
object VideoLikedRenritecPlaylistId : PlaylistId {
    override val id: String
        get() = "liked_videos"
    override val isPlaylistForOnlyAuthorizedUsers: Boolean
        get() = true

    override val willBeContentFromDifferentAuthors: Boolean
        get() = true
}
