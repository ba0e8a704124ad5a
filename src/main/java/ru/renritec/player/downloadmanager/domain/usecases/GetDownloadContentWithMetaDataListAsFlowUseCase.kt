/*
 * Builds a live list of downloads paired with their stored video metadata. Whenever either the
 * metadata flow or the download manager's flow emits, combine rebuilds the whole list from both
 * latest values. The list keeps the metadata order, and metadata with no matching download is
 * dropped, so a download without metadata never appears.
 */
package ru.renritec.player.downloadmanager.domain.usecases

import download.DownloadItem
import holder.DownloadServiceHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.renritec.multiplatform.core.utils.coroutines.toCommonFlow
import ru.renritec.player.downloadmanager.domain.interactor.VideoMetaDataInteractor
import ru.renritec.player.downloadmanager.domain.interactor.VideoMetaDataInteractorImpl
import ru.renritec.player.legacyoffline.core.PlayerDownloadManager

class GetDownloadContentWithMetaDataListAsFlowUseCase(
    videoMetaDataInteractor: VideoMetaDataInteractorImpl
) :
    () -> Flow<List<DownloadItem>> {
    private val videoMetaDataInteractor: VideoMetaDataInteractor = videoMetaDataInteractor
    /**
     * Taken from the holder once at construction, so later changes to the holder do not affect
     * this instance.
     */
    private val playerDownloadManager: PlayerDownloadManager = DownloadServiceHolder.getPlayerDownloadManager()

    override fun invoke(): Flow<List<DownloadItem>> {
        return combine(
            videoMetaDataInteractor.getAllDownloadVideoMetaDataAsFlow(),
            playerDownloadManager.getDownloadContents()
        ) { videoMetaDatas, downloads ->
            videoMetaDatas.mapNotNull { videoMetaData ->
                val download = downloads.find {
                    // The first download whose downloadId equals the metadata id wins. Each
                    // metadata entry scans the downloads, so the cost grows with both list sizes.
                    it.downloadId == videoMetaData.id
                }
                if (download != null) {
                    DownloadItem(download = download, videoMetaData = videoMetaData)
                } else null
            }
        }.toCommonFlow()
    }

}
