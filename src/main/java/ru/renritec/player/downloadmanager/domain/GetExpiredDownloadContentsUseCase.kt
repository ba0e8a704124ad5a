/*
 * Finds downloaded content whose storage period has ended and returns it as metadata, video and
 * playlist-metadata entries. The invoke method waits for both metadata repositories, reads the
 * video and playlist storage periods in days, takes one current time in seconds and reads the id
 * of the playing video. It then merges two passes: one over per-video metadata plus the download
 * manager's list, and one over playlist metadata.
 */
package ru.renritec.player.downloadmanager.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import ru.renritec.player.downloadmanager.data.VideoMetadataRepository
import ru.renritec.player.downloadmanager.domain.model.ExpiredDownloadedContent
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * Implements a suspend function type, so callers run it by calling the instance directly.
 */
internal class GetExpiredDownloadContentsUseCase(

    private val videoMetadataRepository: VideoMetadataRepository,
    private val playlistMetadataRepository: PlaylistMetadataRepository,
    private val playerDownloadManager: PlayerDownloadManager,
    private val getDataPersistenceTimeUseCase: GetDataPersistenceTimeUseCase,
    private val getPlaylistDataPersistenceTimeUseCase: GetPlaylistDataPersistenceTimeUseCase,
    private val downloadedVideoPlayingProvider: () -> String,
) : suspend () -> List<ExpiredDownloadedContent> {

    /**
     * The combined list goes through distinct(), so an item built by both the video pass and the
     * playlist pass appears only once, by ExpiredDownloadedContent equality.
     */
    override suspend operator fun invoke(): List<ExpiredDownloadedContent> = withContext(Dispatchers.IO) {
        // Both repositories are awaited before their state flows are read with first(), so each
        // pass reads them only after this wait.
        videoMetadataRepository.awaitUpdating()
        playlistMetadataRepository.awaitUpdating()
        // If either storage period is null, the result is an empty list and nothing counts as
        // expired.
        val videoDataStorageTimeDays = getDataPersistenceTimeUseCase()
            .getDaysOfStorage()
            ?: return@withContext emptyList()

        val playlistDataStorageTimeDays = getPlaylistDataPersistenceTimeUseCase()
            .getDaysOfStorage()
            ?: return@withContext emptyList()

        // Epoch seconds, because storage periods are turned into seconds and added to
        // dateWhenAdded before being compared with this value.
        val currentTime = System.currentTimeMillis() / 1000

        // The provider is called on the main dispatcher. Its value marks items whose videoId
        // equals it with isNowPlaying.
        val playingVideoId = withContext(Dispatchers.Main) {
            downloadedVideoPlayingProvider()
        }

        // Both passes get the same currentTime, so they share one cutoff.
        getExpiredVideoDownloadContent(
            currentTime = currentTime,
            videoDataStorageTimeDays = videoDataStorageTimeDays,
            playlistDataStorageTimeDays = playlistDataStorageTimeDays,
            playingVideoId = playingVideoId
        ) + getExpiredPlaylistDownloadContent(
            currentTime = currentTime,
            playlistDataStorageTimeDays = playlistDataStorageTimeDays,
            playingVideoId = playingVideoId
        )
    }.distinct()

    /**
     * Expired video metadata becomes Metadata items. A download becomes a Video item only if it is
     * not failed or being removed, and its (videoId, playlistId) pair does not belong to metadata
     * that is still within its period.
     */
    private suspend fun getExpiredVideoDownloadContent(
        currentTime: Long,
        videoDataStorageTimeDays: Int,
        playlistDataStorageTimeDays: Int,
        playingVideoId: String?,
    ): List<ExpiredDownloadedContent> {
        // Key true: the storage time of the video is over.
        val groupedVideos = videoMetadataRepository.allMetadataAsStateFlow
            .first()
            .groupBy { videoPreferences ->
                val dataStorageTime = if (videoPreferences.playlistId == null) {
                    // A video with no playlistId uses the video period. A video that has one uses
                    // the playlist period.
                    videoDataStorageTimeDays
                } else {
                    playlistDataStorageTimeDays
                }
                // For example, with 7 days (604800 s) and dateWhenAdded 1000, the video is expired
                // once currentTime is at least 605800.
                TimeUnit.DAYS.toSeconds(dataStorageTime.toLong()) + videoPreferences.dateWhenAdded.toLong() <= currentTime
            }
        val groupedPlaylistVideos = videoMetadataRepository.allMetadataAsStateFlow
            .first()
            .groupBy { videoPreferences ->
                TimeUnit.DAYS.toSeconds(playlistDataStorageTimeDays.toLong()) + videoPreferences.dateWhenAdded.toLong() <= currentTime
            }
        // (videoId, playlistId) pairs of videos whose storage time is not over yet.
        val videoIdsFromPlaylists = groupedVideos[false]
            ?.map { videoPreferences -> videoPreferences.videoId to videoPreferences.playlistId }
            ?.toSet()
            .orEmpty()
        // A userId that does not parse as a Long becomes -1.
        return groupedVideos[true]
            .orEmpty()
            .map { videoPreferences ->
                ExpiredDownloadedContent.Metadata(
                    userId = videoPreferences.userId.toLongOrNull() ?: -1,
                    videoId = videoPreferences.videoId,
                    playlistId = videoPreferences.playlistId,
                    isNowPlaying = videoPreferences.videoId == playingVideoId
                )
            } + playerDownloadManager
            .downloadContentList
            .first()
            .filter { download -> !download.state.isFailed && !download.state.isRemoving }
            .filterNot { download -> download.videoId to download.playlistId in videoIdsFromPlaylists }
            .map { download ->
                ExpiredDownloadedContent.Video(
                    videoId = download.videoId,
                    playlistId = download.playlistId,
                    isNowPlaying = download.videoId == playingVideoId
                )
            }
    }

    /**
     * Every video of an expired playlist yields both a Metadata and a Video item, and each expired
     * playlist also yields one PlaylistMetadata item.
     */
    private suspend fun getExpiredPlaylistDownloadContent(
        currentTime: Long,
        playlistDataStorageTimeDays: Int,
        playingVideoId: String?,
    ): List<ExpiredDownloadedContent> {
        // A null flow value is treated as no playlists.
        val expiredPlaylists = playlistMetadataRepository
            .allMetadataAsStateFlow
            .first()
            .orEmpty()
            .filter { playlist ->
                TimeUnit.DAYS.toSeconds(playlistDataStorageTimeDays.toLong()) + playlist.dateWhenAdded.toLong() <= currentTime
            }
        // Only the playlist's dateWhenAdded decides expiry here. The individual videos' own dates
        // are not checked.
        val videoItems = expiredPlaylists.flatMap { playlist ->
            playlist.playlistVideoList.map { videoId ->
                ExpiredDownloadedContent.Metadata(
                    userId = playlist.userId.toLongOrNull() ?: -1,
                    videoId = videoId,
                    playlistId = playlist.playlistId,
                    isNowPlaying = videoId == playingVideoId
                )
            }
        }
        // Video items for the same videoId and playlistId may also come from the download pass.
        // distinct() in invoke merges them only if their equality matches.
        val trackItems = expiredPlaylists.flatMap { playlist ->
            playlist.playlistVideoList.map { videoId ->
                ExpiredDownloadedContent.Video(
                    videoId = videoId,
                    playlistId = playlist.playlistId,
                    isNowPlaying = videoId == playingVideoId
                )
            }
        }
        // Playlist metadata entries carry no playing flag.
        val playlistItems = expiredPlaylists.map { playlist ->
            ExpiredDownloadedContent.PlaylistMetadata(
                userId = playlist.userId.toLongOrNull() ?: -1,
                playlistId = playlist.playlistId,
            )
        }
        // The order is metadata items first, then video items, then playlist entries.
        return videoItems + trackItems + playlistItems
    }
}
