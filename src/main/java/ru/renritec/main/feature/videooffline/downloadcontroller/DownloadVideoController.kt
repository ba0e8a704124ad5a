/*
 * Declares a download controller that is set up through init with a media item and its
 * description, with resumeDownload taking a login flag, plus clear.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import androidx.media3.common.MediaItem
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

internal interface DownloadVideoController {
    fun init(
        mediaItem: MediaItem,
        description: RtVideoDescriptionResponse,
    )

    fun resumeDownload(isLogged: Boolean)
    fun clear()
}
