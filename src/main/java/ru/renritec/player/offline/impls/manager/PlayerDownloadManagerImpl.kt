/*
 * Bridges app-level download keys to a Media3 download manager. Commands such as pause, resume and
 * remove are sent as intents to ExoPlayerDownloadService. New downloads are first prepared locally
 * with a download helper, a license fetch, track selection and a free-space check. A concurrent
 * map of the latest Download per key is filled once from the download index at construction and
 * then kept current by a listener on the Media3 manager. Changes that go through
 * refreshDownloadsContent are republished as a list on downloadContentList, and completed or
 * failed downloads are also emitted on terminalDownloadEvent.
 */
package ru.renritec.player.offline.impls.manager

import android.content.Context
import android.os.StatFs
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.DownloadIndex
import com.google.common.base.Preconditions
import exodownload.DownloadServiceIntents
import androidx.media3.exoplayer.offline.Download as ExoDownload
import androidx.media3.exoplayer.offline.DownloadManager as ExoDownloadManager
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.player.offline.core.DownloadTrackSelector
import ru.renritec.player.offline.core.OfflineLicenseFetcher
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadException
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.offline.core.DownloadWrapper
import ru.renritec.player.offline.utils.awaitResumeToApplication
import ru.renritec.player.offline.utils.buildDownloadRequest
import ru.renritec.player.offline.utils.calculateEstimateTotalSize
import ru.renritec.player.offline.utils.createDownloadHelper
import ru.renritec.player.offline.utils.downloadKey
import ru.renritec.player.offline.utils.getContentDurationMs
import ru.renritec.player.offline.utils.getTracksSafely
import ru.renritec.player.offline.utils.playlistId
import ru.renritec.player.offline.utils.prepareOrThrowPlayerDownloadException
import ru.renritec.player.offline.utils.setSelectionParametersForAllPeriods
import ru.renritec.player.offline.utils.videoId

/**
 * Менеджер загрузок, отвечает за загрузку видео контента и взаимодействия с оффлайн контентом.
 */
internal class PlayerDownloadManagerImpl(
    private val context: Context,
    private val trackSelector: DownloadTrackSelector,
    private val licenseFetcher: OfflineLicenseFetcher,
    private val exoDownloadManager: ExoDownloadManager,
    private val downloadDirectoryPath: String,
    private val exoSettings: RenderersFactory?,
    private val playerDataSourceFactory: DataSource.Factory,
) : PlayerDownloadManager {

    /**
     * Holds the most recent Download for each key value. It is written both by the index load on
     * the IO scope and by the listener, so it must stay thread-safe. hasDownload and
     * resumeFailedDownload read this map directly, not the published list.
     */
    private val downloadsById: ConcurrentHashMap<String, ExoDownload> = ConcurrentHashMap()
    private val downloadIndex: DownloadIndex = exoDownloadManager.downloadIndex

    /**
     * This flow has no replay and no buffer. An event emitted while nobody collects is dropped,
     * and emit waits until the active collectors have taken it.
     */
    private val downloadEvents = MutableSharedFlow<PlayerDownloadManager.TerminalDownloadEvent>()
    /**
     * Starts empty and stays empty until the index load in populateDownloadsContent finishes, so
     * early readers of downloadContentList or getContent see no downloads.
     */
    private val downloadsContent = MutableStateFlow<List<PlayerDownloadContent>>(emptyList())

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override val terminalDownloadEvent: Flow<PlayerDownloadManager.TerminalDownloadEvent> =
        downloadEvents.asSharedFlow()

    /**
     * Looks up through the published list rather than downloadsById, so it can return null for a
     * download the map already holds, for example before the first refresh.
     */
    fun getContent(key: PlayerDownloadManager.DownloadKey): PlayerDownloadContent? {
        return downloadContentList.value.find { content ->
            content.download.downloadKey.keyValue == key.keyValue
        }
    }

    /**
     * Returns true for queued, stopped, downloading, completed and restarting downloads. A failed
     * download counts as absent, so startDownloadVideo may start it again.
     */
    override fun hasDownload(key: PlayerDownloadManager.DownloadKey): Boolean {
        val download = downloadsById[key.keyValue]
        // 4 - failed, 5 - removing
        return download != null && download.state != 4 && download.state != 5
    }

    /**
     * The service finds the download by the id from keyToContentId, so that id must match the one
     * used when the request was built in startDownloadVideo. inForeground is passed both when
     * building the intent and when starting the service.
     */
    override fun removeDownload(
        key: PlayerDownloadManager.DownloadKey,
        inForeground: Boolean
    ) {
        val foreground = inForeground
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

    /**
     * Stop reason 0 clears a stop reason set by pauseDownload, so this download runs again unless
     * all downloads are globally paused.
     */
    override fun resumeDownload(
        key: PlayerDownloadManager.DownloadKey,
        inForeground: Boolean
    ) {
        val foreground = inForeground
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

    override fun removeAllDownloads(inForeground: Boolean) {
        val foreground = inForeground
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

        // Only the local map is cleared here. The published list changes on the next
        // refreshDownloadsContent call.
        downloadsById.clear()
    }

    override fun resumeFailedDownload(
        key: PlayerDownloadManager.DownloadKey,
        inForeground: Boolean
    ) {
        val foreground = inForeground
        // Unknown keys are ignored. Otherwise the stored request is sent again through
        // ADD_DOWNLOAD with stop reason 0, unless the download is already being removed.
        val downloadValue = downloadsById[key.keyValue] ?: return
        // 5 - removing
        if (downloadValue.state != 5) {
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

    /**
     * This lifts the global pause of the Media3 manager and leaves per-download stop reasons
     * untouched. A download paused with pauseDownload therefore stays stopped.
     */
    override fun resumeAllDownloads(inForeground: Boolean) {
        val foreground = inForeground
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

    /**
     * Sets the global pause on the Media3 manager without changing any per-download stop reason,
     * so resumeAllDownloads restores each download to its previous individual state.
     */
    override fun pauseAllDownloads(inForeground: Boolean) {
        val foreground = inForeground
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

    /**
     * Forwards to the private overload. The key set id is the UTF-8 bytes of the media title's
     * string form, so a missing title yields the bytes of "null".
     */
    override suspend fun startDownloadVideo(
        key: PlayerDownloadManager.DownloadKey,
        mediaItem: MediaItem,
        forceLoad: Boolean,
        inForeground: Boolean,
    ) {
        val downloadKey = key
        startDownloadVideo(
            downloadKey = downloadKey,
            mediaItem = mediaItem,
            keySetId = mediaItem.mediaMetadata.title.toString()
                .toByteArray(StandardCharsets.UTF_8),
            maxBitrate = 65_000,
            exoSettings = exoSettings
        )
    }

    override fun pauseDownload(key: PlayerDownloadManager.DownloadKey, inForeground: Boolean) {
        val downloadKey = key
        val foreground = inForeground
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

    override val downloadContentList: StateFlow<List<PlayerDownloadContent>> =
        downloadsContent.asStateFlow()

    /**
     * Builds a fresh list from a snapshot of the map's values on each call, so collectors get a
     * new list. Its order follows the map's iteration, not the order in which downloads were
     * added.
     */
    private fun refreshDownloadsContent() {
        val contents = downloadsById.values.map {
            PlayerDownloadContent(it, exoDownloadManager)
        }
        downloadsContent.update { contents }
    }

    /**
     * Runs on the IO scope because reading the index goes to storage. The cursor is closed by use
     * even if reading throws, and the list is published once, after all rows are in the map.
     */
    private fun populateDownloadsContent() {
        scope.launch {
            downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    downloadsById[download.downloadKey.keyValue] = download
                }
            }
            refreshDownloadsContent()
        }
    }

    /**
     * A Video key maps to the bare video id. A Playlist key turns the DownloadWrapper bytes into a
     * string using the platform default charset.
     */
    private fun keyToContentId(key: PlayerDownloadManager.DownloadKey): String {
        return when (key) {
            is PlayerDownloadManager.DownloadKey.Video -> key.videoId
            is PlayerDownloadManager.DownloadKey.Playlist -> {
                String(DownloadWrapper(key.videoId, key.playlistId).toByteArray(), Charset.defaultCharset())
            }
        }
    }

    /**
     * Every check that can throw runs before the service intent is sent, so a thrown exception
     * means nothing was queued. The helper is released in finally under NonCancellable, so it is
     * freed even when the calling coroutine is cancelled while suspended.
     */
    private suspend fun startDownloadVideo(
        downloadKey: PlayerDownloadManager.DownloadKey,
        mediaItem: MediaItem,
        keySetId: ByteArray?,
        maxBitrate: Int,
        exoSettings: RenderersFactory?
    ) {
        // Checked against the map, so a key whose index row has not been loaded yet is not caught
        // here.
        if (hasDownload(downloadKey)) {
            throw PlayerDownloadException.ContentAlreadyProcessedException()
        }
        val foreground = false

        val downloadHelper = createDownloadHelper(
            context,
            mediaItem,
            playerDataSourceFactory,
            exoSettings
        )

        try {
            downloadHelper.prepareOrThrowPlayerDownloadException()

            val licenseResult = licenseFetcher.fetch(
                keySetId,
                downloadKey.videoId,
                null,
                downloadHelper,
                mediaItem.localConfiguration?.drmConfiguration,
                playerDataSourceFactory
            )

            val parameters = downloadHelper.getTracksSafely()
            // With no periods there is nothing to apply a selection to, so the helper's own
            // selection is left as it is.
            val allowUpdateTracks = downloadHelper.periodCount != 0

            if (allowUpdateTracks && trackSelector.willHaveContent(parameters)) {
                val tracks = trackSelector.select(
                    parameters,
                    downloadKey.videoId,
                    null,
                    65_000,
                    downloadHelper.getContentDurationMs()
                )

                downloadHelper.setSelectionParametersForAllPeriods(tracks)
            }

            val request = downloadHelper.buildDownloadRequest(
                keyToContentId(downloadKey),
                keySetId,
                licenseResult?.licenseKeySetId
            )

            // An empty stream key list means no track was chosen for download, so the request is
            // rejected before the size check.
            if (request.streamKeys.isEmpty()) throw PlayerDownloadException.TracksForDownloadingNotFoundException()
            // Compares the size estimate for maxBitrate with the free bytes on the file system
            // holding downloadDirectoryPath. Equal values pass the check.
            if (downloadHelper.calculateEstimateTotalSize(maxBitrate) > StatFs(downloadDirectoryPath).availableBytes) {
                throw PlayerDownloadException.LowStorageException()
            }

            if (foreground) {
                awaitResumeToApplication()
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
            withContext(NonCancellable) { downloadHelper.release() }
        }
    }

    private inner class DownloadManagerObserver : ExoDownloadManager.Listener {

        override fun onDownloadChanged(
            downloadManager: ExoDownloadManager,
            download: ExoDownload,
            finalException: Exception?
        ) {
            // Every state change replaces the stored entry and republishes the list before any
            // event is considered.
            downloadsById[download.downloadKey.keyValue] = download
            refreshDownloadsContent()
            // 3 - completed, 4 - failed
            val event = when (download.state) {
                3 -> PlayerDownloadManager.TerminalDownloadEvent.Completed(
                    download.videoId,
                    download.playlistId
                )

                4 -> PlayerDownloadManager.TerminalDownloadEvent.Failed(
                    download.videoId,
                    download.playlistId,
                    finalException
                )

                else -> null
            } ?: return
            // emit suspends, and this listener callback is not a coroutine, so the emit runs in
            // its own coroutine. Events from separate callbacks may therefore reach collectors out
            // of order.
            GlobalScope.launch {
                downloadEvents.emit(event)
            }
        }


        override fun onDownloadRemoved(
            downloadManager: ExoDownloadManager,
            download: ExoDownload
        ) {
            // Drops the entry and republishes the list, so the content list no longer shows the
            // download. No terminal event is emitted for a removal.
            downloadsById.remove(download.downloadKey.keyValue)
            refreshDownloadsContent()
        }
    }

    /**
     * This init block comes after all property initializers, so the map, the flows and the scope
     * already exist before the listener can call into them. The listener is added before the index
     * load starts, so changes that arrive during the load also reach the map.
     */
    init {
        val observer = DownloadManagerObserver()
        Preconditions.checkNotNull(observer)
        exoDownloadManager.addListener(observer)
        populateDownloadsContent()
    }
}
