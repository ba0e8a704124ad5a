/*
 * Converts PlayOptions into Media3 MediaItems and reads values back out of the items it builds.
 * toMediaItem picks an HLS manifest URI, then builds display metadata, subtitle configurations and
 * request metadata. The request-metadata extras bundle stores the whole PlayOptions together with
 * the video id, origin type, stream type and live flag. The getters below read that bundle by the
 * same string keys, so the keys written in toRequestMetadata and the keys read here must match.
 * Only the PlayOptions.Video branch supplies a manifest, display metadata and subtitles; any other
 * PlayOptions gets Uri.EMPTY, MediaMetadata.EMPTY and no subtitles.
 */
package ru.renritec.player.playoptionsprovider.mapper

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import ru.renritec.adsdk.setAdvertSupportIfPossible
import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.core.utils.parcelable
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Returns null when the extras are absent or lack the key, so an item not built by toMediaItem
 * gives null instead of reaching parcelable.
 */
public fun MediaItem.getPlayOptions(): PlayOptions? {
    return requestMetadata.extras
        ?.takeIf { it.containsKey("PLAY_OPTIONS_METADATA_KEY") }
        ?.parcelable("PLAY_OPTIONS_METADATA_KEY", PlayOptions::class.java)
}

/**
 * A null streamType means on-demand video: the m3u8m4s balancer URL is used, or plain m3u8 if it
 * is empty. A non-null streamType is treated as live and takes the first HLS live-stream URL,
 * which is null when that list is empty.
 */
public fun PlayOptions.getManifestUri(): Uri? {
    if (this is PlayOptions.Video) {
        return if (this.streamType == null) {
            if (this.videoBalancer.m3u8m4s.isNotEmpty()) {
                this.videoBalancer.m3u8m4s.toUri()
            } else {
                this.videoBalancer.m3u8.toUri()
            }
        } else {
            this.liveStreams.hls.firstOrNull()?.url?.toUri()
        }
    }
    return null
}

/**
 * A missing manifest becomes Uri.EMPTY, so the builder always receives a URI, and the MIME type is
 * fixed to HLS whatever the manifest is.
 */
public fun PlayOptions.toMediaItem(videoId: String, mediaExtras: List<Pair<String, Any?>> = emptyList()): MediaItem {
    return MediaItem.Builder()
        .setUri(this.getManifestUri() ?: Uri.EMPTY)
        .setMimeType(MimeTypes.APPLICATION_M3U8)
        .setMediaMetadata(this.toMediaMetadata(mediaExtras))
        .setSubtitleConfigurations(this.getSubtitles())
        .setRequestMetadata(this.toRequestMetadata(videoId))
        .build()
}

/**
 * @param isApplyAdSdk Добавить рекламный блок если доступен
 */
public fun PlayOptions.Video.toMediaItem(
    videoId: String,
    mediaExtras: List<Pair<String, Any?>> = emptyList(),
    isApplyAdSdk: Boolean = false,
): MediaItem {
    return MediaItem.Builder()
        .setUri(this.getManifestUri() ?: Uri.EMPTY)
        .setMimeType(MimeTypes.APPLICATION_M3U8)
        .apply {
            // Ad support is attached only when asked for. The duration is multiplied by 1000
            // before it is passed, and stays null when duration is null.
            if (isApplyAdSdk) {
                this.setAdvertSupportIfPossible(
                    videoId,
                    this@toMediaItem.advert,
                    this@toMediaItem.duration?.times(1000L),
                    this@toMediaItem.isLiveStream,
                )
            }
        }
        .setMediaMetadata(this.toMediaMetadata(mediaExtras))
        .setSubtitleConfigurations(this.getSubtitles())
        .setRequestMetadata(this.toRequestMetadata(videoId))
        .build()
}

/**
 * Callable on a null item, and any null along the chain gives false.
 */
public fun MediaItem?.hasPlayOptions(): Boolean =
    this?.requestMetadata
        ?.extras
        ?.containsKey("PLAY_OPTIONS_METADATA_KEY") == true

public fun MediaItem.getVideoId(): String? {
    return requestMetadata.extras?.getString("VIDEO_ID_METADATA_KEY")
}

public fun MediaItem.getOriginType(): String? {
    return requestMetadata.extras?.getString("ORIGIN_TYPE_METADATA_KEY")
}

public fun PlayOptions.Video.getContentType(): ContentType = ContentType.resolve(
    this.remoteOriginType,
    this.streamType,
    this.hasVideo?.not(),
    this.streamType != null,
)

/**
 * Uses the same non-null streamType test that getManifestUri uses to pick live-stream URLs, and it
 * is false for any PlayOptions that is not a Video.
 */
public val PlayOptions.isLiveStream: Boolean
    get() = (this as? PlayOptions.Video)?.streamType != null

public val PlayOptions.isShortsVideo: Boolean
    get() = OriginType.fromRemoteOriginType((this as? PlayOptions.Video)?.remoteOriginType) is OriginType.Shorts

private fun PlayOptions.toMediaMetadata(
    mediaExtras: List<Pair<String, Any?>>,
): MediaMetadata {
    return when (this) {
        is PlayOptions.Video -> {
            MediaMetadata.Builder()
                .setTitle(this.title)
                .setArtworkUri("${this.thumbnailUrl}?size=xl".toUri())
                .setDescription(this.description)
                .setSubtitle(this.author.name)
                .setArtist(this.tv?.name ?: this.author.name)
                .setExtras(
                    bundleOf(
                        "manifestUrl" to (this.getManifestUri() ?: Uri.EMPTY),
                        *mediaExtras.toTypedArray(),
                    ),
                )
                .build()
        }

        else -> {
            MediaMetadata.EMPTY
        }
    }
}

@OptIn(ExperimentalUuidApi::class)
private fun PlayOptions.toRequestMetadata(videoId: String): MediaItem.RequestMetadata {
    return MediaItem.RequestMetadata.Builder()
        .setMediaUri(Uuid.random().toString().toUri())
        .setExtras(
            Bundle(5).apply {
                putString("VIDEO_ID_METADATA_KEY", videoId)
                putString(
                    "ORIGIN_TYPE_METADATA_KEY",
                    (this@toRequestMetadata as? PlayOptions.Video)
                        ?.remoteOriginType ?: "",
                )
                putString(
                    "STREAM_TYPE_METADATA_KEY",
                    (this@toRequestMetadata as? PlayOptions.Video)?.streamType ?: "",
                )
                putBoolean("KEY_MEDIA_ITEM_IS_LIVE", this@toRequestMetadata.isLiveStream)
                // getPlayOptions and hasPlayOptions read this entry.
                this.putParcelable("PLAY_OPTIONS_METADATA_KEY", this@toRequestMetadata)
            },
        )
        .build()
}

private fun PlayOptions.getSubtitles(): List<MediaItem.SubtitleConfiguration> {
    fun PlayOptions.Video.Caption.toSubtitleConfiguration(): MediaItem.SubtitleConfiguration? {
        // A caption is skipped when its file is empty or its mimeType is null, so only fully
        // usable tracks reach the player.
        return this.file
            .takeIf { it.isNotEmpty() }
            ?.toUri()
            ?.let { subtitleUri ->
                this.mimeType?.let { mimeType ->
                    MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                        .setLabel(this.displayLang)
                        .setMimeType(mimeType)
                        .setLanguage(this.langCode)
                        .setId(this.id.toString())
                        .build()
                }
            }
    }

    // Any exception while mapping captions yields an empty list, so the MediaItem is still built
    // without subtitles.
    return runCatching {
        @Suppress("DEPRECATION")
        (this as? PlayOptions.Video)
            ?.captions
            ?.mapNotNull { it.toSubtitleConfiguration() }
            .orEmpty()
    }.getOrDefault(emptyList())
}
