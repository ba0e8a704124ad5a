package ru.renritec.main.feature.videooffline.downloadcontroller

import com.google.android.exoplayer2.MediaItem
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

/**
 * Controller input; inactiveReason is null when no DownloadInactiveReason applies.
 */
internal data class DownloadVideoControllerParams(
    val mediaItem: MediaItem,
    val description: RtVideoDescriptionResponse,
    val inactiveReason: DownloadInactiveReason?,
)
