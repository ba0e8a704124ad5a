/*
 * Holds a downloaded playlist's display fields and author details together with an info result for
 * each of its videos, visible only inside this module.
 */
package ru.renritec.player.downloadmanager.domain.model

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult

internal data class DownloadPlaylistModel(
    val playlistId: String,
    val title: String,
    val description: String,
    val authorId: Int,
    val authorName: String,
    val authorAvatar: String,
    val isOfficial: Boolean,
    val previewUrl: String,
    val playlistVideoList: List<DownloadedVideoInfoResult>,
)
