/*
 * Bundles what a download controller needs for one video: the media item, its description, and a
 * nullable inactive reason.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import androidx.media3.common.MediaItem
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

internal data class DownloadVideoControllerParams(
    val mediaItem: MediaItem,
    val description: RtVideoDescriptionResponse,
    val inactiveReason: DownloadInactiveReason?,
)
