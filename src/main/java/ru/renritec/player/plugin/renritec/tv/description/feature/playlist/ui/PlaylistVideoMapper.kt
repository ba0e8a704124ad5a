package ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.uikit.tv.views.videoview.VideoProgressState
import ru.renritec.uikit.tv.views.videoview.VideoViewData

/**
 * Keeps input order, and an empty list gives an empty persistent list. Every video gets a one-off
 * progress value. Only entries whose id equals currentVideoId are also marked as watching now.
 */
internal suspend fun List<PlaylistState.PlaylistVideo>.toVideoViewData(
    currentVideoId: String,
    progressManager: VideoProgressManager,
    coroutineScope: CoroutineScope,
): PersistentList<VideoViewData> = map {
    VideoViewData(
        videoId = it.videoId,
        videoTitle = it.videoTitle,
        videoViewsAndReleaseDate = it.videoAdditionalInfo,
        isNeedShowEye = it.isNeedShowEye,
        authorName = it.authorName,
        previewImageUrl = it.previewImageUrl,
        videoDuration = it.videoDuration,
        isLivestream = it.isLivestream,
        isAdult = it.isAdult,
        ageRating = it.ageRating,
        isWatchingNow = it.videoId == currentVideoId,
        isAuthorOfficial = it.isAuthorOfficial,
        progress = progressManager.getProgressForVideo(
            videoId = it.videoId,
            videoDuration = it.videoDurationSec,
        ) ?: 0f,
        // Only the currently playing video tracks live progress
        progressState = if (it.videoId == currentVideoId) {
            // coroutineScope is used only here. If several entries share currentVideoId, each gets
            // its own flow.
            VideoProgressState(
                progressManager.getProgressForVideoAsStateFlow(
                    videoId = it.videoId,
                    videoDuration = it.videoDurationSec,
                    scope = coroutineScope,
                ).let { flow ->
                    // A missing progress is shown as 0
                    flow.map { progress -> progress ?: 0f }
                        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(), flow.value ?: 0f)
                }
            )
        } else {
            null
        },
    )
}.toPersistentList()
