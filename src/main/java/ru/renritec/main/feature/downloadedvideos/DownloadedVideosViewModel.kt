package ru.renritec.main.feature.downloadedvideos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import ru.renritec.core.utils.convertDownloadedBytesToHumanStr
import ru.renritec.core.utils.formatTimeForPlayer
import ru.renritec.main.feature.downloadedvideos.analytics.DownloadScreenAnalyticsTracker
import ru.renritec.main.feature.downloadedvideos.analytics.OfflineVideoCard
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * The downloaded-videos screen (written from its callers: the fragment, its Koin module and the
 * video items). It lists the downloads the player's download manager holds outside playlists,
 * each with its saved metadata and its live progress, size and state, opens a tapped video and
 * removes one on request.
 */
class DownloadedVideosViewModel(
    private val playerDownloadManager: PlayerDownloadManager,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val analyticsTracker: DownloadScreenAnalyticsTracker,
) : ViewModel() {

    private val _state = MutableStateFlow(DownloadedVideosScreenState())
    val state: StateFlow<DownloadedVideosScreenState> = _state.asStateFlow()

    /** One-shot events for the fragment (it reads them through the sender's channel). */
    val events = SingleEventSender<Event>(viewModelScope)

    init {
        // Playlist downloads have their own screen; a download being removed is already gone for
        // the user. A download whose metadata is not stored is left out, as it has nothing to show.
        @OptIn(ExperimentalCoroutinesApi::class)
        playerDownloadManager.downloadContentList
            .mapLatest { contents ->
                contents
                    .filter { it.playlistId == null && !it.state.isRemoving }
                    .mapNotNull { content -> content.toVideo(videoDownloadManager) }
            }
            .onEach { videos -> _state.value = DownloadedVideosScreenState(videos = videos) }
            .map { videos -> videos.map { it.videoId } }
            .distinctUntilChanged()
            .onEach { videoIds ->
                analyticsTracker.trackVideoCardsShown(
                    videoIds.mapIndexed { index, videoId -> OfflineVideoCard(position = index, videoId = videoId) }
                )
            }
            .launchIn(viewModelScope)
    }

    /** A downloaded video opens in the player; one still downloading or queued does not. */
    fun onVideoClick(video: DownloadedVideosScreenState.Video) {
        if (video.isLoaded) {
            events.send(Event.OnCurrentVideo(video))
        }
    }

    /** Removes the video's download; the list drops it when the manager reports the change. */
    fun onRemoveVideo(video: DownloadedVideosScreenState.Video) {
        playerDownloadManager.removeDownload(PlayerDownloadManager.DownloadKey.Video(video.videoId))
    }

    /** The list of downloaded videos, in the order the download manager holds them. */
    data class DownloadedVideosScreenState(
        val videos: List<Video> = emptyList(),
    ) {
        /**
         * One downloaded video: its saved metadata, and its progress (percent) and downloaded size
         * as they change.
         */
        data class Video(
            val videoId: String,
            val imageUrl: String,
            val ageRating: String,
            val videoDuration: String,
            val title: String,
            val authorName: String,
            val isOfficial: Boolean,
            val progress: Flow<Int>,
            val size: Flow<String>,
            val state: VideoState,
        ) {
            /** The download is complete, so the video can be watched. */
            val isLoaded: Boolean
                get() = state == VideoState.DOWNLOADED

            enum class VideoState {
                QUEUED,
                DOWNLOADING,
                DOWNLOADED,
            }
        }
    }
}

/** The downloaded-videos screen's one-shot events. */
sealed interface Event {
    /** Open the video in the player. */
    data class OnCurrentVideo(val video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video) : Event
}

/** A download as the downloads screens show it (the downloaded videos, a downloaded playlist's page); null without saved metadata. */
internal suspend fun PlayerDownloadContent.toVideo(videoDownloadManager: RenritecVideoDownloadManager): DownloadedVideosViewModel.DownloadedVideosScreenState.Video? {
    val metadata = videoDownloadManager.getDownloadContentMetadata(videoId)?.downloadVideoMetadata
        ?: return null
    return DownloadedVideosViewModel.DownloadedVideosScreenState.Video(
        videoId = videoId,
        imageUrl = metadata.previewUrl,
        ageRating = "${metadata.pgRating}+",
        // The metadata keeps the duration in seconds, the formatter takes milliseconds.
        videoDuration = formatTimeForPlayer(metadata.duration * 1000L),
        title = metadata.title,
        authorName = metadata.authorName,
        isOfficial = metadata.isOfficial,
        progress = getPercentDownloadedAsFlow().map { it.toInt() },
        size = getBytesDownloadedAsFlow().map { it.convertDownloadedBytesToHumanStr() },
        state = state.toVideoState(),
    )
}

private fun PlayerDownloadContent.State.toVideoState(): DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState =
    when {
        isCompleted -> DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.DOWNLOADED
        isDownloading -> DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.DOWNLOADING
        else -> DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.QUEUED
    }

