/*
 * Supplies notification artwork for downloads. resolveRemoteUrl finds the preview URL in the
 * stored metadata for the content's videoId. fetchBitmap then loads that image at a width of 360
 * through RemoteImageDataSource.
 */
package ru.renritec.player.downloadmanager.utils

import android.graphics.Bitmap
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.data.source.RemoteImageDataSource
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.impls.notifications.RemoteNotificationBitmapPreloader

internal class RenritecDownloadNotificationBitmapPreloader(
    private val remoteImageDataSource: RemoteImageDataSource,
) : RemoteNotificationBitmapPreloader() {
    override suspend fun fetchBitmap(content: PlayerDownloadContent, url: String): Result<Bitmap> {
        // getOrThrow rethrows a data-source failure and runCatching catches it, so the caller gets
        // a failed Result rather than an exception.
        return runCatching {
            remoteImageDataSource.loadSizedImage(
                remoteUrl = url,
                width = 360,
            ).getOrThrow()
        }
    }

    override suspend fun resolveRemoteUrl(content: PlayerDownloadContent): String? {
        // Yields null when no metadata or preview URL is stored for the video.
        return RenritecVideoDownloadManager.getInstance().getDownloadContentMetadata(content.videoId)
            ?.downloadVideoMetadata
            ?.previewUrl
    }
}
