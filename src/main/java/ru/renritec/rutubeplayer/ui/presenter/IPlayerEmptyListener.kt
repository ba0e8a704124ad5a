/*
 * Implements IPlayerControllerListener, including the callbacks it inherits from
 * IRtPlayerListener, with bodies that do nothing. A listener can extend this open class and
 * override only the events it cares about. Override members of an open class stay open, so every
 * method here can be replaced in a subclass. Any method left alone silently drops its event. The
 * callbacks cover player creation, progress and cache spans, buffering and ready states with their
 * quality-change and seek counters, seeks, chunk loading and failed resource loads, track
 * selection, dropped frames, source errors, the ad lifecycle and user clicks.
 */
package ru.renritec.rutubeplayer.ui.presenter

import java.io.IOException

import ru.renritec.rutubeapi.network.log.events.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.vast.VastRequester
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.ui.presenter.model.AdPlayingInfo

open class IPlayerEmptyListener : IPlayerControllerListener {

    override fun onPlayerCreated(time: Long) {}
    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {}
    override fun onCacheChanged(spans: List<RtCacheSpan>) {}
    override fun onStartVideoInitialization() {}
    override fun onNewVideoStarted(duration: Long, bitrate: Int, bitrates: List<Int>?, edge: String) {}
    /**
     * The empty body also drops source errors, so a subclass that must react to playback failures
     * has to override this.
     */
    override fun onSourceError(error: Int, message: String?, exception: java.lang.Exception?, currentPlayInfo: VideoPlaybackInfo) {}
    override fun onPlayerStateBuffering(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason) {}
    /**
     * The two counters describe what happened while the player was buffering. A subclass that
     * ignores them can leave this empty.
     */
    override fun onPlayerStateReadyForPlay(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason, qualityChangeCountDuringBuffering: Int, seekCountDuringDuffering: Int) {}
    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {}
    override fun onSeekTo(millis: Long) {}
    override fun onTrackinfoOptionsFinish(optionsResponse: RtOptionsResponse?, trackinfoResponse: RtPlayTrackinfoResponse?) {}
    override fun onStartBufferingChunk(url: String) {}
    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {}
    override fun onStartOptionsRequst(videoId: String) {}
    override fun onRenderedFirstFrame() {}
    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, isLowestQuality: Boolean) {}
    override fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo) {}
    override fun onAdRequestFinished(playingInfo: AdPlayingInfo, stats: VastRequester.VastReqStats) {}
    override fun onAfterAd(adPlayingInfo: AdPlayingInfo) {}
    override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo) {}
    override fun onIsAdultButtonClick() {}
    /**
     * A failed load attempt is ignored here as well. The error argument may be null.
     */
    override fun onResourceLoadTryFailed(url: String, bitrate: Int, loadDurationMs: Long, bytesLoaded: Long, error: IOException?) {}
    override fun videoNetworkProblemsChange(isProblems: Boolean) {}
    override fun onDroppedFrames(droppedCount: Int) {}
    override fun onAdStartLoading(ad: RtAd) {}
    override fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo) {}
    override fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode) {}
}
