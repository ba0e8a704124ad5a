/*
 * Converts a downloaded video record into a Media3 MediaItem for local HLS playback. toMediaItem
 * builds the item from the m3u8 address and combines the results of toMediaMetadata and
 * toRequestMetadata. The display metadata carries the title, artwork, description and author. The
 * request metadata packs identifiers and a PlayOptions.Video into a Bundle of extras.
 */
package ru.renritec.player.downloadmanager.utils

import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult
import ru.renritec.player.playoptionsprovider.PlayOptions

internal fun DownloadedVideoInfoResult.toMediaItem() = MediaItem.Builder()
    .setUri(m3u8.toUri())
    .setMimeType("application/x-mpegURL")
    .setMediaMetadata(toMediaMetadata())
    .setRequestMetadata(toRequestMetadata())
    .build()

internal fun DownloadedVideoInfoResult.toMediaMetadata(): MediaMetadata {
    return MediaMetadata.Builder()
        .setTitle(title)
        .setArtworkUri("$thumbnailUrl?size=m".toUri())
        .setDescription(description)
        .setSubtitle(author.name)
        .setArtist(author.name)
        .setExtras(bundleOf("manifestUrl" to m3u8.toUri()))
        .build()
}

@OptIn(ExperimentalUuidApi::class)
internal fun DownloadedVideoInfoResult.toRequestMetadata(): MediaItem.RequestMetadata {
    // streamType is always null, so the STREAM_TYPE key is stored with a null value.
    val streamType: String? = null
    val videoId = videoId
    val bundle = Bundle(5).apply {
        putString("VIDEO_ID_METADATA_KEY", videoId)
        putString("ORIGIN_TYPE_METADATA_KEY", originType)
        putString("STREAM_TYPE_METADATA_KEY", streamType)
        putBoolean("KEY_MEDIA_ITEM_IS_LIVE", false)
        putParcelable(
            "PLAY_OPTIONS_METADATA_KEY",
            PlayOptions.Video(
                id = videoId.toIntOrNull() ?: -1,
                author = PlayOptions.Video.Author(
                    id = author.authorId,
                    siteUrl = author.siteUrl ?: "",
                    title = author.name,
                    avatarUrl = author.avatarUrl
                ),
                isLive = false,
                stream = PlayOptions.Video.VideoBalancer(
                    m3u8 = m3u8,
                    m3u8Hls = m3u8
                ),
                captions = emptyList(),
                liveStreams = PlayOptions.Video.LiveStreams(),
                uid = videoId,
                shortDescription = description ?: "",
                title = title,
                thumbnailUrl = thumbnailUrl,
                statApi = statApi,
                stat = stat,
                originType = originType
            )
        )
    }
    // A new random UUID serves as the request media URI, so two calls for the same video give
    // different request metadata.
    return MediaItem.RequestMetadata.Builder()
        .setMediaUri(Uuid.random().toString().toUri())
        .setExtras(bundle)
        .build()
}
