package ru.renritec.player.downloadmanager.data.source

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

/**
 * The host's answers about a video's download (members from DownloadOfflineRepositoryImpl, its caller).
 */
interface DownloadOfflinePangolinDataSource {

    suspend fun getVideoDownloadInfo(videoId: String, currentDownloadsCount: Int): NetworkClientResponse

    suspend fun getVideoToDownload(videoId: String, currentDownloadsCount: Int): NetworkClientResponse
}
