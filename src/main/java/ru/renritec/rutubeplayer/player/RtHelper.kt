/*
 * Turns the first #EXT-X-PROGRAM-DATE-TIME tag of an HLS playlist into epoch milliseconds, or null
 * when the playlist or tag is missing or parsing fails.
 */
package ru.renritec.rutubeplayer.player

import android.annotation.SuppressLint
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("ConstantLocale")
private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
fun getDateTime(mediaPlaylist: HlsMediaPlaylist?) : Long? {
    if (mediaPlaylist == null){
        return null
    }

    val tag = mediaPlaylist.findDateTimeTag() ?: return null

    return try {
        sdf.parse(tag).time
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * The non-local return gives the text after the 25-character prefix of the first match.
 */
private fun HlsMediaPlaylist.findDateTimeTag(): String? {
    return tags.filter {
        it.startsWith("#EXT-X-PROGRAM-DATE-TIME:")
    }.forEach {tag ->
        return tag.substring(25)
    }
        .let {
            null
        }
}
