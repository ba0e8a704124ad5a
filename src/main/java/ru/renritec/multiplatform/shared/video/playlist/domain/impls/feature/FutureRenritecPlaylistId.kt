package ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

/**
 * Singleton id; FutureRenritecPlaylist matches it by type, not by the id string.
 */
object FutureRenritecPlaylistId : PlaylistId {
    override val id: String
        get() = "future"
    override val isPlaylistForOnlyAuthorizedUsers: Boolean
        get() = true

    override val willBeContentFromDifferentAuthors: Boolean
        get() = true
}
