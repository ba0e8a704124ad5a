/*
 * Holds arguments for a video's more menu: videoId, pepper and videoUrl must be passed,
 * playlistCurrentVideoId defaults to an empty string, and the rest default to null.
 */
package ru.renritec.common.navigation.args

data class MoreMenuScreenArgs(
    val videoId: String,
    val pepper: String?,
    val videoUrl: String?,
    val positionNumber: Int? = null,
    val playlistCurrentVideoId: String = "",
    val playlistId: String? = null,
    val originType: String? = null,
    val streamType: String? = null,
    val isAudio: Boolean? = null,
    val isLiveStream: Boolean? = null,
)
