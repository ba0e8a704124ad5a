/*
 * Fetches one page of videos for a custom playlist whose id is fixed at construction, forty items
 * per request.
 */
package ru.renritec.rutubecore.manager.playlist.api

import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo as PlaylistPage

/** Loads a single page of a custom playlist. */
internal class CustomPlaylistPageFetcher(
    private val repository: PlayerPlaylistRepository,
    private val playlistId: String,
) {
    suspend operator fun invoke(page: Int): PlaylistPage {
        // A null API result throws NullPointerException here.
        return repository.playlistApi.getPlaylistCustomVideos(
            playlistId = playlistId,
            page = page,
            limit = 40,
        )!!
    }
}
