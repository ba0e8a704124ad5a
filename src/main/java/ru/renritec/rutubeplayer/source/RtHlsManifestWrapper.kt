/*
 * Adapts an ExoPlayer HLS manifest to the base manifest contract. onManifestUpdated stores the
 * manifest and its live timestamp, and every getter then reads that stored manifest. Variant
 * lookups index the multivariant playlist's variant list. Duration, base URL and the timestamp
 * come from the media playlist.
 */
package ru.renritec.rutubeplayer.source

import android.net.Uri
import com.google.android.exoplayer2.source.hls.HlsManifest
import ru.renritec.rutubeplayer.player.getDateTime

internal class RtHlsManifestWrapper : RtBaseManifestWrapper() {

    private var hlsManifest: HlsManifest? = null

    private var _liveTs: Long? = null
    override val liveTs: Long?
        get() = _liveTs

    /**
     * A null or non-HLS argument clears the stored manifest, so variant lookups then return null;
     * the live timestamp is recomputed on every call.
     */
    override fun onManifestUpdated(manifest: Any?) {
        hlsManifest = manifest as? HlsManifest
        _liveTs = getDateTime(hlsManifest?.mediaPlaylist)
    }

    override val baseUrl: String?
        get() = hlsManifest?.mediaPlaylist?.baseUri.toString()

    /**
     * Returns the variant's format height when it is known. Otherwise it parses a query parameter
     * of the variant URL. Any parse failure or out-of-range index yields null.
     */
    override fun getQualityOf(trackIndex: Int): Int? {
        val variant = hlsManifest?.multivariantPlaylist?.variants?.getOrNull(trackIndex)

        val height = variant?.format?.height
        if (height != null) {
            return height
        }

        return try {
            val url = variant?.url?.toString()
            if (url != null) {
                Uri.parse(url).getQueryParameter("")
                    ?.split(*charArrayOf())?.first()?.split(*charArrayOf())?.last()?.toInt()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the same URL parse as getQualityOf but keeps the first token instead of the last, and
     * has no format fallback.
     */
    override fun getWidthOf(trackIndex: Int): Int? {
        val variant = hlsManifest?.multivariantPlaylist?.variants?.getOrNull(trackIndex)
        return try {
            val url = variant?.url?.toString()
            if (url != null) {
                Uri.parse(url).getQueryParameter("")
                    ?.split(*charArrayOf())?.first()?.split(*charArrayOf())?.first()?.toInt()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Never null: a missing or negative duration becomes 0, and microseconds are divided down, so
     * 90_500_000 µs gives 90_500 ms.
     */
    override val videoDurationMillis: Long?
        get() = ((hlsManifest?.mediaPlaylist?.durationUs ?: 0L).coerceAtLeast(0L)) / 1000L

    override val qualityCount: Int?
        get() = hlsManifest?.multivariantPlaylist?.variants?.size

    override val lowestQualityUrl: String?
        get() {
            return try {
                // Takes the first listed variant's URL and strips its query string; any exception
                // yields null.
                val url = hlsManifest?.multivariantPlaylist?.variants?.firstOrNull()?.url?.toString()

                url?.let {
                    val clearedUrl = Uri.parse(it).buildUpon().clearQuery().build().toString()
                    clearedUrl.substringBeforeLast("", clearedUrl)
                }
            } catch (e: Exception) {
                null
            }
        }
}
