/*
 * Remembers play options per video id for one playlist at a time; a new playlist id passed to
 * validateCache wipes the map, and only Video options are ever stored.
 */
package ru.renritec.player.plugin.renritec.playlist.player.service

import java.util.concurrent.ConcurrentHashMap
import ru.renritec.player.playoptionsprovider.PlayOptions

internal class PlaylistPlayOptionsCacher {

    private val optionsMap = ConcurrentHashMap<String, PlayOptions>()
    private var currentPlaylistId: String = ""

    fun getPlayOptions(videoId: String): PlayOptions? {
        return optionsMap[videoId]
    }

    fun setPlayOptions(videoId: String, options: PlayOptions) {
        // Other option kinds are dropped, so lookups for them return null.
        if (options is PlayOptions.Video) {
            optionsMap[videoId] = options
        }
    }

    fun validateCache(playlistId: String) {
        if (playlistId != currentPlaylistId) {
            currentPlaylistId = playlistId
            clear()
        }
    }

    fun clear() = optionsMap.clear()
}
