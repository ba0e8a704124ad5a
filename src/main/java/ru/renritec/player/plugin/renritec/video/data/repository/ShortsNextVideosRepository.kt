/*
 * Fetches the next shorts videos for a video id by handing both arguments unchanged to
 * VideoRepository.getShortsPlaylistsInfo.
 */
package ru.renritec.player.plugin.renritec.video.data.repository

import kotlinx.coroutines.coroutineScope

class ShortsNextVideosRepository(
    private val repository: VideoRepository,
) {

    suspend fun getNextVideos(videoId: String, isDaspEnabled: Boolean): List<Video> = coroutineScope {
        return@coroutineScope repository.getShortsPlaylistsInfo(videoId, isDaspEnabled)
    }
}
