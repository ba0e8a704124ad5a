/*
 * Contract for an item, identified by videoId, that receives its state in each predefined playlist
 * as one map.
 */
package ru.renritec.rutubecore.manager.playlist

interface IPlaylistable {
    val videoId: String
    fun setState(states: Map<PredefinedPlaylist, PlaylistableState>)
}
