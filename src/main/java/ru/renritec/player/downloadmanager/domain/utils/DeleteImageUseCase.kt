/*
 * Extensions that delete the stored images referenced by downloaded video or playlist metadata,
 * calling DeleteImageUseCase once for each path.
 */
package ru.renritec.player.downloadmanager.domain.utils

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.utils.coroutines.forEachAsync
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata
import ru.renritec.player.downloadmanager.domain.image.DeleteImageUseCase
import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel

internal suspend fun DeleteImageUseCase.removeImages(metadata: DownloadedVideoMetadata) {
    // NonCancellable keeps the deletions running even if the caller's coroutine is cancelled, so
    // cancellation cannot stop them partway.
    withContext(NonCancellable) {
        listOf(metadata.previewUrl, metadata.authorAvatar).forEachAsync { path ->
            invoke(path)
        }
    }
}

internal suspend fun DeleteImageUseCase.removeImages(metadata: DownloadedPlaylistMetadataModel) {
    withContext(NonCancellable) {
        listOf(metadata.previewPath).forEachAsync { path ->
            invoke(path)
        }
    }
}
