/*
 * Callbacks from the player controller to its host, adding video setup, options, stop,
 * play-button, visibility, end-screen and ad events to the base player events. interceptVideoOpen
 * lets the host take over opening the next video.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.AdvertData
import ru.renritec.tv.feature.legacyplayer.player.IRtPlayerListener

interface IPlayerControllerListener : IRtPlayerListener {

    // Если host возвращает true, значит он сам обработал открытие видео. False - библиотека решает проигрывать ли следующее видео с плейлиста,
    // в зависимости от настроек плеера
    fun interceptVideoOpen(playlist: List<RtVideo>): Boolean

    // region информация о видеоплеере
    fun onStartVideoInitialization(video: RtVideo)
    fun onStartOptionsRequst(videoId: String)
    /**
     * Either response may be null, so both must be checked.
     */
    fun onTrackinfoOptionsFinish(optionsResponse: RtOptionsResponse?, trackinfoResponse: RtPlayTrackinfoResponse?)
    /**
     * Receives the position at stop and the video info, which may be null.
     */
    fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo, videoInfo: RtVideoInfo?)
    fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?)
    fun onPlayerVisibilityChanged(isVisible: Boolean, isPausedByUser: Boolean)
    /**
     * The current and next video ids may be null, for example when there is no next video.
     */
    fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?)
    fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?)
    /**
     * Unlike onEndVideoScreenNextClicked, this reports the move to the next video caused by the
     * timer rather than by the user.
     */
    fun onEndVideoScreenNextTimer(currentVideoId: String?, nextVideoId: String?)
    fun onAdStarted(advertData: AdvertData)
    fun onAdPrepared(advertData: AdvertData)
    // endregion
}
