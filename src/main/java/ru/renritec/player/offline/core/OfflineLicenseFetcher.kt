/*
 * Declares how a download obtains an offline DRM license for a video, and the result it returns:
 * the license key set ID, the remaining license and playback durations (both -1 unless supplied),
 * and optional replacement download data.
 */
package ru.renritec.player.offline.core

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.DownloadHelper

interface OfflineLicenseFetcher {

    @Throws(
        PlayerDownloadException.DrmUnknownException::class,
        PlayerDownloadException.DrmSessionException::class,
        PlayerDownloadException.DrmLicenseFromServerUnsupportedException::class,
    )
    /**
     * Suspends while the license is obtained; failures are declared as PlayerDownloadException DRM
     * subtypes, and the result may be null instead of a license.
     */
    suspend fun fetch(
        data: ByteArray?,
        videoId: String,
        additionalData: Any?,
        downloadHelper: DownloadHelper,
        drmConfiguration: MediaItem.DrmConfiguration?,
        dataSourceFactory: DataSource.Factory,
    ): OfflineLicense?

    class OfflineLicense(
        val licenseKeySetId: ByteArray?,
        @JvmField val licenseDurationRemainingSec: Long = -1L,
        @JvmField val playbackDurationRemainingSec: Long = -1L,
        val isAffectsPlayerDownloadData: Boolean = false,
        val updatedPlayerDownloadContentData: ByteArray? = null,
    )

}
