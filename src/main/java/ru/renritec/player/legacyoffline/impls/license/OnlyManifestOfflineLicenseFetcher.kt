/*
 * Extends BaseOfflineLicenseFetcher with a loadLicenseFromServer that never contacts a server and
 * never returns license bytes, because every call fails.
 */
package ru.renritec.player.legacyoffline.impls.license

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.DataSource
import ru.renritec.player.legacyoffline.core.PlayerDownloadException

class OnlyManifestOfflineLicenseFetcher() : BaseOfflineLicenseFetcher() {
    override suspend fun loadLicenseFromServer(
        mediaItem: MediaItem,
        downloadHelper: DownloadHelper,
        dataSourceFactory: DataSource.Factory,
    ): ByteArray? {
        // Thrown before any argument is read, so callers get this exception rather than a null
        // result.
        throw PlayerDownloadException.DrmLicenseFromServerUnsupportedException()
    }
}
