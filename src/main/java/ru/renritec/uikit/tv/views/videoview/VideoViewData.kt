/*
 * Holds one video card's display data as ready-made strings and flags; watching-now, progress
 * state and progress default to false, null and zero when omitted.
 */
package ru.renritec.uikit.tv.views.videoview

data class VideoViewData(
    val videoId: String,
    val videoTitle: String,
    val videoViewsAndReleaseDate: String,
    val isNeedShowEye: Boolean,
    val authorName: String,
    val previewImageUrl: String?,
    val videoDuration: String,
    val isLivestream: Boolean,
    val isAdult: Boolean,
    val ageRating: String?,
    val isWatchingNow: Boolean = false,
    val isAuthorOfficial: Boolean,
    val progressState: VideoProgressState? = null,
    val progress: Float = 0f,
)
