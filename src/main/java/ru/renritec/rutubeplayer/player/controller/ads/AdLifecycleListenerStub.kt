/*
 * Implements every AdLifecycleListener callback with an empty body. It can be passed wherever a
 * lifecycle listener is required when no reaction to ad loading, playback, rows or video events is
 * wanted.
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
 * It holds no state, so a single instance can be shared. Because the class is concrete, any method
 * added to AdLifecycleListener needs an override here as well.
 */
class AdLifecycleListenerStub : AdLifecycleListener {
    override fun startAdLoading(ad: RtAd) {
    }

    override fun finishAdLoading(ad: RtAd, stats: VastRequester.VastReqStats) {
    }

    override fun startPlayingAd(playingInfo: AdPlayingInfo) {
    }

    override fun finishPlayingAd(playingInfo: AdPlayingInfo, error: Exception?) {
    }

    override fun stopPlayingAd() {
    }

    override fun startRow(info: AdRowInfo) {
    }

    override fun finishRow(info: AdRowInfo) {
    }

    override fun onStartVideoInitialization(video: RtVideo, configuration: Configuration) {
    }

    override fun onVideoStopped(video: RtVideo?, playbackInfo: VideoPlaybackInfo) {
    }

    override fun adProgress(position: Long, duration: Long) {
    }
}
