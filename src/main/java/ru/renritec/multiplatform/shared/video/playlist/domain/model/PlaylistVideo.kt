/*
 * Immutable record for one playlist video; as a data class it compares, hashes and copies by all
 * fields.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.model

/**
 * Only previewImageUrl, ageRating, pepper, videoUrl, originType, streamType and isAudio accept
 * null; no field has a default, so every one must be supplied.
 */
data class PlaylistVideo(
    val videoId: String,
    val videoTitle: String,
    val authorName: String,
    val previewImageUrl: String?,
    val videoDuration: String,
    val videoDurationSec: Int,
    val isLivestream: Boolean,
    val isAdult: Boolean,
    val ageRating: String?,
    val isAuthorOfficial: Boolean,
    val isNeedShowEye: Boolean,
    val pepper: String?,
    val videoUrl: String?,
    val videoAdditionalInfo: String,
    val originType: String?,
    val streamType: String?,
    val isAudio: Boolean?,
    val unavailable: Boolean,
)
