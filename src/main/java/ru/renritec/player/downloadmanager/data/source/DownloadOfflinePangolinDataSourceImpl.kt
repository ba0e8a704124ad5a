// Written from its caller (DownloadOfflineRepositoryImpl): the Pangolin requests about a video's download, through the
// app's network client; the host answers 2xx (allowed), 404 (a subscription offer) or another error.
package ru.renritec.player.downloadmanager.data.source

import io.ktor.client.request.parameter
import io.ktor.client.request.url
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

class DownloadOfflinePangolinDataSourceImpl(
    private val networkClient: NetworkClient,
    private val pangolinPathProvider: PangolinPathProvider,
) : DownloadOfflinePangolinDataSource {

    override suspend fun getVideoDownloadInfo(videoId: String, currentDownloadsCount: Int): NetworkClientResponse =
        networkClient.executeRequest {
            url(pangolinPathProvider.resolvePath("v1/offline-download/video/$videoId/"))
            parameter("downloads_count", currentDownloadsCount)
        }

    override suspend fun getVideoToDownload(videoId: String, currentDownloadsCount: Int): NetworkClientResponse =
        networkClient.executeRequest {
            url(pangolinPathProvider.resolvePath("v1/offline-download/video/$videoId/info/"))
            parameter("downloads_count", currentDownloadsCount)
        }
}
