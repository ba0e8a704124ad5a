/*
 * Refreshes both metadata stores, then gives each stored item an expiry second, its added time
 * plus its storage days in seconds, and takes the earliest. For example, an item added at 1000
 * with 1 day expires at 87400; at 80000 that is 7400 seconds, which rounds down to 2 hours.
 */
package ru.renritec.player.downloadmanager.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import ru.renritec.player.downloadmanager.data.VideoMetadataRepository
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository

/**
 * Whole hours until the first stored video or playlist expires (0 when one already has), or null
 * when nothing is stored or the storage time is unlimited.
 */
internal class GetHoursToFirstExpireOfDownloadedContentUseCase(
    private val videoMetadataRepository: VideoMetadataRepository,
    private val playlistMetadataRepository: PlaylistMetadataRepository,
    private val getDataPersistenceTimeUseCase: GetDataPersistenceTimeUseCase,
    private val getPlaylistDataPersistenceTimeUseCase: GetPlaylistDataPersistenceTimeUseCase,
) : suspend () -> Long? {

    override suspend fun invoke(): Long? {
        // The flows are read right after this, so both stores must be re-read first; a failed read
        // throws out of this call.
        videoMetadataRepository.awaitUpdating()
        playlistMetadataRepository.awaitUpdating()
        val videoDays = getDataPersistenceTimeUseCase().getDaysOfStorage()
        val playlistDays = getPlaylistDataPersistenceTimeUseCase().getDaysOfStorage()
        // Seconds since the epoch, as the metadata timestamps.
        val currentTime = System.currentTimeMillis() / 1000
        val videoExpiries = videoMetadataRepository.allMetadataAsStateFlow.first().mapNotNull { video ->
            val days = (if (video.playlistId == null) videoDays else playlistDays) ?: return@mapNotNull null
            // A video in a playlist uses the playlist's storage days. Unlimited storage (null
            // days) or an added time that is not a number drops the item.
            TimeUnit.DAYS.toSeconds(days.toLong()) + (video.dateWhenAdded.toLongOrNull() ?: return@mapNotNull null)
        }
        val playlistExpiries = playlistMetadataRepository.allMetadataAsStateFlow.first().orEmpty().mapNotNull { playlist ->
            TimeUnit.DAYS.toSeconds((playlistDays ?: return@mapNotNull null).toLong()) +
                (playlist.dateWhenAdded.toLongOrNull() ?: return@mapNotNull null)
        }
        // If no item is left, there is nothing that expires, so the result is null.
        val firstExpiry = (videoExpiries + playlistExpiries).minOrNull() ?: return null
        // An item that is already past its expiry gives a negative gap, which counts as 0 hours.
        return TimeUnit.SECONDS.toHours((firstExpiry - currentTime).coerceAtLeast(0))
    }
}
