package ru.renritec.player.offline.impls.manager

import android.content.Context
import android.os.StatFs
import androidx.media3.common.D_2
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.q_2
import com.google.common.base.Preconditions
import exodownload.DownloadServiceIntents
import exodownload.ExoDownload
import exodownload.ExoDownloadManager
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.player.downloadmanager.utils.TrackSelector
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadException
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.license.LicenseFetcher
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.offline.core.DownloadWrapper
import ru.renritec.player.offline.utils.DownloadContentUtils
import ru.renritec.player.offline.utils.DownloadHelperUtils
import ru.renritec.player.offline.utils.SuspendUtils

/**
 * Менеджер загрузок, отвечает за загрузку видео контента и взаимодействия с оффлайн контентом.
 */
internal class PlayerDownloadManagerImpl(
    private val context: Context,
    private val trackSelector: TrackSelector,
    private val licenseFetcher: LicenseFetcher,
    private val exoDownloadManager: ExoDownloadManager,
    private val downloadDirectoryPath: String,
    private val exoSettings: q_2?,
    private val playerDataSourceFactory: androidx.media3.datasource.a_2.a_3,
) : PlayerDownloadManager {

    /**
     * Keys are contentKeyOf(download).id, the same id used by isActive, start and getContent.
     */
    private val downloadsById: ConcurrentHashMap<String, ExoDownload> = ConcurrentHashMap()
    private val downloadIndex: DownloadIndex = exoDownloadManager.downloadIndex

    private val downloadEvents = MutableSharedFlow<PlayerDownloadManager.Event>()
    private val downloadsContent = MutableStateFlow<List<PlayerDownloadContent>>(emptyList())

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and later loads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun events(): SharedFlow<PlayerDownloadManager.Event> =
        downloadEvents.asSharedFlow()

    override fun getContent(key: PlayerDownloadManager.DownloadKey.Id): PlayerDownloadContent? {
        // Searches the latest published snapshot, so a download not yet refreshed into downloads
        // gives null.
        return downloads.value.find { content ->
            DownloadContentUtils.contentKeyOf(content.download).id == key.id
        }
    }

    override fun isActive(key: PlayerDownloadManager.DownloadKey): Boolean {
        val download = downloadsById[key.id]
        // 4 - failed, 5 - removing
        return download != null && download.state != 4 && download.state != 5
    }

    override fun remove(
        key: PlayerDownloadManager.DownloadKey,
        foreground: Boolean
    ) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD",
                foreground
            ).putExtra(
                "content_id",
                keyToContentId(key)
            ),
            foreground
        )
    }

    override fun stop(
        key: PlayerDownloadManager.DownloadKey,
        foreground: Boolean
    ) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON",
                foreground
            ).putExtra(
                "content_id",
                keyToContentId(key)
            ).putExtra(
                "stop_reason",
                0
            ),
            foreground
        )
    }

    override fun removeAll(foreground: Boolean) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS",
                foreground
            ),
            foreground
        )

        // The local map is cleared at once, without waiting for removal callbacks. Until the index
        // reports again, isActive returns false for every key and start does nothing.
        downloadsById.clear()
    }

    override fun start(
        key: PlayerDownloadManager.DownloadKey,
        foreground: Boolean
    ) {
        // Only downloads already in the map can be restarted, because their stored request is
        // reused. Unknown keys are ignored silently.
        val downloadValue = downloadsById[key.id] ?: return
        // 5 - removing
        if (downloadValue.state != 5) {
            // Stop reason 0 is sent with the request, so the download is queued unstopped even if
            // pause set a reason on it earlier.
            DownloadServiceIntents.startService(
                context,
                DownloadServiceIntents.buildIntent(
                    context,
                    ExoPlayerDownloadService::class.java,
                    "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD",
                    foreground
                ).putExtra(
                    "download_request",
                    downloadValue.request
                ).putExtra(
                    "stop_reason",
                    0
                ),
                foreground
            )
        }
    }

    override fun resumeAll(foreground: Boolean) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS",
                foreground
            ),
            foreground
        )
    }

    override fun pauseAll(foreground: Boolean) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.PAUSE_DOWNLOADS",
                foreground
            ),
            foreground
        )
    }

    override suspend fun downloadVideo(
        downloadKey: PlayerDownloadManager.DownloadKey,
        mediaItem: D_2
    ) {
        // The 65_000 cap here is also written as a literal in the selectTracks call. Change both
        // together, or space is estimated for a different bitrate than the one selected.
        startDownloadVideo(
            downloadKey = downloadKey,
            mediaItem = mediaItem,
            keySetId = mediaItem.d.a.toString()
                .toByteArray(StandardCharsets.UTF_8),
            maxBitrate = 65_000,
            exoSettings = exoSettings
        )
    }

    override fun pause(downloadKey: PlayerDownloadManager.DownloadKey, foreground: Boolean) {
        DownloadServiceIntents.startService(
            context,
            DownloadServiceIntents.buildIntent(
                context,
                ExoPlayerDownloadService::class.java,
                "androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON",
                foreground
            ).putExtra(
                "content_id",
                keyToContentId(downloadKey)
            ).putExtra(
                // Non-zero stop reason keeps the download stopped
                "stop_reason",
                1
            ),
            foreground
        )
    }

    override val downloads: StateFlow<List<PlayerDownloadContent>> =
        downloadsContent.asStateFlow()

    private fun refreshDownloadsContent() {
        val contents = downloadsById.values.map {
            PlayerDownloadContent(it, exoDownloadManager)
        }
        // Each refresh publishes a new list built from the current map values. Collectors always
        // get a whole snapshot, never a list that is being edited.
        downloadsContent.update { contents }
    }

    private fun populateDownloadsContent() {
        scope.launch {
            // The cursor is closed by use even if reading fails. This runs on the IO dispatcher
            // because the index is read from storage.
            downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    downloadsById[DownloadContentUtils.contentKeyOf(download).id] = download
                }
            }
            refreshDownloadsContent()
        }
    }

    private fun keyToContentId(key: PlayerDownloadManager.DownloadKey): String {
        return when (key) {
            is PlayerDownloadManager.DownloadKey.Id -> key.videoId
            is PlayerDownloadManager.DownloadKey.Raw -> {
                // Raw keys become the wrapper bytes read with the default charset. The request is
                // built with this same id at startDownloadVideo, so remove, stop and pause must
                // also go through this method to address that download.
                String(DownloadWrapper(key.videoId, key.payload).toByteArray(), Charset.defaultCharset())
            }
        }
    }

    private suspend fun startDownloadVideo(
        downloadKey: PlayerDownloadManager.DownloadKey,
        mediaItem: D_2,
        keySetId: ByteArray?,
        maxBitrate: Int,
        exoSettings: q_2?
    ) {
        // Only a known download that has not failed and is not being removed blocks a new start. A
        // failed download can be requested again, and so can an unknown key.
        if (isActive(downloadKey)) {
            throw PlayerDownloadException.ContentAlreadyProcessedException()
        }
        val foreground = false

        val downloadHelper = DownloadHelperUtils.createDownloadHelper(
            context,
            mediaItem,
            playerDataSourceFactory,
            exoSettings
        )

        try {
            DownloadHelperUtils.prepare(downloadHelper)

            val licenseResult = licenseFetcher.fetchLicense(
                keySetId,
                downloadKey.videoId,
                null,
                downloadHelper,
                mediaItem.b?.c,
                playerDataSourceFactory
            )

            val parameters = DownloadHelperUtils.getTrackInfo(downloadHelper)
            // Tracks are only re-selected when the helper reports at least one period. Otherwise
            // the helper's default selection goes into the request.
            val allowUpdateTracks = downloadHelper.periodCount != 0

            if (allowUpdateTracks && trackSelector.canSelectTracks(parameters)) {
                val tracks = trackSelector.selectTracks(
                    parameters,
                    downloadKey.videoId,
                    null,
                    65_000,
                    DownloadHelperUtils.getDurationMs(downloadHelper)
                )

                DownloadHelperUtils.applyTrackSelection(downloadHelper, tracks)
            }

            val request = DownloadHelperUtils.buildDownloadRequest(
                downloadHelper,
                keyToContentId(downloadKey),
                keySetId,
                licenseResult?.offlineLicenseKeySetId
            )

            // An empty request means no tracks were chosen for download. It is rejected before the
            // storage check and before the service is started.
            if (request.streamKeys.isEmpty()) throw PlayerDownloadException.TracksForDownloadingNotFoundException()
            // Required bytes are estimated at maxBitrate and compared with the free space of the
            // filesystem that holds the download directory. The check runs after track selection,
            // so it covers the tracks chosen there.
            if (DownloadHelperUtils.getRequiredBytes(downloadHelper, maxBitrate) > StatFs(downloadDirectoryPath).availableBytes) {
                throw PlayerDownloadException.LowStorageException()
            }

            if (foreground) {
                SuspendUtils.awaitForeground()
            }

            DownloadServiceIntents.startService(
                context,
                DownloadServiceIntents.buildIntent(
                    context,
                    ExoPlayerDownloadService::class.java,
                    "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD",
                    foreground
                ).putExtra(
                    "download_request",
                    request
                ).putExtra(
                    "stop_reason",
                    0
                ),
                foreground
            )
        } finally {
            // NonCancellable lets the helper be released even when the calling coroutine is
            // cancelled. The finally block runs on every exit, including each exception thrown
            // above.
            withContext(NonCancellable) { downloadHelper.release() }
        }
    }

    private inner class DownloadManagerObserver : ExoDownloadManager.Listener {

        override fun onDownloadChanged(
            downloadManager: ExoDownloadManager,
            download: ExoDownload,
            finalException: Exception?
        ) {
            // The map and the content list are updated before the event is sent, so collectors
            // that react to Completed or Failed already see the new state in downloads.
            downloadsById[DownloadContentUtils.contentKeyOf(download).id] = download
            refreshDownloadsContent()
            // 3 - completed, 4 - failed
            val event = when (download.state) {
                3 -> PlayerDownloadManager.Event.Completed(
                    DownloadContentUtils.downloadIdOf(download),
                    DownloadContentUtils.keyOf(download)
                )

                4 -> PlayerDownloadManager.Event.Failed(
                    DownloadContentUtils.downloadIdOf(download),
                    DownloadContentUtils.keyOf(download),
                    finalException
                )

                else -> null
            } ?: return
            // With no replay or buffer, emit suspends until every current subscriber takes the
            // event, and is dropped when nobody collects. Launching keeps this listener callback
            // from waiting on collectors.
            GlobalScope.launch {
                downloadEvents.emit(event)
            }
        }


        override fun onDownloadRemoved(
            download: ExoDownload,
            downloadManager: ExoDownloadManager
        ) {
            downloadsById.remove(DownloadContentUtils.contentKeyOf(download).id)
            refreshDownloadsContent()
        }
    }

    init {
        val observer = DownloadManagerObserver()
        Preconditions.checkNotNull(observer)
        // The listener is registered before the index is read. Changes that arrive while the
        // cursor is scanned still reach the map.
        exoDownloadManager.listeners.add(observer)
        populateDownloadsContent()
    }
}
