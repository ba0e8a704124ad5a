/*
 * Produces a live list of downloaded items, each paired with its stored metadata, for the user who
 * is currently logged in. The user id taken from authorization decides which metadata records are
 * read, and a change of user cancels the previous repository read and starts a new one. Each
 * metadata list is matched against the download manager's current contents by id. All of this work
 * runs on the IO dispatcher.
 */
package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadContentWithMetaData
import ru.renritec.player.offline.utils.flowOnDispatcherIO
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.player.legacyoffline.PlayerDownloadService
import ru.renritec.player.legacyoffline.core.PlayerDownloadManager

internal class DownloadContentMetaDataUseCaseImpl(
    private val authorizationManager: AuthorizationManager,
    private val playerDownloadManager: PlayerDownloadManager = PlayerDownloadService.downloadManagerJvm,
    private val metaDataRepository: VideoMetaDataRepository
) : DownloadContentMetaDataUseCase {
    override fun invoke(): Flow<List<DownloadContentWithMetaData>> {
        // Because of distinctUntilChanged, repeated emissions for the same user do not restart the
        // metadata query.
        return authorizationManager.authorizedUser.map { user -> user?.userId }
            .distinctUntilChanged()
            .flatMapLatest { userId ->
                // Only metadata of the current user; nothing is emitted while logged out
                val requiredUserId = userId?.toString()
                if (requiredUserId != null) {
                    metaDataRepository.getAllVideosMeta()
                        .map { it.filter { data -> data.userId == requiredUserId } }
                } else {
                    emptyFlow<List<DownloadVideoMetaData>>()
                }
            }
            .combine(playerDownloadManager.getDownloadContents()) { videos, contents ->
                buildList {
                    // Metadata order is kept, and metadata without a matching download is dropped.
                    // For example, metadata ids [a, b] with contents [b] yield one pair, for b. If
                    // several contents share a downloadId, only the first is used.
                    videos.forEach { data ->
                        contents.firstOrNull { it.downloadId == data.id }?.let { content ->
                            add(DownloadContentWithMetaData(content, data))
                        }
                    }
                }
            }.flowOnDispatcherIO()
    }
}
