/*
 * Picks one VAST media file URL: the widest files first, then the highest bitrate among them, then
 * the first in list order on any further tie.
 */
package ru.renritec.adsdk.sdk.internal.core.stuff

import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

internal class MediaChooser {

    fun chooseMediaFileUrl(mediaFiles: List<Vast.MediaFile>): String {
        val list = mediaFiles.toMutableList()

        // An empty list makes maxOf throw NoSuchElementException.
        val maxWidth = list.maxOf { it.width }
        list.removeAll { it.width != maxWidth }
        if (list.size == 1) return list[0].url

        val maxBitrate = list.maxOf { it.bitrate }
        list.removeAll { it.bitrate != maxBitrate }
        return list[0].url
    }
}
