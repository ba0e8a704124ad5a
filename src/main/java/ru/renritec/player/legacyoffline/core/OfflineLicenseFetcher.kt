/*
 * Declares a suspending contract for getting an offline DRM license for a media item, using the
 * download's DownloadHelper and data source factory; failures surface as the declared
 * PlayerDownloadException subtypes.
 */
package ru.renritec.player.legacyoffline.core

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.DataSource

interface OfflineLicenseFetcher {

    /** Загрузка офлайн-ключа (offline license). */
    @Throws(
        PlayerDownloadException.DrmUnknownException::class,
        PlayerDownloadException.DrmSessionException::class,
        PlayerDownloadException.DrmLicenseFromServerUnsupportedException::class
    )
    suspend fun fetch(
        mediaItem: MediaItem,
        downloadHelper: DownloadHelper,
        dataSourceFactory: DataSource.Factory
    ): ByteArray?
}
