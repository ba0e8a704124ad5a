/*
 * Extends the player callbacks of IRtPlayerListener with presenter-level events: the options and
 * trackinfo requests, stopping the current video, the ad lifecycle from request to return to the
 * video, viewport mode changes, play and adult-confirmation clicks, and changes in video network
 * trouble. IPlayerEmptyListener implements all of it with empty bodies for listeners that need
 * only some events.
 */
package ru.renritec.rutubeplayer.ui.presenter

import ru.renritec.rutubeapi.network.log.events.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.ui.presenter.model.AdPlayingInfo

interface IPlayerControllerListener : IRtPlayerListener {

    /**
     * Either response may be absent, so implementations must handle null for each one.
     */
    fun onTrackinfoOptionsFinish(
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?
    )

    fun onStartOptionsRequst(videoId: String)

    fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo)
    fun onAdRequestFinished(playingInfo: AdPlayingInfo, stats: VastRequester.VastReqStats)
    fun onAdStartLoading(ad: RtAd)
    fun onAfterAd(adPlayingInfo: AdPlayingInfo)

    fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo)
    fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode)
    fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo)
    fun onIsAdultButtonClick()
    fun videoNetworkProblemsChange(isProblems: Boolean)
}
