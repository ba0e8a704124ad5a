/*
 * Contract for fanning one ad playback state out to a changing set of Media3 AdsLoader event
 * listeners.
 */
package ru.renritec.adsdk.backend.service.media3.internal.demuxer

import androidx.media3.exoplayer.source.ads.AdsLoader
import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState

interface AdStateDemuxer {

    fun updateAdPlaybackState(
        newAdPlaybackState: RenritecAdPlaybackState,
    )

    fun addMedia3Api(media3Api: AdsLoader.EventListener)

    fun removeMedia3Api(media3Api: AdsLoader.EventListener)


}
