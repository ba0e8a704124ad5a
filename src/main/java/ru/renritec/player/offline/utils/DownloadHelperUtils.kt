/*
 * These extensions drive a Media3 DownloadHelper through its lifecycle. createDownloadHelper
 * builds it, prepare suspends until the helper's prepare callback fires, and
 * prepareOrThrowPlayerDownloadException maps failures to PlayerDownloadException. Track selection,
 * request building and size estimation all read the prepared helper's periods and manifest, so
 * preparation must come first. use runs a block and then releases the helper even under
 * cancellation.
 */
package ru.renritec.player.offline.utils

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.renritec.player.offline.core.PlayerDownloadException

/**
 * Only the HLS, SmoothStreaming and DASH MIME types get the renderers and data source factories.
 * Any other MIME type, a missing MIME type or a missing localConfiguration falls back to the
 * two-argument forMediaItem overload.
 */
fun createDownloadHelper(
    context: Context,
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    renderersFactory: RenderersFactory?,
) = mediaItem.localConfiguration?.mimeType?.let { mimeType ->
    when (mimeType) {
        MimeTypes.APPLICATION_M3U8,
        MimeTypes.APPLICATION_SS,
        MimeTypes.APPLICATION_MPD -> DownloadHelper.forMediaItem(
            context,
            mediaItem,
            renderersFactory,
            dataSourceFactory,
        )

        else -> null
    }
} ?: DownloadHelper.forMediaItem(
    context,
    mediaItem,
)

suspend inline fun DownloadHelper.use(
    crossinline block: (DownloadHelper) -> Unit,
) {
    try {
        block(this)
    } finally {
        // Release runs under NonCancellable so it still happens when the caller is cancelled.
        // runCatching swallows release failures so they cannot replace an exception thrown by
        // block.
        withContext(NonCancellable) {
            runCatching { release() }
        }
    }
}

/**
 * This method prepares an downloadHelper with "runCatching { this.prepare() }".
 * A CancellationException is rethrown as is; other failures are wrapped into PlayerDownloadException.
 */
suspend fun DownloadHelper.prepareOrThrowPlayerDownloadException() {
    // This resolves to the suspend prepare extension below with releaseOnCancel false.
    // Cancellation is rethrown unchanged so the coroutine still ends as cancelled rather than as a
    // download error.
    runCatching { this.prepare() }
        .onFailure { if (it is CancellationException) throw it }
        .onFailure {
            // Live content gets its own PlayerDownloadException subtype. Every other failure is
            // wrapped with the original as its cause.
            when (it) {
                is DownloadHelper.LiveContentUnsupportedException ->
                    throw PlayerDownloadException.LiveContentUnsupportedException()

                else -> throw PlayerDownloadException.FailedToPrepareDownloadException(cause = it)
            }
        }
}

@Suppress("BlockingMethodInNonBlockingContext", "SuspendFunWithCoroutineScopeReceiver")
suspend fun DownloadHelper.prepare(
    releaseOnCancel: Boolean = false,
): Unit = suspendCancellableCoroutine { continuation ->
    this.prepare(object : DownloadHelper.Callback {
        override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
            continuation.resumeIfActive(Unit)
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            continuation.resumeErrorIfActive(e)
        }
    })

    // The helper is released on cancellation only when releaseOnCancel is true; otherwise
    // releasing is left to the caller, for example through use.
    continuation.invokeOnCancellation {
        if (releaseOnCancel) {
            release()
        }
    }
}

fun DownloadHelper.getTracksSafely(periodIndex: Int = 0) =
    kotlin.runCatching { getTracks(periodIndex) }.getOrNull() ?: Tracks.EMPTY

fun DownloadHelper.setSelectionParametersForAllPeriods(
    selectionParameters: TrackSelectionParameters,
) {
    // Each period's selections are cleared before the new parameters are added, so repeated calls
    // replace selections rather than accumulate them.
    repeat(this.periodCount) { index ->
        clearTrackSelections(index)
        addTrackSelection(index, selectionParameters)
    }
}

fun DownloadHelper.buildDownloadRequest(
    id: String,
    data: ByteArray?,
    license: ByteArray?,
): DownloadRequest {
    // The request takes the helper's current track selections and custom data, then overrides the
    // id and stores license as the key set id.
    return getDownloadRequest(data)
        .copyWithId(id)
        .copyWithKeySetId(license)
}

fun DownloadHelper.getContentDurationMs(): Long {
    // The result is in milliseconds. SmoothStreaming and HLS durations are microseconds divided by
    // 1000, so 90_000_000 µs becomes 90_000 ms. Any other manifest type, including none, gives 0.
    return when (val manifest = this.manifest) {
        is SsManifest -> manifest.durationUs / 1000
        is HlsManifest -> manifest.mediaPlaylist.durationUs / 1000
        is DashManifest -> manifest.durationMs
        else -> 0
    }
}

/**
 * Sums the estimated sizes of all selected tracks over all periods and renderers.
 */
fun DownloadHelper.calculateEstimateTotalSize(hlsAudioBitrate: Int): Long {
    var totalSize = 0L
    val durationMs = getContentDurationMs()
    for (periodIndex in 0 until periodCount) {
        val mappedTrackInfo = getMappedTrackInfo(periodIndex)
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            for (index in 0 until getTrackSelections(periodIndex, rendererIndex).size) {
                // Each selection contributes only the size of its first format. The duration
                // computed once above is shared by every track, including a zero duration.
                totalSize += getTrackSelections(periodIndex, rendererIndex)[index].getFormat(0).calculateSizeByFixedBitrate(
                    contentDurationMs = durationMs,
                    hlsAudioBitrate = hlsAudioBitrate,
                )
            }
        }
    }
    return totalSize
}
