/*
 * Receiver of the calls AdsLoaderProxyImpl forwards, all keyed by the VideoId of the ads media
 * source: listener attach and detach, and the outcome of preparing one ad.
 */
package ru.renritec.adsdk.backend.service.media3.internal.proxy

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ads.AdsLoader
import java.io.IOException
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex

@UnstableApi
internal interface AdsLoaderProxyTarget {

    fun attachMedia3Api(videoId: VideoId, media3Api: AdsLoader.EventListener)

    fun detachMedia3Api(videoId: VideoId, media3Api: AdsLoader.EventListener)

    /**
     * Group and ad positions arrive already wrapped from Media3's raw integer indices.
     */
    fun onAdBreakPrepareSuccess(videoId: VideoId, adGroupIndex: PlayerAdGroupIndex, adBreakIndex: AdBreakIndex)

    fun onAdBreakPrepareFail(videoId: VideoId, adGroupIndex: PlayerAdGroupIndex, adBreakIndex: AdBreakIndex, exception: IOException)

}
