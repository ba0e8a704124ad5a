/*
 * Declares the callbacks that an observer of the player receives. It extends IRtPlayerListener
 * with events for the options and trackinfo requests, ad loading and playback, the end-of-video
 * screen, taps on the controls, progress-bar drags, visibility and background changes, and load
 * diagnostics. No member declared here has a body, so an implementer must supply each one, or
 * extend IPlayerEmptyListener instead. All of these callbacks return Unit and only report, except
 * interceptVideoOpen, which hands a Boolean decision back to its caller.
 */
package ru.renritec.rutubeplayer.player.controller

import java.io.IOException

import ru.renritec.rutubeapi.network.log.events.player.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.rutubeapi.network.vast.VastRequester.VastReqStats
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.AdvertData
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/**
 * IRtPlayerListener adds the lower-level playback callbacks, such as timeline, buffering and
 * source errors, which IPlayerEmptyListener also overrides. An implementer of this interface must
 * cover both sets.
 */
interface IPlayerControllerListener : IRtPlayerListener {
    fun onStartOptionsRequst(videoId: String)

    /**
     * Either response may be null, so a handler must not assume that both requests returned data.
     */
    fun onTrackinfoOptionsFinish(
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?
    )

    fun onAdStarted(advertData: AdvertData)

    fun onAdPrepared(advertData: AdvertData)

    fun onAdStartLoading(ad: RtAd)

    fun onStartPlayingAd(adPlayingInfo: AdPlayingInfo)

    /**
     * The error is nullable and hasNextAdInRow arrives in the same call, so one handler gets both
     * the outcome of this ad and the flag for what follows.
     */
    fun onAfterAd(adPlayingInfo: AdPlayingInfo, error: Exception?, hasNextAdInRow: Boolean)

    /** The ad's VAST request failed or gave no usable creative. */
    fun onLoadAdError(adPlayingInfo: AdPlayingInfo)

    /** The ad's VAST request succeeded; [stats] are the request's. */
    fun onAdRequestFinished(adPlayingInfo: AdPlayingInfo, stats: VastReqStats)

    /** The user skipped the ad of the video [advertVideoHash]. */
    fun onAdSkipClick(advertVideoHash: String?, adsType: RtAdType?, vpaidClickUrl: String?)

    /** The user clicked the ad of the video [advertVideoHash]. */
    fun onAdClick(advertVideoHash: String?, adsType: RtAdType?, vpaidClickUrl: String?)

    /** The ad's volume changed. */
    fun onAdSoundChanged(videoHash: String?, volume: Float)

    fun onStartVideoInitialization(video: RtVideo)

    /**
     * The playerPosition argument is always given, but videoInfo may be null.
     */
    fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo, videoInfo: RtVideoInfo?)

    /**
     * Passes the shown error together with the options, trackinfo and stream-info responses, and
     * any of the three may be null.
     */
    fun onGrayErrorShown(
        error: PlayerControlsError,
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?,
        streamInfoResponse: RtStreamInfoResponse?
    )

    /**
     * Here eventTime is nullable while watchTime and backgroundTime are always supplied. In
     * onAppKilledFromBackground the two times are nullable instead.
     */
    fun onPlayerVisibilityChanged(
        isVisible: Boolean,
        isPausedByUser: Boolean,
        canPlayInBackground: Boolean,
        videoHash: String?,
        eventTime: Long?,
        watchTime: Long,
        backgroundTime: Long
    )

    fun onAppKilledFromBackground(
        isVideoPlaying: Boolean,
        isInPipMode: Boolean,
        videoHash: String?,
        watchTime: Long?,
        backgroundTime: Long?
    )

    fun onLostAudioFocusAndPaused(currentPlayInfo: VideoPlaybackInfo)

    fun onVideoResetToStartAfterEnd()

    /**
     * The four end-screen callbacks share the same nullable pair of current and next ids, so a
     * handler can key every outcome of one screen the same way.
     */
    fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?)

    fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?)

    fun onEndVideoScreenNextTimer(currentVideoId: String?, nextVideoId: String?)

    fun onEndVideoScreenCanceled(currentVideoId: String?, nextVideoId: String?)

    /**
     * This is a separate callback from onPlayButtonClick below, with a different signature, and
     * each must be implemented on its own.
     */
    fun onPlayButtonClicked(isPlaying: Boolean, videoHash: String?, fromBackground: Boolean)

    fun onNextVideoClick(currentVideoId: String?, nextVideoId: String?)

    fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?)

    fun onIsAdultButtonClick()

    /**
     * The only callback here that returns a value to the caller. IPlayerEmptyListener answers
     * false for every playlist.
     */
    fun interceptVideoOpen(playlist: List<RtVideo>): Boolean

    fun onReplayVideo()

    /**
     * Drag, alternate drag and release each pass a Float progress, so a handler can follow one
     * drag from first movement to release.
     */
    fun onProgressIndicatorDrag(progress: Float)

    fun onProgressIndicatorDragAlter(progress: Float)

    fun onProgressIndicatorRelease(progress: Float)

    /**
     * Reports one failed load attempt with its URL, bitrate, duration in milliseconds and byte
     * count. The error is nullable, so an attempt can be reported without an exception.
     */
    fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    )

    fun onDroppedFrames(droppedCount: Int)

    fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode)

    fun onRewindButtonClick(backgroundMode: Boolean, videoHash: String?, forward: Boolean)

    fun onCloseButtonClick(videoId: String?)

    /**
     * The oldFullScreenMode argument is nullable, so the previous mode may be unknown when the
     * change is reported.
     */
    fun onFullScreenChanged(oldFullScreenMode: Boolean?, videoId: String?)

    /**
     * Takes the same pair of nullable ids as onNextVideoClick.
     */
    fun onPreviousVideoClick(currentVideoId: String?, nextVideoId: String?)
}
