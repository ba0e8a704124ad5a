/*
 * Obtains an offline Widevine license for downloaded content, with all work on the IO dispatcher.
 * It scans the download helper's mapped tracks for the first format carrying DRM init data. If a
 * Widevine scheme entry in that init data carries data, it requests the license through Media3's
 * OfflineLicenseHelper; otherwise it defers to loadLicenseFromServer, which throws by default.
 * Subclasses can override buildOfflineLicense to shape the result and loadLicenseFromServer to
 * support the server path. After each manifest-based attempt the helper is released, whether the
 * attempt succeeds or fails.
 */
package ru.renritec.player.offline.impls.license

import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.offline.core.OfflineLicenseFetcher
import ru.renritec.player.offline.core.PlayerDownloadException

/**
 * Open so subclasses can replace the server path and the license construction; it holds no state
 * between calls.
 */
open class WidevineOfflineLicenseFetcher : OfflineLicenseFetcher {

    override suspend fun fetch(
        data: ByteArray?,
        videoId: String,
        additionalData: Any?,
        downloadHelper: DownloadHelper,
        drmConfiguration: MediaItem.DrmConfiguration?,
        dataSourceFactory: DataSource.Factory
    ): OfflineLicenseFetcher.OfflineLicense? = withContext(Dispatchers.IO) {
        // Null when no track has DRM init data, for example unencrypted content; that case and a
        // missing DRM configuration both return null instead of a license.
        val firstFormat = getFirstFormatWithDrmInitData(downloadHelper)
        if (firstFormat == null || drmConfiguration == null) {
            return@withContext null
        }

        // True when no Widevine entry carries data, including when there is no Widevine entry at
        // all, so the license cannot be requested from the manifest's init data.
        val containsSchemeDataWithNullData = firstFormat.drmInitData?.hasNonNullWidevineSchemaData() == false
        if (containsSchemeDataWithNullData) {
            loadLicenseFromServer(data, videoId, additionalData, downloadHelper, drmConfiguration, dataSourceFactory)
        } else {
            // getOrThrow rethrows the mapped PlayerDownloadException, so failures reach the caller
            // as exceptions rather than as a failed Result.
            loadLicenseFromManifest(
                data = data,
                videoId = videoId,
                additionalData = additionalData,
                drmInitData = firstFormat,
                drmConfiguration = drmConfiguration,
                dataSourceFactory = dataSourceFactory,
            ).getOrThrow()
        }
    }

    private suspend fun loadLicenseFromManifest(
        data: ByteArray?,
        videoId: String,
        additionalData: Any?,
        drmInitData: Format,
        drmConfiguration: MediaItem.DrmConfiguration,
        dataSourceFactory: DataSource.Factory,
    ): Result<OfflineLicenseFetcher.OfflineLicense> {
        // A missing license URI becomes an empty string; the force flag and request headers are
        // passed through unchanged.
        val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
            drmConfiguration.licenseUri?.toString().orEmpty(),
            drmConfiguration.forceDefaultLicenseUri,
            dataSourceFactory,
            drmConfiguration.licenseRequestHeaders,
            DrmSessionEventListener.EventDispatcher(),
        )
        return runCatching {
            // Blocking network request, which is why fetch switches to the IO dispatcher.
            val licenseKeySetId = offlineLicenseHelper.downloadLicense(drmInitData)
            // The pair holds the license's remaining seconds first and the playback's remaining
            // seconds second.
            val licenseDurationRemainingSec = offlineLicenseHelper.getLicenseDurationRemainingSec(licenseKeySetId)
            buildOfflineLicense(
                data = data,
                videoId = videoId,
                additionalData = additionalData,
                licenseKeySetId = licenseKeySetId,
                licenseDurationRemainingSec = licenseDurationRemainingSec.first,
                playbackDurationRemainingSec = licenseDurationRemainingSec.second
            )
        }.recoverCatching { throwable ->
            throw if (throwable is DrmSession.DrmSessionException) {
                PlayerDownloadException.DrmSessionException(throwable)
            } else {
                PlayerDownloadException.DrmUnknownException(cause = throwable)
            }
        }.also {
            // Runs on success and failure alike, before the Result is returned.
            offlineLicenseHelper.release()
        }
    }

    /**
     * Returns true at the first entry that matches the Widevine UUID and has data; with zero
     * entries the result is false.
     */
    fun DrmInitData.hasNonNullWidevineSchemaData(): Boolean {
        for (i in 0 until this.schemeDataCount) {
            val schemeData = this[i]
            if (schemeData.matches(C.WIDEVINE_UUID) && schemeData.hasData()) {
                return true
            }
        }
        return false
    }

    /**
     * The default ignores data, videoId and additionalData; overrides can use them to add details
     * to the license.
     */
    open suspend fun buildOfflineLicense(
        data: ByteArray?,
        videoId: String,
        additionalData: Any?,
        licenseKeySetId: ByteArray?,
        licenseDurationRemainingSec: Long,
        playbackDurationRemainingSec: Long
    ): OfflineLicenseFetcher.OfflineLicense {
        return OfflineLicenseFetcher.OfflineLicense(
            licenseKeySetId = licenseKeySetId,
            licenseDurationRemainingSec = licenseDurationRemainingSec,
            playbackDurationRemainingSec = playbackDurationRemainingSec,
        )
    }

    /**
     * By default the server path is refused by throwing; subclasses override it to obtain the
     * license another way.
     */
    open suspend fun loadLicenseFromServer(
        data: ByteArray?,
        videoId: String,
        additionalData: Any?,
        downloadHelper: DownloadHelper,
        drmConfiguration: MediaItem.DrmConfiguration,
        dataSourceFactory: DataSource.Factory,
    ): OfflineLicenseFetcher.OfflineLicense? {
        throw PlayerDownloadException.DrmLicenseFromServerUnsupportedException()
    }

    /**
     * Walks periods, renderers, track groups and formats in that order and returns the first
     * format with DRM init data, so only that format's init data drives the license request.
     */
    fun getFirstFormatWithDrmInitData(helper: DownloadHelper): Format? {
        for (i in 0 until helper.periodCount) {
            val mappedTrackInfo: MappedTrackInfo = helper.getMappedTrackInfo(i)
            for (j in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(j)
                for (k in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(k)
                    for (l in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(l)
                        if (format.drmInitData != null) {
                            return format
                        }
                    }
                }
            }
        }
        return null
    }

}
