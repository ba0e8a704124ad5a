/*
 * Caches the last player-control state pushed through the RtPlayerView interface and forwards each
 * call to an attached view, if there is one. When a view is set, apply replays the cached state
 * onto it first, so a view attached late still shows the current controls. Most setters store the
 * value and then forward it. The UI state, play button, duration and position setters skip both
 * steps when the value is unchanged. Timed errors and automatic subtitle selection are only
 * forwarded and never stored.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerUiState

class RtPlayerViewState : RtPlayerView {

    private var speedDialogInfo: RtSpeedInfo? = null
    private var subsDialogInfo: RtSubsInfo? = null
    private var qualityDialogInfo: RtQualitiesInfo? = null

    private var videoId: String? = null
    private var author: String? = null

    private var uiState: Set<PlayerUiState>? = null
    private var playButtonState: PlayButtonState? = null
    private var isLive = false
    private var dvrAllowed: Boolean = true
    private var videoDurationMillis = 0L
    private var videoPositionMillis = 0L
    private var chapters: RtChaptersInfo? = null
    private var timelinePreviewParams: Pair<String?, PlaybackImgHelperContract?>? = null
    private var error: PlayerControlsError? = null
    private var nextVideo: RtVideo? = null
    private var needStartNextVideoAnimation: Boolean = false


    var view: RtPlayerView? = null
        set(value) {
            // The new view receives the whole cached state before it becomes the target for later
            // forwarded calls.
            value?.apply { apply(this) }
            field = value
        }

    fun apply(view: RtPlayerView) {
        qualityDialogInfo?.let {
            qualityDialogInfo?.let {
                // Picker data is stored all at once and only while no view is attached, so the
                // infos and videoId are either all set or all null. They are never cleared, so
                // every later attach shows the picker again.
                if (speedDialogInfo != null && subsDialogInfo != null) {
                    view.showPlayerPicker(
                        qualityDialogInfo!!,
                        speedDialogInfo!!,
                        subsDialogInfo!!,
                        videoId!!,
                        author
                    )
                }
            }
        }
        this.uiState?.let {
            view.switchToState(it)
        }
        this.playButtonState?.let {
            view.setPlayButtonState(it)
        }
        // Live mode, duration, position and next video are always replayed, even at their defaults
        // (not live, DVR allowed, 0 ms, null).
        view.setLiveStreamMode(isLive, dvrAllowed)

        view.setVideoDuration(videoDurationMillis)
        view.setVideoPosition(videoPositionMillis)
        chapters?.let {
            view.setVideoChapters(it)
        }
        this.timelinePreviewParams?.let {
            view.setVideoTimelinePreviewParams(it.first, it.second)
        }

        this.error?.let {
            view.setError(it)
        }

        view.setNextVideo(nextVideo)

        // When the flag is false the animation is stopped, so a view that was animating matches
        // the cached state.
        if (needStartNextVideoAnimation) {
            view.startNextVideoAnimation()
        } else {
            view.stopNextVideoAnimation()
        }
    }

    override fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    ) {
        // The picker is forwarded when a view is attached and cached only when none is.
        if (view != null) {
            view?.showPlayerPicker(qualitiesInfo, speedInfo, subsInfo, videoId, author)
        } else {
            this.qualityDialogInfo = qualitiesInfo
            this.speedDialogInfo = speedInfo
            this.subsDialogInfo = subsInfo
            this.videoId = videoId
            this.author = author
        }
    }

    override fun switchToState(newStates: Set<PlayerUiState>) {
        // Sets are compared by content, so a new set with the same states is ignored.
        if (this.uiState != newStates) {
            this.uiState = newStates
            view?.switchToState(newStates)
        }
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        if (this.playButtonState != state) {
            this.playButtonState = state
            view?.setPlayButtonState(state)
        }
    }

    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        this.isLive = isLive
        this.dvrAllowed = dvrAllowed

        view?.setLiveStreamMode(isLive, dvrAllowed)
    }

    override fun setVideoDuration(millis: Long) {
        // Repeated values are dropped, so calls with 5000 and then 5000 again reach the view only
        // once.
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

    override fun setVideoChapters(chapters: RtChaptersInfo) {
        this.chapters = chapters
        view?.setVideoChapters(chapters)
    }

    override fun setVideoTimelinePreviewParams(
        thumbnailUrl: String?,
        imgHelper: PlaybackImgHelperContract?
    ) {
        // Both arguments are kept as one pair so that apply can pass them back together.
        timelinePreviewParams = thumbnailUrl to imgHelper
        view?.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    override fun setError(error: PlayerControlsError) {
        // The error persists and is replayed to each later view, because nothing here resets it.
        this.error = error
        view?.setError(error)
    }

    override fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        // Nothing is cached, so the update is lost if no view is attached.
        view?.updateTimedError(title, millis, isStart)
    }

    override fun startNextVideoAnimation() {
        needStartNextVideoAnimation = true
        view?.startNextVideoAnimation()
    }

    override fun stopNextVideoAnimation() {
        needStartNextVideoAnimation = false
        view?.stopNextVideoAnimation()
    }

    override fun setNextVideo(video: RtVideo?) {
        nextVideo = video
        view?.setNextVideo(video)
    }

    override fun setSubtitleAutomatically(subsInfo: RtSubsInfo) {
        // Nothing is cached, so the choice is lost if no view is attached.
        view?.run {
            this@run.setSubtitleAutomatically(subsInfo)
        }
    }
}
