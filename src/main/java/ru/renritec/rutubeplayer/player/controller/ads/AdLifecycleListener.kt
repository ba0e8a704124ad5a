/*
 * Declares hooks for the whole ad lifecycle: loading each ad with its VAST request stats, playing
 * it, grouping ads into rows, the surrounding video's initialization and stop, and ad progress.
 */
package ru.renritec.rutubeplayer.player.controller.ads

import android.content.res.Configuration
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.model.AdRowInfo

/**
 * Слушатель жизненного цикла рекламы
 */
interface AdLifecycleListener {
    fun startAdLoading(ad: RtAd)
    fun finishAdLoading(ad: RtAd, stats: VastRequester.VastReqStats)

    fun startPlayingAd(playingInfo: AdPlayingInfo)
    fun finishPlayingAd(playingInfo: AdPlayingInfo, error: Exception?)
    fun stopPlayingAd()

    fun startRow(info: AdRowInfo)
    fun finishRow(info: AdRowInfo)

    fun onStartVideoInitialization(video: RtVideo, configuration: Configuration)
    /**
     * Here video is nullable, unlike in onStartVideoInitialization, so implementations must handle
     * a stop that has no video.
     */
    fun onVideoStopped(video: RtVideo?, playbackInfo: VideoPlaybackInfo)

    fun adProgress(position: Long, duration: Long)
}
