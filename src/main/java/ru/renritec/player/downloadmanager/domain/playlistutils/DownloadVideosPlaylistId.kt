/*
 * Describes the downloaded-videos playlist as one shared PlaylistId whose id and both flags are
 * constants, identical for every caller.
 */
package ru.renritec.player.downloadmanager.domain.playlistutils

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId

/**
 * Константы, содержащие информацию о плейлисте "Скачанные видео".
 */
internal object DownloadVideosPlaylistId : PlaylistId {
    override val id: String = "offline"

    override val isPlaylistForOnlyAuthorizedUsers: Boolean = true

    override val willBeContentFromDifferentAuthors: Boolean = true
}
