/*
 * Pairs player download content with its stored video metadata; the video and playlist ids default
 * to the values read from that content.
 */
package ru.renritec.player.downloadmanager.domain.model

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * Gives the generated copy() the same internal visibility as the constructor, so code outside the
 * module cannot create instances through it.
 */
@ConsistentCopyVisibility
data class DownloadContentWithMetaData internal constructor(
    val playerDownloadContent: PlayerDownloadContent,
    val downloadVideoMetadata: DownloadedVideoMetadata,
    val videoId: String = playerDownloadContent.videoId,
    val playlistId: String? = playerDownloadContent.playlistId,
)
