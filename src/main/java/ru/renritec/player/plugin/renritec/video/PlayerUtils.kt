/*
 * Media3 Player extensions: one reads a current video track's MIME subtype by height, the other
 * reports whether video height is uncapped.
 */
package ru.renritec.player.plugin.renritec.video

import androidx.media3.common.C
import androidx.media3.common.Player

fun Player.getVideoTrackCodecName(height: Int): String? {
    val videoGroup = currentTracks.groups.find { group ->
        group.type == C.TRACK_TYPE_VIDEO
    } ?: return null
    var width = ""
    for (i in 0 until videoGroup.length) {
        val format = videoGroup.getTrackFormat(i)
        // If several tracks match, the last one wins; no match leaves an empty string, and
        // "video/avc" becomes "avc".
        if (format.height == height) {
            width = format.sampleMimeType ?: ""
        }
    }
    return if (width.contains("video/")) {
        width.removePrefix("video/")
    } else {
        width
    }
}

fun Player.isAutoQuality(): Boolean {
    return trackSelectionParameters.maxVideoHeight >= Int.MAX_VALUE
}
