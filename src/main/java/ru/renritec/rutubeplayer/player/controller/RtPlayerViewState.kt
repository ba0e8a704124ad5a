/*
 * Buffers calls made on a player view so that a view attached later can catch up. Each call either
 * updates the fields below and forwards to the attached view, or is only forwarded. When setView
 * receives a view, apply replays the stored fields onto it in a fixed order before it becomes the
 * forwarding target. Several setters skip unchanged values, and the picker dialog and fullscreen
 * click are kept only while no view is attached.
 */
package ru.renritec.rutubeplayer.player.controller

import android.view.View
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

/**
 * In-memory state of a [RtPlayerView] that is replayed onto the view when it is attached.
 */
class RtPlayerViewState : RtPlayerView {

    /**
     * Current forwarding target. While it is null, setters only update the fields below.
     */
    private var view: RtPlayerView? = null

    // region state

    private var uiState: Set<PlayerUiState>? = null
    private var newTimelineBehavior = false
    private var playButtonState: PlayButtonState? = null
    /**
     * These defaults are what a newly attached view receives when the matching setter was never
     * called: live mode off with DVR allowed, and zero progress, duration and position.
     */
    private var isLive = false
    private var dvrAllowed = true
    private var progress = 0f
    private var videoDurationMillis = 0L
    private var videoPositionMillis = 0L
    private var chapterName: String? = null
    private var spans: List<RtCacheSpan>? = null
    private var chapters: RtChaptersInfo? = null
    private var timelinePreviewParams: Pair<String?, PlaybackImgHelperContract?>? = null
    private var error: PlayerControlsError? = null
    private var nextVideoButtonVisible = false
    private var previousVideoButtonVisible = false
    private var needStartNextVideoAnimation = false
    /**
     * Set when a fullscreen click arrives with no view attached, and cleared once apply delivers
     * it, so the click reaches exactly one view.
     */
    private var needNotifyFullscreenClick = false
    private var nextVideo: RtVideo? = null

    /**
     * Picker dialog arguments, filled only by showPlayerPicker while detached and cleared by
     * cancelQualityDialog.
     */
    private var qualityDialogInfo: RtQualitiesInfo? = null
    private var subsDialogInfo: RtSubsInfo? = null
    private var speedDialogInfo: RtSpeedInfo? = null
    private var videoId: String? = null
    private var author: String? = null

    private var nextVideoTitle: String? = null
    private var nextVideoAuthor: String? = null
    private var nextVideoPosterUrl: String? = null

    // endregion

    fun setView(value: RtPlayerView?) {
        // Replay runs before the field is assigned, so the new view gets the stored values
        // directly. Passing null skips replay and detaches.
        value?.apply { apply() }
        view = value
    }

    /**
     * Inside this extension, the unqualified calls resolve to the receiver view, because an
     * extension receiver takes precedence over the dispatch receiver. The fields read are still
     * this object's.
     */
    private fun RtPlayerView.apply() {
        // The picker is reopened only when all three infos are held. videoId is set together with
        // them in showPlayerPicker, and cancelQualityDialog clears it together with the quality
        // and speed info, so it is present whenever this branch runs.
        if (qualityDialogInfo != null && speedDialogInfo != null && subsDialogInfo != null) {
            showPlayerPicker(
                qualityDialogInfo!!,
                speedDialogInfo!!,
                subsDialogInfo!!,
                videoId!!,
                author
            )
        } else {
            // Called on the new view, so it drops any picker it may show.
            cancelQualityDialog()
        }

        uiState?.also { switchToState(it) }
        playButtonState?.also { setPlayButtonState(it) }
        setLiveStreamMode(isLive, dvrAllowed)
        setVideoProgress(progress)
        setVideoDuration(videoDurationMillis)
        setVideoPosition(videoPositionMillis)
        chapterName?.also { setVideoChapterName(it) }
        spans?.also { setCacheSpans(it) }
        chapters?.also { setVideoChapters(it) }
        timelinePreviewParams?.also { setVideoTimelinePreviewParams(it.first, it.second) }
        enableNewTimelineBehavior(newTimelineBehavior)
        error?.also { setError(it) }
        // Reset after delivery so that a later setView does not repeat the same click.
        if (needNotifyFullscreenClick) {
            notifyFullscreenClick()
            needNotifyFullscreenClick = false
        }
        setNextVideoButtonVisible(nextVideoButtonVisible)
        setPreviousVideoButtonVisible(previousVideoButtonVisible)
        setNextVideo(nextVideo)
        setNextVideoInfo(nextVideoTitle, nextVideoAuthor, nextVideo?.preview_url)
        // One branch always runs, so the view's animation ends up matching the flag whatever its
        // prior state.
        if (needStartNextVideoAnimation) startNextVideoAnimation() else stopNextVideoAnimation()
    }

    override fun setSubtitleAutomatically(subsInfo: RtSubsInfo) {
        // Not stored, so subtitle info sent while detached is lost.
        view?.let { it.setSubtitleAutomatically(subsInfo) }
    }

    override fun cancelQualityDialog() {
        // Subtitle info is kept, but with quality info null, apply takes the cancel branch anyway.
        qualityDialogInfo = null
        speedDialogInfo = null
        videoId = null
        author = null
    }

    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    ) = when (val v=view) {
        // While a view is attached, the picker goes straight to it and nothing is stored. Only a
        // call made while detached is remembered for replay.
        null -> {
            qualityDialogInfo = qualitiesInfo
            speedDialogInfo = speedInfo
            subsDialogInfo = subsInfo
            this@RtPlayerViewState.videoId = videoId
            this@RtPlayerViewState.author = author
        }
        else -> v.showPlayerPicker(qualitiesInfo, speedInfo, subsInfo, videoId, author)
    }

    override fun switchToState(newStates: Set<PlayerUiState>) {
        // Equality guard. Two calls with equal sets reach the view once.
        if (uiState != newStates) {
            uiState = newStates
            view?.switchToState(newStates)
        }
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        if (playButtonState != state) {
            playButtonState = state
            view?.setPlayButtonState(state)
        }
    }

    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        this.isLive = isLive
        this.dvrAllowed = dvrAllowed
        view?.setLiveStreamMode(isLive, dvrAllowed)
    }

    override fun setVideoProgress(progress: Float) {
        // Float equality. Calling with 0.5f twice forwards once. A first call with 0f matches the
        // default and is not forwarded, though apply still pushes 0f on attach.
        if (this.progress != progress) {
            this.progress = progress
            view?.setVideoProgress(progress)
        }
    }

    override fun setVideoDuration(millis: Long) {
        // Same guard for duration and, below, position: an unchanged millisecond value is not
        // forwarded.
        if (videoDurationMillis != millis) {
            videoDurationMillis = millis
            view?.setVideoDuration(millis)
        }
    }

    override fun setVideoPosition(millis: Long) {
        if (videoPositionMillis != millis) {
            videoPositionMillis = millis
            view?.setVideoPosition(millis)
        }
    }

    override fun setVideoChapterName(name: String?) {
        // Stored without a guard. A null name is stored too, after which apply skips it on attach.
        chapterName = name
        view?.setVideoChapterName(name)
    }

    override fun setCacheSpans(spans: List<RtCacheSpan>) {
        this.spans = spans
        view?.setCacheSpans(spans)
    }

    override fun setVideoChapters(chapters: RtChaptersInfo) {
        this.chapters = chapters
        view?.setVideoChapters(chapters)
    }

    override fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        timelinePreviewParams = Pair(thumbnailUrl, imgHelper)
        view?.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    override fun enableNewTimelineBehavior(enable: Boolean) {
        // Only stored. The view receives the flag at the next setView, through apply.
        newTimelineBehavior = enable
    }

    override fun setError(error: PlayerControlsError) {
        this.error = error
        view?.setError(error)
    }

    override fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        // Timed error updates are not kept, so ones sent while detached are dropped.
        view?.updateTimedError(title, millis, isStart)
    }

    override fun notifyFullscreenClick() {
        when (val view=view) {
            // A click while detached becomes a pending flag. While attached, it is forwarded
            // immediately and any pending flag is cleared first.
            null -> needNotifyFullscreenClick = true
            else -> {
                needNotifyFullscreenClick = false
                view.notifyFullscreenClick()
            }
        }
    }

    /**
     * The ad and surface calls below are forwarded only. With no view attached they have no effect
     * and are not replayed.
     */
    override fun setAdView(newAdView: View?, isFirst: Boolean) { view?.setAdView(newAdView, isFirst) }
    override fun setAdPlaybackVisible(visible: Boolean) { view?.setAdPlaybackVisible(visible) }
    override fun setAdProgress(adProgress: Float, cacheProgress: Float) { view?.setAdProgress(adProgress, cacheProgress) }
    override fun setAdTimeLeft(seconds: Int?) { view?.setAdTimeLeft(seconds) }
    override fun setAdTimeLeftVisible(visible: Boolean) { view?.setAdTimeLeftVisible(visible) }
    override fun setAdSkipButtonVisible(closeAdButtonVisible: Boolean) { view?.setAdSkipButtonVisible(closeAdButtonVisible) }
    override fun setAdSkipSeconds(seconds: Int) { view?.setAdSkipSeconds(seconds) }
    override fun setAdLinkVisible(canOpenLink: Boolean) { view?.setAdLinkVisible(canOpenLink) }
    override fun setAdLinkText(text: String?) { view?.setAdLinkText(text) }

    override fun setSurfaceWebView(newSurfaceWebView: SurfaceWebView?) {
        view?.setSurfaceWebView(newSurfaceWebView)
    }

    override fun setNextVideoButtonVisible(visible: Boolean) {
        nextVideoButtonVisible = visible
        view?.setNextVideoButtonVisible(visible)
    }

    override fun setPreviousVideoButtonVisible(visible: Boolean) {
        previousVideoButtonVisible = visible
        view?.setPreviousVideoButtonVisible(visible)
    }

    override fun startNextVideoAnimation() {
        // The flag outlives detaching, so apply restarts the animation on the next view.
        needStartNextVideoAnimation = true
        view?.startNextVideoAnimation()
    }

    override fun stopNextVideoAnimation() {
        needStartNextVideoAnimation = false
        view?.stopNextVideoAnimation()
    }

    override fun setNextVideo(video: RtVideo?) {
        // Stored for replay. apply also takes the poster URL it passes to setNextVideoInfo from
        // this video's preview_url.
        nextVideo = video
        view?.setNextVideo(video)
    }

    override fun setPrevVideo(video: RtVideo?) {
        // Unlike setNextVideo, the previous video is not stored.
        view?.setPrevVideo(video)
    }

    override fun setNextVideoInfo(title: String?, author: String?, posterUrl: String?) {
        // Title and author are replayed on attach. The poster URL is kept here but not read by
        // apply.
        nextVideoTitle = title
        nextVideoAuthor = author
        nextVideoPosterUrl = posterUrl
        view?.setNextVideoInfo(title, author, posterUrl)
    }

    override fun setChromeCastBtnVisibility(visible: Boolean) {
        // Chromecast button visibility is not stored, so a view attached later keeps its own
        // default.
        view?.setChromeCastBtnVisibility(visible)
    }

    override fun onPlayAgainClicked(videoId: String?, channelName: String?) {
        // Forwarded only; without an attached view this call does nothing.
        view?.onPlayAgainClicked(videoId, channelName)
    }
}
