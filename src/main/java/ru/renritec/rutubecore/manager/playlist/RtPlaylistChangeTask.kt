/*
 * Immutable record that ties a request id to a video id and a predefined playlist.
 */
package ru.renritec.rutubecore.manager.playlist

data class RtPlaylistChangeTask(
    val requestId: Long,
    val videoId: String,
    val playlist: PredefinedPlaylist,
)
