/*
 * Describes the view that the player drives. It extends RtPlayerAdsView with setters for position,
 * duration, progress, chapters, cache spans, the next and previous video, subtitles, live mode and
 * errors, and with commands to open or cancel dialogs and run the next-video animation. The UI
 * mode is passed as a whole Set of PlayerUiState values, so several states can hold at once. Only
 * onPlayAgainClicked has a default body, and every other member must be implemented.
 */
package ru.renritec.rutubeplayer.player.controller

import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import android.view.View
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.ads.RtPlayerAdsView
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

interface RtPlayerView : RtPlayerAdsView {
    /**
     * The isFirst argument defaults to false, so callers may leave it out, and the type allows a
     * null newAdView.
     */
    fun setAdView(newAdView: View?, isFirst: Boolean = false)

    fun setPlayButtonState(state: PlayButtonState)

    fun setError(
        error: PlayerControlsError
    )

    fun setVideoChapterName(name: String?)

    fun cancelQualityDialog()

    /**
     * Position and duration are Long milliseconds, while progress is a Float.
     */
    fun setVideoPosition(millis: Long)

    fun notifyFullscreenClick()

    fun setVideoDuration(millis: Long)

    fun setVideoProgress(progress: Float)

    fun enableNewTimelineBehavior(enable: Boolean)

    fun setVideoTimelinePreviewParams(thumbnailUrl: String?, imgHelper: PlaybackImgHelperContract?)

    fun setVideoChapters(chapters: RtChaptersInfo)

    /**
     * Takes a whole set rather than one state, so a caller passes every state that should hold
     * together in a single call.
     */
    fun switchToState(newStates: Set<PlayerUiState>)

    fun setCacheSpans(spans: List<RtCacheSpan>)

    fun setChromeCastBtnVisibility(visible: Boolean)

    /**
     * The videoId argument is required, while author may be null.
     */
    fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    )

    fun setNextVideoButtonVisible(visible: Boolean)

    fun setNextVideo(video: RtVideo?)

    fun startNextVideoAnimation()

    fun stopNextVideoAnimation()

    fun setNextVideoInfo(
        title: String?,
        author: String?,
        posterUrl: String?
    )

    fun setSurfaceWebView(newSurfaceWebView: SurfaceWebView?)

    fun setSubtitleAutomatically(subsInfo: RtSubsInfo)

    fun setPrevVideo(video: RtVideo?)

    fun setPreviousVideoButtonVisible(visible: Boolean)

    /**
     * The isStart flag tells whether this call marks the start, and title and millis are supplied
     * either way.
     */
    fun updateTimedError(title: String, millis: Long, isStart: Boolean)

    /**
     * The isLive and dvrAllowed flags arrive together in one call.
     */
    fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean)

    /**
     * The only member with a default (empty) body, so an implementation that ignores the
     * play-again click need not override it.
     */
    fun onPlayAgainClicked(videoId: String?, channelName: String?) {}
}
