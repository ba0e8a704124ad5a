/*
 * Implemented by a video view that receives a per-playlist state for its videoId.
 */
package ru.renritec.app.manager.playlist

interface IPlaylistable {
    fun setState(states: Map<PredefinedPlaylist, PlaylistableState>)
    val videoId: String
}
