/*
 * Holds arguments for opening the player for one video; only videoId is required, and forceLoad is
 * the only flag defaulting to true.
 */
package ru.renritec.common.navigation.args

data class PlayerScreenArgs(
    val videoId: String,
    val playlistId: String? = null,
    val isNeedStartAsSequenceOfCurrentPlaylist: Boolean = false,
    val isDownloadedVideo: Boolean = false,
    val forceLoad: Boolean = true,
    val isSecure: Boolean = false,
)
