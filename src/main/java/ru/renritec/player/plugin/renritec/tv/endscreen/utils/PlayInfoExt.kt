/*
 * Maps two sources of video data, full content metadata and a playlist entry, into the same
 * VideoViewData card model. Each mapping starts a fresh progress state at 0f, so no card shares
 * progress with another.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.utils

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.utils.formatTimeAsPlayerShow
import ru.renritec.player.plugin.renritec.tv.description.core.utils.configureVideoSubtitle
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.uikit.tv.views.videoview.VideoProgressState
import ru.renritec.uikit.tv.views.videoview.VideoViewData

/**
 * Fills a missing title or author name with an empty string, and turns a null subtitle from
 * configureVideoSubtitle into an empty one.
 */
internal fun RenritecContent.toVideoViewData(
    resourcesProvider: ResourcesProvider
): VideoViewData {
    // The eye icon shows only for a non-livestream with more than zero hits; null hits count as 0.
    // Duration is multiplied by 1000 before formatting, so 90 becomes 90000, and a null duration
    // formats 0. An age restriction of 18 becomes "18+", and null stays null.
    return VideoViewData(
        videoId = videoId,
        videoTitle = videoMetadata.title ?: "",
        videoViewsAndReleaseDate = configureVideoSubtitle(
            hits = videoMetadata.hits,
            publicationDate = videoMetadata.publicationTs,
            isLivestream = videoMetadata.isLivestream,
            resourcesProvider = resourcesProvider
        ).orEmpty(),
        isNeedShowEye = !videoMetadata.isLivestream && (videoMetadata.hits?.toLong() ?: 0L) > 0L,
        authorName = videoMetadata.authorName ?: "",
        previewImageUrl = videoMetadata.thumbnailUrl,
        videoDuration = formatTimeAsPlayerShow(videoMetadata.duration?.toLong()?.times(1000) ?: 0L),
        isLivestream = videoMetadata.isLivestream,
        isAdult = videoMetadata.isAdult,
        ageRating = videoMetadata.ageRestriction?.let { "${it}+" },
        progressState = VideoProgressState(MutableStateFlow(0f)),
        isAuthorOfficial = videoMetadata.isOfficial,
    )
}

/**
 * Copies the playlist entry's fields straight across, already formatted; videoAdditionalInfo fills
 * the views-and-date slot.
 */
internal fun PlaylistState.PlaylistVideo.toVideoViewData(): VideoViewData {
    return VideoViewData(
        videoId = videoId,
        videoTitle = videoTitle,
        videoViewsAndReleaseDate = videoAdditionalInfo,
        isNeedShowEye = isNeedShowEye,
        authorName = authorName,
        previewImageUrl = previewImageUrl,
        videoDuration = videoDuration,
        isLivestream = isLivestream,
        isAdult = isAdult,
        ageRating = ageRating,
        isAuthorOfficial = isAuthorOfficial,
        progressState = VideoProgressState(MutableStateFlow(0f))
    )
}
