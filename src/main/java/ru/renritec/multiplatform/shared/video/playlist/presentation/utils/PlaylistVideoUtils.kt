/*
 * Helpers for playlist screens that find videos by id in either the domain or the presentation
 * list, and convert domain PlaylistVideo items into PlaylistState.PlaylistVideo for the UI state.
 * Lookups scan the list in order and report absence as false or null rather than -1.
 */
package ru.renritec.multiplatform.shared.video.playlist.presentation.utils

import kotlin.jvm.JvmName

import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState

/**
 * A null id returns false at once, without scanning the list.
 */
fun Iterable<PlaylistState.PlaylistVideo>.hasVideo(videoId: String?): Boolean {
    return videoId != null && any { it.videoId == videoId }
}

/**
 * Both getIndexByVideoId overloads erase to the same JVM signature on Iterable, so distinct JVM
 * names keep them from clashing.
 */
@JvmName("getIndexByVideoIdFromPresentationModel")
fun Iterable<PlaylistState.PlaylistVideo>.getIndexByVideoId(videoId: String): Int? {
    // indexOfFirst gives -1 when no item matches, and takeIf turns that into null, so a match at
    // position 0 still returns 0.
    return indexOfFirst { it.videoId == videoId }.takeIf { it != -1 }
}

@JvmName("getIndexByVideoIdFromDomainModel")
fun Iterable<PlaylistVideo>.getIndexByVideoId(videoId: String): Int? {
    return indexOfFirst { it.videoId == videoId }.takeIf { it != -1 }
}

fun Iterable<PlaylistVideo>.toUIPlaylistVideos(): List<PlaylistState.PlaylistVideo> {
    return map { it.toUiPlaylistVideo() }
}

fun PlaylistVideo.toUiPlaylistVideo(): PlaylistState.PlaylistVideo {
    return PlaylistState.PlaylistVideo(
        videoId = videoId,
        videoTitle = videoTitle,
        authorName = authorName,
        previewImageUrl = previewImageUrl,
        videoDuration = videoDuration,
        videoDurationSec = videoDurationSec,
        videoAdditionalInfo = videoAdditionalInfo,
        isLivestream = isLivestream,
        isAdult = isAdult,
        originType = originType,
        streamType = streamType,
        isAudio = isAudio,
        ageRating = ageRating,
        isAuthorOfficial = isAuthorOfficial,
        isNeedShowEye = isNeedShowEye,
        pepper = pepper,
        videoUrl = videoUrl,
        unavailable = unavailable,
    )
}
