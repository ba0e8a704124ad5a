/*
 * Adapts an ExoPlayer HLS manifest to RtBaseManifestWrapper. onManifestUpdated stores the latest
 * manifest and its live timestamp, and every getter reads that stored manifest. Per-track data
 * comes from the multivariant playlist, and duration comes from the media playlist.
 */
package ru.renritec.tv.feature.legacyplayer.source

import android.net.Uri

import com.google.android.exoplayer2.source.hls.HlsManifest

import ru.renritec.tv.feature.legacyplayer.player.getDateTime

internal class RtHlsManifestWrapper : RtBaseManifestWrapper() {

    private var hlsManifest: HlsManifest? = null

    private var liveTimestamp: Long? = null

    override val liveTs: Long?
        get() = liveTimestamp

    override fun onManifestUpdated(manifest: Any?) {
        // A manifest of any other type sets both stored fields to null rather than keeping the
        // previous values.
        val newManifest = manifest as? HlsManifest
        hlsManifest = newManifest
        liveTimestamp = newManifest?.mediaPlaylist.getDateTime()
    }

    override val baseUrl: String?
        get() {
            return hlsManifest?.mediaPlaylist?.baseUri.toString()
        }

    /**
     * Returns the height declared in the variant's format when present. Otherwise it tries a
     * number from the variant URL's query. An out-of-range index yields null.
     */
    override fun getQualityOf(trackIndex: Int): Int? {
        val variant = hlsManifest?.multivariantPlaylist?.variants?.getOrNull(trackIndex)
        val format = variant?.format
        if (format?.height != null) {
            return format.height
        }
        val url = variant?.url
        if (url != null) {
            // Any parse failure, such as a non-numeric piece, is swallowed and null is returned.
            try {
                return Uri.parse(url.toString())
                    .getQueryParameter("")
                    ?.split(*charArrayOf())
                    ?.first()
                    ?.split(*charArrayOf())
                    ?.last()
                    ?.toInt()
            } catch (exc: Exception) {
            }
        }
        return null
    }

    /**
     * Uses the same query parsing as getQualityOf but keeps the first piece of the inner split,
     * and never consults the format.
     */
    override fun getWidthOf(trackIndex: Int): Int? {
        val format = hlsManifest?.multivariantPlaylist?.variants?.getOrNull(trackIndex)
        val url = format?.url
        if (url != null) {
            try {
                return Uri.parse(url.toString())
                    .getQueryParameter("")
                    ?.split(*charArrayOf())
                    ?.first()
                    ?.split(*charArrayOf())
                    ?.first()
                    ?.toInt()
            } catch (exc: Exception) {
            }
        }
        return null
    }

    override val videoDurationMillis: Long?
        get() {
            // A missing or negative duration becomes 0, then microseconds are converted to
            // milliseconds; for example, 5,500,000 µs gives 5,500 ms.
            return (hlsManifest?.mediaPlaylist?.durationUs ?: 0L).coerceAtLeast(0L) / 1000
        }

    override val qualityCount: Int?
        get() {
            return hlsManifest?.multivariantPlaylist?.variants?.size
        }

    override val lowestQualityUrl: String?
        get() {
            // Takes the first listed variant and drops its query string; parse errors give null.
            val url = hlsManifest?.multivariantPlaylist?.variants?.firstOrNull()?.url
            if (url != null) {
                try {
                    return Uri.parse(url.toString()).buildUpon().clearQuery().build().toString()
                        .substringBeforeLast("")
                } catch (exc: Exception) {
                }
            }
            return null
        }
}
