/*
 * Picks one media file URL: it keeps the widest files, then among those the highest bitrate, then
 * takes the first remaining file in list order.
 */
package ru.renritec.adsdk.backend.tools

import ru.renritec.adsdk.backend.service.vast.model.Vast

class MediaChooser {

    fun chooseMediaFileUrl(mediaFiles: List<Vast.MediaFile>): String {
        val mediaFilesWorkingList = mediaFiles.toMutableList()

        // An empty list makes maxOf throw NoSuchElementException.
        val maxWidth = mediaFilesWorkingList.maxOf { it.width }
        mediaFilesWorkingList.removeAll { it.width != maxWidth }
        if (mediaFilesWorkingList.size == 1) {
            return mediaFilesWorkingList.first().url
        }

        val maxBitrate = mediaFilesWorkingList.maxOf { it.bitrate }
        mediaFilesWorkingList.removeAll { it.bitrate != maxBitrate }
        return mediaFilesWorkingList.first().url
    }
}
