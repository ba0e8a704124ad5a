/*
 * Fetches an offline DRM license for a media item, running on the IO dispatcher. It scans the
 * download helper's periods, renderers, track groups and tracks for the first format that carries
 * DRM init data, and returns null if there is none. If that format has no Widevine scheme entry
 * with data, the result comes from the subclass's loadLicenseFromServer. Otherwise an
 * OfflineLicenseHelper built from the item's DRM configuration downloads the license here, and its
 * errors are wrapped in PlayerDownloadException types.
 */
package ru.renritec.player.legacyoffline.impls.license

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.upstream.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.legacyoffline.core.OfflineLicenseFetcher
import ru.renritec.player.legacyoffline.core.PlayerDownloadException

abstract class BaseOfflineLicenseFetcher : OfflineLicenseFetcher {

    /**
     * Запрашивает лицензию у сервера, когда в PSSH нет данных Widevine.
     * Результат этого запроса возвращается из fetchLicense.
     * Может кинуть PlayerDownloadException.DrmLicenseFromServerUnsupportedException.
     */
    protected abstract suspend fun loadLicenseFromServer(
        mediaItem: MediaItem,
        downloadHelper: DownloadHelper,
        dataSourceFactory: DataSource.Factory,
    ): ByteArray?

    override suspend fun fetch(
        item: MediaItem,
        helper: DownloadHelper,
        factory: DataSource.Factory
    ): ByteArray? = withContext(Dispatchers.IO) {
        // Holds the first DRM-protected format found and stays null if no track in any period has
        // drmInitData.
        var dataForTracks: Format? = null
        // The label lets the innermost match break out of all four loops at once, so the search
        // order is period, then renderer, then track group, then track index, and only the first
        // hit is used.
        outerLoop@ for (i in 0 until helper.periodCount) {
            val mappedTrackInfo = helper.getMappedTrackInfo(i)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                // Copies the TrackGroupArray into a list so the next loop can iterate it with
                // for-in.
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex).let { trackGroupArray ->
                    (0 until trackGroupArray.length).map { index ->
                        trackGroupArray[index]
                    }
                }
                for (trackGroup in trackGroups) {
                    for (index in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(index)
                        // Из format'ов ищем формат, который поддерживает drm
                        if (format.drmInitData != null) {
                            dataForTracks = format
                            break@outerLoop
                        }
                    }
                }
            }
        }

        // Если ничего не нашли, просто выходим
        val runnableData = dataForTracks ?: return@withContext null

        // drmInitData is non-null here because of how runnableData was chosen; this block only
        // decides whether to defer to the server.
        runnableData.drmInitData?.let { drmInitData ->
            // Ищем в PSSH данные Widevine
            val scheme = (0 until drmInitData.schemeDataCount).asSequence().map {
                drmInitData.get(it)
            }.firstOrNull {
                // An entry must match the Widevine UUID and also carry data; for scheme data
                // [PlayReady with data, Widevine without data], scheme is null and the server path
                // is taken.
                it.matches(C.WIDEVINE_UUID) && it.hasData()
            }

            // Если в PSSH нет данных Widevine, запрашиваем лицензию у сервера
            if (scheme == null) {
                // Если данные есть, то возвращаем, иначе просто завершаем
                return@withContext loadLicenseFromServer(item, helper, factory)
            }
        }

        // On the Widevine path, the license URI, the forceDefaultLicenseUri flag and the request
        // headers all come from the item's DRM configuration.
        val drmConfiguration = item.localConfiguration?.drmConfiguration!!

        // Если дошли сюда, значит в PSSH есть данные Widevine, поэтому скачиваем лицензию тут (вызов блокирующий)
        val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
            drmConfiguration.licenseUri?.toString().orEmpty(),
            drmConfiguration.forceDefaultLicenseUri,
            factory,
            drmConfiguration.licenseRequestHeaders,
            DrmSessionEventListener.EventDispatcher()
        )
        // downloadLicense blocks until the license request completes and returns the offline key
        // set ID bytes, which become fetch's result.
        return@withContext try {
            offlineLicenseHelper.downloadLicense(runnableData)
        } catch (t: Throwable) {
            // The library's DrmSessionException becomes the player's DrmSessionException, and any
            // other Throwable is wrapped as DrmUnknownException, so this step throws only
            // PlayerDownloadException subtypes.
            throw if (t is DrmSession.DrmSessionException) {
                PlayerDownloadException.DrmSessionException(t)
            } else {
                PlayerDownloadException.DrmUnknownException(t)
            }
        } finally {
            // Runs whether the download succeeds or throws, so the helper is always released.
            offlineLicenseHelper.release()
        }
    }
}
