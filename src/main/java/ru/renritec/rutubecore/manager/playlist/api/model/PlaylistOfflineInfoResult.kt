/*
 * Maps playlist_id and the results array, each element decoded as the download manager's
 * DownloadedVideoInfoResult.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult

/**
 * Both keys are required, since neither field has a default.
 */
@Serializable
data class PlaylistOfflineInfoResult(
    @SerialName("playlist_id")
    val playlistId: String,
    @SerialName("results")
    val playlistOfflineInfoVideoResultList: List<DownloadedVideoInfoResult>
)
