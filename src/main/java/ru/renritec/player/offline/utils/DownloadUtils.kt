/*
 * Extension helpers for media3 Download that read identity back out of the request id and rebuild
 * a download with new request data and key set id. The id is tried as serialized DownloadWrapper
 * bytes; when parsing fails, videoId falls back to the raw id and playlistId becomes null, so
 * downloadKey then yields a plain Video key.
 */
package ru.renritec.player.offline.utils

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest

import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadWrapper
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager.DownloadKey

internal val Download.id: String
    get() = request.id

internal val Download.videoId: String
    get() = runCatching {
        // The id string is turned back into bytes with Kotlin's default UTF-8 charset before
        // parsing, and any exception from parsing is absorbed by runCatching.
        DownloadWrapper.fromByteArray(request.id.toByteArray()).videoId
    }.getOrElse { request.id }

internal val Download.playlistId: String?
    get() = runCatching {
        DownloadWrapper.fromByteArray(request.id.toByteArray()).playlistId
    }.getOrNull()

/**
 * A Playlist key needs both parts, so a null playlistId (plain id or failed parse) gives Video
 * keyed by videoId alone.
 */
internal val Download.downloadKey: DownloadKey
    get() = playlistId?.let { DownloadKey.Playlist(videoId, it) }
        ?: DownloadKey.Video(videoId)

internal fun Download.toPlayerDownloadContent(): PlayerDownloadContent {
    return PlayerDownloadContent(
        download = this,
        downloadManager = PlayerDownloadService.exoDownloadManagerJvm,
    )
}

/**
 * Builds a new request under the same id and uri, carrying mime type, stream keys and custom cache
 * key, while keySetId and data are replaced by the arguments; passing null clears them.
 */
internal fun Download.copy(
    data: ByteArray?,
    keySetId: ByteArray?,
): Download {
    val downloadRequest = request
    val newDownloadRequest = DownloadRequest.Builder(downloadRequest.id, downloadRequest.uri)
        .setMimeType(downloadRequest.mimeType)
        .setKeySetId(keySetId)
        .setStreamKeys(downloadRequest.streamKeys)
        .setCustomCacheKey(downloadRequest.customCacheKey)
        .setData(data)
        .build()

    // State, timestamps, content length, stop and failure reasons are carried over unchanged from
    // the receiver.
    return Download(
        /* request = */ newDownloadRequest,
        /* state = */ state,
        /* startTimeMs = */ startTimeMs,
        /* updateTimeMs = */ updateTimeMs,
        /* contentLength = */ contentLength,
        /* stopReason = */ stopReason,
        /* failureReason = */ failureReason,
        /* progress = */
        DownloadProgress().apply {
            // Only bytes downloaded and percent downloaded are copied into the fresh progress
            // object.
            bytesDownloaded = this@copy.bytesDownloaded
            percentDownloaded = this@copy.percentDownloaded
        },
    )
}
