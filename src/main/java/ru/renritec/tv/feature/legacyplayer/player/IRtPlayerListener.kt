package ru.renritec.tv.feature.legacyplayer.player

import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.upstream.RtBandwidthMeter
import ru.renritec.tv.feature.legacyplayer.player.upstream.RtDownloadListener

/**
 * Implementers must also handle every RtDownloadListener callback. Only onSubtitlesChanged and
 * onTenSecondsOfPlaying have empty default bodies; all other methods here must be overridden.
 */
interface IRtPlayerListener : RtDownloadListener {
    /**
     * Начало какого-либо буфферизации
     */
    fun onPlayerStateBuffering(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason)

    /**
     * Готовность к проигрыванию
     */
    fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality,
        )

    /**
     * Окончание проигрывания
     */
    fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long)

    /**
     * Если прошла смена качества
     */
    fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int)

    /**
     * Должны быть загружены дорожки (в самом начале, для покадровой)
     */
    fun onPlayerSetInitialTrack()

    /**
     * Если прошло смена времени в плеере
     */
    fun onProgressChanged(playbackInfo: VideoPlaybackInfo)

    /**
     * Если случилась ошибка в плеере
     */
    fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?,
    )

    /**
     * Разрешены ли ритсь и подобное
     */
    fun setAllowScreenSleep(isAllow: Boolean)

    /**
     * Когда обновился Timeline и если тут же мы знаем битрейт
     */
    fun onTimelineChanged(duration: Long, bitrate: Int, bitrates: List<Int>?, edge: String, dive: String)

    /**
     * Субтитры преключены
     */
    fun onSubtitlesChanged(
        subtitlesEnabled: Boolean,
        videoHash: String?,
        byUser: Boolean,
        selectedSubtitle: RtVideoSub,
        lastSelectedSubtitle: RtVideoSub,
    ) {
    }

    /**
     * The default body is empty, so implementers that do not need the bandwidth meter can leave
     * this alone.
     */
    fun onTenSecondsOfPlaying(bandwidthMeter: RtBandwidthMeter) {
    }
}
