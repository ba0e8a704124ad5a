package ru.renritec.player.plugin.renritec.tv.description.feature.playlist.ui

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope

import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.uikit.tv.views.videoview.VideoProgressState
import ru.renritec.uikit.tv.views.videoview.VideoViewData

/**
 * Keeps input order, and an empty list gives an empty persistent list. Every video gets a one-off
 * viewedProgress value. Only entries whose id equals currentVideoId are also marked watched.
 */
internal suspend fun List<PlaylistState.PlaylistVideo>.toVideoViewData(
    currentVideoId: String,
    progressManager: VideoProgressManager,
    coroutineScope: CoroutineScope,
): PersistentList<VideoViewData> = map {
    VideoViewData(
        videoId = it.videoId,
        title = it.videoTitle,
        additionalInfo = it.videoAdditionalInfo,
        showEye = it.isNeedShowEye,
        authorName = it.authorName,
        videoPreview = it.previewImageUrl,
        duration = it.videoDuration,
        isLiveStream = it.isLivestream,
        isAdult = it.isAdult,
        ageLimitation = it.ageRating,
        watched = it.videoId == currentVideoId,
        showStarIcon = it.isAuthorOfficial,
        viewedProgress = progressManager.getProgressForVideo(
            videoId = it.videoId,
            videoDuration = it.videoDurationSec,
        ),
        // Only the currently playing video tracks live progress
        progressState = if (it.videoId == currentVideoId) {
            // coroutineScope is used only here. If several entries share currentVideoId, each gets
            // its own flow.
            VideoProgressState(
                value = progressManager.getProgressForVideoAsStateFlow(
                    videoId = it.videoId,
                    videoDuration = it.videoDurationSec,
                    coroutineScope = coroutineScope,
                )
            )
        } else {
            null
        },
    )
}.toPersistentList()
