/*
 * Gives a no-op body for every callback of IPlayerControllerListener, so a host extends it and
 * overrides only the events it needs. Player events from IRtPlayerListener, controller events and
 * setAllowScreenSleep all do nothing. interceptVideoOpen returns false, so by default the library
 * decides whether the next playlist video plays.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeapi.network.log.events.player.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.AdvertData
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason

open class IPlayerEmptyListener: IPlayerControllerListener {

    /**
     * These overrides come from IRtPlayerListener, since IPlayerControllerListener does not
     * declare them.
     */
    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {}
    override fun onStartBufferingChunk(url: String) {}
    override fun onTimelineChanged(duration: Long, bitrate: Int, bitrates: List<Int>?, edge: String, dive: String) {}
    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int) {}
    override fun onPlayerStateReadyForPlay(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason, qualityChangeCountDuringBuffering: Int, seekCountDuringDuffering: Int, selectedQuality: RtVideoQuality) {}
    override fun onPlayerStateBuffering(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason) {}
    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {}
    override fun onSourceError(error: Int, message: String?, exception: java.lang.Exception?, currentPlayInfo: VideoPlaybackInfo, problemDetails: RtProblemDetails?) {}
    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {}
    override fun onPlayerSetInitialTrack() {}
    /**
     * Declared without override or open, this and onViewportChanged are final members of this
     * class, and subclasses cannot override them.
     */
    fun onDroppedFrames(droppedCount: Int) {}
    fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode) {}

    // region информация о видеоплеере
    override fun onStartVideoInitialization(video: RtVideo) {}
    override fun onStartOptionsRequst(videoId: String) {}
    override fun onTrackinfoOptionsFinish(optionsResponse: RtOptionsResponse?, trackinfoResponse: RtPlayTrackinfoResponse?) {}
    override fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo, videoInfo: RtVideoInfo?) {}
    override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?) {}
    override fun onPlayerVisibilityChanged(isVisible: Boolean, isPausedByUser: Boolean) {}
    override fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?) {}
    override fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?) {}
    override fun onEndVideoScreenNextTimer(currentVideoId: String?, nextVideoId: String?) {}
    override fun onAdStarted(advertData: AdvertData) {}
    override fun onAdPrepared(advertData: AdvertData) {}
    // endregion

    override fun interceptVideoOpen(playlist: List<RtVideo>) = false

    /**
     * Inherited through IRtPlayerListener; an empty body means the listener never changes the
     * screen sleep setting.
     */
    override fun setAllowScreenSleep(isAllow: Boolean) {}
}
