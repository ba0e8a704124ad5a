/*
 * Holds the stored details of one downloaded playlist for a user: its author fields, preview path
 * and the identifiers of its videos.
 */
package ru.renritec.player.downloadmanager.domain.model

data class DownloadedPlaylistMetadataModel(
    val metaId: String,
    val dateWhenAdded: String,
    val playlistId: String,
    val userId: String,
    val title: String,
    val description: String,
    val authorId: Int,
    val authorName: String,
    val authorAvatar: String,
    val isOfficial: Boolean,
    val previewPath: String,
    val playlistVideoList: List<String>,
)
