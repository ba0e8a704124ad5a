/*
 * Parses the program date-time tag of an HLS media playlist into epoch milliseconds.
 */
package ru.renritec.tv.feature.legacyplayer.player

import android.annotation.SuppressLint

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("ConstantLocale")
@JvmField
val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

/**
 * A null playlist, a missing tag or unparsable text all give null.
 */
fun HlsMediaPlaylist?.getDateTime(): Long? {
    if (this == null) return null
    val dateString: String = findDateTimeTag() ?: return null

    return (
            try {
                sdf.parse(dateString)
            } catch (ex: Exception) {
                (ex.message ?: ex.toString()).also { }
                null
            }
            )?.time
}

/**
 * Only the first matching tag counts; if none match, the result is null.
 */
fun HlsMediaPlaylist.findDateTimeTag(): String? {
    val list = tags
        .filter {
            it.startsWith("#EXT-X-PROGRAM-DATE-TIME:")
        }
    for (tag in list) {
        // 25 is the prefix length, leaving just the timestamp text.
        return tag.substring(25)
    }
    return null
}
