/*
 * Declares the single operation for pushing a RenritecAdPlaybackState to whatever handles a given
 * VideoId.
 */
package ru.renritec.adsdk.backend.service.media3.gateway

import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

internal interface Media3Gateway {
    fun updateAdPlaybackState(
        videoId: VideoId,
        adPlaybackState: RenritecAdPlaybackState
    )
}
