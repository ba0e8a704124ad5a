package ru.renritec.player.downloadmanager.utils

import ru.renritec.player.downloadmanager.data.DownloadSettingsRepository
import ru.renritec.player.downloadmanager.domain.model.DownloadVideoQuality
import ru.renritec.player.offline.impls.selector.SimpleDownloadTrackSelector

internal class RenritecDownloadTrackSelector(
    private val downloadSettingsRepository: DownloadSettingsRepository,
) : SimpleDownloadTrackSelector() {

    /**
     * Read on every call, so a changed quality applies to the next selection.
     */
    val savedDownloadVideoQuality: DownloadVideoQuality
        get() = downloadSettingsRepository.qualityFlow.value

    override suspend fun selectVideoTracks(
        videoId: String,
        videoTracks: List<SupportedTrack>,
        additionalData: Any?,
        otherSelectedTracks: List<SupportedTrack>
    ): List<SupportedTrack> {
        return when {
            // Если нет видео-дорожек, то ничего не выберется
            videoTracks.isEmpty() -> listOf()

            // Если есть только 1 доступная видео-дорожка, то выберется она
            videoTracks.size == 1 -> videoTracks

            else -> {
                // With heights 360, 720 and 1080, a saved 720 picks 720, a saved 480 picks 720 and
                // a saved 1440 picks 1080.
                val sortedTracks = videoTracks.sortedBy { it.smallestHeightPx }
                // Если сохраненное разрешение не меньше самой высокой дорожки, то выберется самая высокая,
                // иначе — самая низкая из дорожек не ниже сохраненного разрешения
                val track = if (sortedTracks.last().smallestHeightPx <= savedDownloadVideoQuality.heightPx) {
                    sortedTracks.last()
                } else {
                    // Cannot throw: this branch runs only when the last track is above the saved
                    // height, so a match always exists.
                    sortedTracks.first { track ->
                        track.smallestHeightPx >= savedDownloadVideoQuality.heightPx
                    }
                }
                // Exactly one track is returned.
                track.asList()
            }
        }
    }
}
