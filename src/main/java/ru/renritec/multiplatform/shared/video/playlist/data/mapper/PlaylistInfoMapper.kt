/*
 * Maps the data-layer playlist info response to the domain playlist info model.
 */
package ru.renritec.multiplatform.shared.video.playlist.data.mapper

import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistInfoResponse
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo

/**
 * Passes title and videosCount straight through, with no checks or conversion.
 */
fun PlaylistInfoResponse.toPlaylistInfo(): PlaylistInfo =
    PlaylistInfo(
        title = title,
        videosCount = videosCount,
    )
