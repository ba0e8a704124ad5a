/*
 * Gives empty bodies to the controller-listener callbacks and to the IRtPlayerListener callbacks
 * overridden here, so an open subclass overrides only the events it needs. The class holds no
 * state, so calls in any order have no effect. The one override here that returns a value is
 * interceptVideoOpen, and it returns false.
 */
package ru.renritec.rutubeplayer.player.controller

import java.io.IOException

import ru.renritec.rutubeapi.network.log.events.player.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqStats
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.AdvertData
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/**
 * Пустая версия. Методы с реализацией по умолчанию в интерфейсе не переопределяются.
 */

open class IPlayerEmptyListener : IPlayerControllerListener {

    /**
     * The overrides below mix callbacks declared in IPlayerControllerListener with ones from its
     * supertype side, such as onStartDownloadingHlsManifest and onTimelineChanged. Every body is
     * empty except interceptVideoOpen's.
     */
    override fun onStartOptionsRequst(videoId: String) {}

    override fun onTrackinfoOptionsFinish(
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?
    ) { }

    override fun onStartDownloadingHlsManifest() {}

    /**
     * Duration, bitrate list and the edge and dive strings are discarded here, and a subclass must
     * override this to receive them.
     */
    override fun onTimelineChanged(
        duration: Long,
        bitrate: Int,
        bitrates: List<Int>?,
        edge: String,
        dive: String
    ) {}

    override fun onStartVideoInitialization(video: RtVideo) {}

    /**
     * Source errors are dropped unless a subclass overrides this. A listener built on this class
     * therefore reacts to nothing when a source error is reported.
     */
    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {}

    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {}

    override fun onSeekTo(millis: Long) {}

    override fun onProgressIndicatorDrag(progress: Float) {}

    override fun onProgressIndicatorDragAlter(progress: Float) {}

    override fun onProgressIndicatorRelease(progress: Float) {}

    /**
     * Ignores the buffering reason, the quality-change and seek counts gathered during buffering,
     * and the selected quality.
     */
    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality
    ) {}

    /**
     * Buffering and ready-for-play are separate overrides, so a subclass that measures buffering
     * time needs both.
     */
    override fun onPlayerStateBuffering(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason) {}

    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {}

    override fun onRenderedFirstFrame() {}

    override fun onPlayerSetInitialTrack() {}

    /**
     * Failed loads, chunk start and finish, and dropped frames are the diagnostic callbacks. Each
     * one does nothing until a subclass overrides it.
     */
    override fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    ) {}

    /**
     * The finish callback carries bytesLoaded and url, but the start callback carries only url, so
     * matching the two is left to the subclass.
     */
    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {}

    override fun onStartBufferingChunk(url: String) {}

    override fun onDroppedFrames(droppedCount: Int) {}

    override fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode) {}

    override fun onRewindButtonClick(backgroundMode: Boolean, videoHash: String?, forward: Boolean) {}

    override fun onChromeCastStartPlaying() {}

    override fun onCloseButtonClick(videoId: String?) {}

    override fun onFullScreenChanged(oldFullScreenMode: Boolean?, videoId: String?) {}

    /**
     * Visibility changes and background kills are dropped, so a subclass that tracks background
     * time must override both.
     */
    override fun onPlayerVisibilityChanged(
        isVisible: Boolean,
        isPausedByUser: Boolean,
        canPlayInBackground: Boolean,
        videoHash: String?,
        eventTime: Long?,
        watchTime: Long,
        backgroundTime: Long
    ) {}

    override fun onAppKilledFromBackground(
        isVideoPlaying: Boolean,
        isInPipMode: Boolean,
        videoHash: String?,
        watchTime: Long?,
        backgroundTime: Long?
    ) {}

    override fun onLostAudioFocusAndPaused(currentPlayInfo: VideoPlaybackInfo) {}

    override fun onVideoResetToStartAfterEnd() {}

    override fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?) {}

    override fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?) {}

    override fun onEndVideoScreenNextTimer(currentVideoId: String?, nextVideoId: String?) {}

    override fun onEndVideoScreenCanceled(currentVideoId: String?, nextVideoId: String?) {}

    /**
     * This callback and onPlayButtonClick below are separate and take different parameters, so
     * overriding one leaves the other empty.
     */
    override fun onPlayButtonClicked(isPlaying: Boolean, videoHash: String?, fromBackground: Boolean) {}

    override fun onNextVideoClick(currentVideoId: String?, nextVideoId: String?) {}

    override fun onPreviousVideoClick(currentVideoId: String?, nextVideoId: String?) {}

    override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?) {}

    override fun onIsAdultButtonClick() {}

    override fun onGrayErrorShown(
        error: PlayerControlsError,
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?,
        streamInfoResponse: RtStreamInfoResponse?
    ) {}

    /**
     * Player creation, cache spans, volume and track selection are not declared in
     * IPlayerControllerListener, so they come from its supertype side. None of them does any work
     * here.
     */
    override fun onPlayerCreated(time: Long) {}

    override fun onCacheChanged(spans: List<RtCacheSpan>) {}

    override fun onVolumeChanged(volume: Int) {}

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int) {}

    /**
     * Returns false for any playlist, including an empty one, and only a subclass override can
     * answer otherwise.
     */
    override fun interceptVideoOpen(playlist: List<RtVideo>): Boolean = false

    override fun onAudioBecomingNoisy() {}

    /**
     * Every ad callback from here through onAdSoundChanged is empty, so a subclass that tracks ads
     * must override each stage it needs.
     */
    override fun onAdStarted(advertData: AdvertData) {}

    override fun onAdPrepared(advertData: AdvertData) {}

    override fun onAdStartLoading(ad: RtAd) {}

    override fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo) {}

    /**
     * Both the nullable error and hasNextAdInRow are discarded, so this default makes no use of
     * how the ad ended.
     */
    override fun onAfterAd(adPlayingInfo: AdPlayingInfo, error: Exception?, hasNextAdInRow: Boolean) {}

    override fun onLoadAdError(adPlayingInfo: AdPlayingInfo) {}

    override fun onAdRequestFinished(adPlayingInfo: AdPlayingInfo, stats: VastReqStats) {}

    override fun onAdSkipClick(advertVideoHash: String?, adsType: RtAdType?, vpaidClickUrl: String?) {}

    override fun onAdClick(advertVideoHash: String?, adsType: RtAdType?, vpaidClickUrl: String?) {}

    override fun onAdSoundChanged(videoHash: String?, volume: Float) {}

    /**
     * Drops both the playback position and the nullable video info of the stopped video.
     */
    override fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo, videoInfo: RtVideoInfo?) {}

    override fun onReplayVideo() {}
}
