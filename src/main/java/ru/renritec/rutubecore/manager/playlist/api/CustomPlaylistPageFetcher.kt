package ru.renritec.rutubecore.manager.playlist.api

import playlistmodel.PlaylistPage

/** Loads a single page of a custom playlist. */
internal class CustomPlaylistPageFetcher(
    private val repository: PlayerPlaylistRepository,
    private val playlistId: String,
) {
    /**
     * The page size of 40 matches the one used for full playlist loads.
     */
    suspend operator fun invoke(page: Int): PlaylistPage {
        return repository.playlistApi.getCustomPlaylistPage(
            playlistId = playlistId,
            page = page,
            pageSize = 40,
        )
    }
}
