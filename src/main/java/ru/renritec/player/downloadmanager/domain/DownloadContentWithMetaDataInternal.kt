/*
 * Wraps either a downloaded video with its metadata or a downloaded playlist's metadata in one
 * sealed type, so both can be grouped by a shared authorId.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel

internal sealed interface DownloadContentWithMetaDataInternal {
    val authorId: Int

    /**
     * authorId defaults to the author in the video metadata, read once at construction; a value
     * passed explicitly overrides it and takes part in equality.
     */
    data class DownloadVideoWithMetaDataWrapperInternal(
        val model: DownloadContentWithMetaData,
        override val authorId: Int = model.downloadVideoMetadata.authorId
    ) : DownloadContentWithMetaDataInternal

    data class PlaylistMetadataWrapperInternal(
        val model: DownloadedPlaylistMetadataModel,
        override val authorId: Int = model.authorId
    ) : DownloadContentWithMetaDataInternal
}
