/*
 * One in-flight toggle, matched back by requestId when it finishes.
 */
package ru.renritec.app.manager.playlist

data class RtPlaylistChangeTask(
    val requestId: Long,
    val videoId: String,
    val playlist: PredefinedPlaylist
)
