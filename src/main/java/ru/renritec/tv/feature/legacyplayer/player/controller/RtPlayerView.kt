/*
 * Everything the player controller can tell its screen to show: the play button, UI states, the
 * settings picker, timed errors, position, duration, next video, chapters, timeline preview, live
 * mode, subtitles and the next-video animation. Only the shape of the calls is given, and no order
 * between them.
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

interface RtPlayerView {

    // region отображаемое состояние плеера и поддержка плеер-пикеров
    fun setPlayButtonState(state: PlayButtonState)

    /**
     * Takes a set, so several UI states can be active at once and the set replaces the current
     * one.
     */
    fun switchToState(newStates: Set<PlayerUiState>)

    /**
     * Opens one picker that holds quality, speed and subtitle options for the given video; author
     * may be null.
     */
    fun showPlayerPicker(
        qualitiesInfo: RtQualitiesInfo,
        speedInfo: RtSpeedInfo,
        subsInfo: RtSubsInfo,
        videoId: String,
        author: String?
    )

    /**
     * isStart tells the view whether the timed error with this title and duration starts now or is
     * being updated.
     */
    fun updateTimedError(title: String, millis: Long, isStart: Boolean)
    // endregion

    // region позиция, длина, следующее видео, главы, превью таймлайна
    fun setVideoPosition(millis: Long)
    fun setVideoDuration(millis: Long)
    fun setNextVideo(video: RtVideo?)
    fun setVideoChapters(chapters: RtChaptersInfo)
    /**
     * Both values may be null, for example when a video has no thumbnails for the timeline
     * preview.
     */
    fun setVideoTimelinePreviewParams(thumbnailUrl: String?, imgHelper: PlaybackImgHelperContract?)
    // endregion

    // region публичные изменения ui по методам из плеера
    fun setError(error: PlayerControlsError)
    /**
     * dvrAllowed says whether a live stream also lets the user seek back.
     */
    fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean)
    fun setSubtitleAutomatically(subsInfo: RtSubsInfo)
    // endregion

    // region анимация следующего видео
    fun startNextVideoAnimation()
    /**
     * Stops the animation started by startNextVideoAnimation.
     */
    fun stopNextVideoAnimation()
    // endregion
}
