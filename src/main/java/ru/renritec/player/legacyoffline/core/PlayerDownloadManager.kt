/*
 * Tracks offline video downloads run by an ExoPlayer DownloadManager and exposes them as a
 * StateFlow list of PlayerDownloadContent. At construction it loads the saved download index into
 * a concurrent map keyed by download id and registers a listener that updates that map and
 * republishes the list on every change or removal. Pause, resume and remove are sent as commands
 * to ExoPlayerDownloadService. Starting a download prepares a DownloadHelper, fetches a license,
 * applies track selection, checks the selected streams and free space, then queues the request
 * with the service, whose progress comes back through the listener.
 */
package ru.renritec.player.legacyoffline.core

import android.content.Context
import android.os.StatFs
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventBus
import ru.renritec.player.legacyoffline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.legacyoffline.utils.buildDownloadRequest
import ru.renritec.player.legacyoffline.utils.getDownloadId
import ru.renritec.player.legacyoffline.utils.getEstimatedBytes
import ru.renritec.player.legacyoffline.utils.getTracks
import ru.renritec.player.legacyoffline.utils.prepareDownloadHelper
import ru.renritec.player.legacyoffline.utils.use

class PlayerDownloadManager(
    private val context: Context,
    private val foreground: Boolean,
    private val trackSelector: DownloadTrackSelector,
    private val licenseFetcher: LicenseFetcher,
    private val exoDownloadManager: DownloadManager,
    private val downloadDirectoryPath: String,
    private val renderersFactory: RenderersFactory?,
    private val playerDataSourceFactory: DataSource.Factory,
) {
    private val downloadServiceClass = ExoPlayerDownloadService::class.java
    /**
     * Written by the listener and read by startDownloadVideo; a concurrent map lets both happen
     * without extra locking.
     */
    private val downloads = ConcurrentHashMap<String, Download>()
    private val downloadIndex = exoDownloadManager.downloadIndex

    /**
     * Carries the download id with the exception reported when a download enters the failed state;
     * the exception may be null.
     */
    private val errorEvents = SharedEventBus<Pair<String, Exception?>>()

    private val downloadContents = MutableStateFlow(emptyList<PlayerDownloadContent>())

    /**
     * The listener is added before the index is read, so changes reported meanwhile still reach
     * the map. runCatching swallows an index read failure, and then nothing is published until the
     * first listener callback.
     */
    init {
        exoDownloadManager.addListener(DownloadStateListener())
        runCatching {
            downloadIndex.downloads.use { downloadIndexCursor ->
                while (downloadIndexCursor.moveToNext()) {
                    val download: Download = downloadIndexCursor.download
                    downloads[download.getDownloadId()] = download
                }
                publishDownloadContents()
            }
        }
    }

    /**
     * Rebuilds the whole list from the map on each call, so the list follows map iteration order,
     * not the order downloads were added.
     */
    private fun publishDownloadContents() {
        val newContents = downloads.values.map { download ->
            PlayerDownloadContent(download, exoDownloadManager)
        }
        downloadContents.value = newContents
    }

    fun getDownloadContents(): StateFlow<List<PlayerDownloadContent>> {
        return downloadContents.asStateFlow()
    }

    fun pauseDownload(videoId: String) {
        // A non-zero stop reason pauses the download
        DownloadService.sendSetStopReason(
            context,
            downloadServiceClass,
            videoId,
            1,
            foreground
        )
    }

    fun removeDownload(videoId: String) {
        DownloadService.sendRemoveDownload(context, downloadServiceClass, videoId, foreground)
    }

    fun resumeDownload(videoId: String) {
        DownloadService.sendSetStopReason(
            context,
            downloadServiceClass,
            videoId,
            Download.STOP_REASON_NONE,
            foreground
        )
    }

    /**
     * If the title is null, the default data is the UTF-8 bytes of the text "null".
     */
    suspend fun startDownloadVideo(
        videoId: String,
        mediaItem: MediaItem,
        data: ByteArray? = Util.getUtf8Bytes(mediaItem.mediaMetadata.title.toString()),
        renderersFactory: RenderersFactory? = this.renderersFactory,
    ) {
        val download = downloads[videoId]
        // Only a failed download may be started again; queued, downloading, stopped, completed or
        // removing entries all throw.
        if (download != null && download.state != Download.STATE_FAILED) {
            // Download already exists, it is either in progress or completed
            throw PlayerDownloadException.ContentAlreadyProcessedException()
        }

        // Both branches make the same call, so the MIME type does not change which helper is
        // built.
        val downloadHelper = when (mediaItem.localConfiguration?.mimeType) {
            MimeTypes.APPLICATION_M3U8,
            MimeTypes.APPLICATION_SS,
            MimeTypes.APPLICATION_MPD -> {
                DownloadHelper.forMediaItem(
                    context,
                    mediaItem,
                    renderersFactory,
                    playerDataSourceFactory
                )
            }

            else -> DownloadHelper.forMediaItem(
                context,
                mediaItem,
                renderersFactory,
                playerDataSourceFactory
            )
        }
        downloadHelper.use {
            try {
                downloadHelper.prepareDownloadHelper()
            } catch (e: DownloadHelper.LiveContentUnsupportedException) {
                throw PlayerDownloadException.LiveContentUnsupportedException()
            } catch (eprep: CancellationException) {
                throw eprep
            } catch (eprep: Throwable) {
                throw PlayerDownloadException.FailedToPrepareDownloadException(eprep)
            }
            // The license is fetched before track selection, and its key set id goes into the
            // request.
            val keySetId = licenseFetcher.fetchLicense(mediaItem, downloadHelper, playerDataSourceFactory)
            prepareTrackSelection(downloadHelper = downloadHelper)
            val downloadRequest = downloadHelper.buildDownloadRequest(
                videoId,
                data,
                keySetId
            )
            if (downloadRequest.streamKeys.isEmpty()) {
                // No tracks selected for download. Don't start the download.
                throw PlayerDownloadException.TracksForDownloadingNotFoundException()
            }
            // Compares the helper's estimate with free space on the download directory's volume.
            // For example, an estimate of 2 GB with 1.5 GB free throws before anything is queued.
            if (downloadHelper.getEstimatedBytes() > StatFs(downloadDirectoryPath).availableBytes) {
                throw PlayerDownloadException.LowStorageException()
            }
            // The map is not updated here. The entry appears once the service reports it through
            // DownloadStateListener.
            DownloadService.sendAddDownload(
                context,
                downloadServiceClass,
                downloadRequest,
                foreground
            )
        }
    }

    /**
     * Tracks are read before the period check, but selection is skipped when there are no periods.
     * When the selector asks for it, every period's selection is replaced with the same
     * parameters. Otherwise the helper keeps its own default selection.
     */
    private suspend fun prepareTrackSelection(downloadHelper: DownloadHelper) {
        val tracks = downloadHelper.getTracks()
        if (downloadHelper.periodCount == 0) {
            return
        }
        if (trackSelector.isTrackSelectionRequired(tracks)) {
            val trackSelectionParameters = trackSelector.selectTracks(tracks)
            for (periodIndex in 0 until downloadHelper.periodCount) {
                downloadHelper.clearTrackSelections(periodIndex)
                downloadHelper.addTrackSelection(periodIndex, trackSelectionParameters)
            }
        }
    }


    private inner class DownloadStateListener : DownloadManager.Listener {
        override fun onDownloadChanged(manager: DownloadManager, download: Download, e: Exception?) {
            downloads[download.getDownloadId()] = download
            publishDownloadContents()
            // The error is sent after the list is published, so collectors can already see the
            // failed state when the event arrives.
            if (download.state == Download.STATE_FAILED) {
                errorEvents.send(download.getDownloadId() to e)
            }
        }

        /**
         * Removal drops the entry from the map, which lets startDownloadVideo accept the same id
         * again.
         */
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloads.remove(download.getDownloadId())
            publishDownloadContents()
        }
    }
}
