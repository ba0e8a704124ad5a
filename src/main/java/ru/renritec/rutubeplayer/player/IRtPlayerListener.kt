package ru.renritec.rutubeplayer.player

import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.upstream.RtBandwidthMeter
import ru.renritec.rutubeplayer.player.upstream.RtDownloadListener

/**
 * Listener for the Renritec player.
 */
interface IRtPlayerListener : RtDownloadListener {

    /**
     * Вызывается после создания плеера.
     *
     * @param time время создания экземпляра в миллисекундах.
     */
    fun onPlayerCreated(time: Long)

    /**
     * Вызывается перед загрузкой hls-манифеста.
     */
    fun onStartDownloadingHlsManifest()

    /**
     * Вызывается при нажатии на воспроизведение видео [videoHash].
     */
    fun onPlayClick(videoHash: String?) {}

    /**
     * Вызывается при нажатии на паузу видео [videoHash].
     */
    fun onPauseClick(videoHash: String?) {}

    /**
     * Вызывается каждый цикл обновления информации по плееру.
     */
    fun onProgressChanged(
        playbackInfo: VideoPlaybackInfo,
    )

    /**
     * Empty default body, so implementers override only the hooks they need. Unlike the other
     * milestones, this one receives the bandwidth meter rather than a video identifier.
     */
    fun onTenSecondsOfPlaying(bandwidthMeter: RtBandwidthMeter) {}

    /**
     * Empty default. The video hash may be null.
     */
    fun onTenMinutesOfPlaying(videoHash: String?) {}

    /**
     * Empty default. Both the hash and the channel name are nullable, so implementations must
     * handle absent values.
     */
    fun onThirtySecondsOfPlaying(
        videoHash: String?,
        channelName: String?,
    ) {}

    /**
     * The 25, 50, 75 and 100 percent hooks take a video id instead of the hash used by the
     * time-based hooks. Both arguments are nullable, and all four do nothing by default.
     */
    fun onVideoProgressPercent25(
        videoId: String?,
        channelName: String?,
    ) {}

    fun onVideoProgressPercent50(
        videoId: String?,
        channelName: String?,
    ) {}

    fun onVideoProgressPercent75(
        videoId: String?,
        channelName: String?,
    ) {}

    /**
     * Separate from onPlayerStateEnded, which receives positions in milliseconds rather than
     * identifiers.
     */
    fun onVideoProgressPercent100(
        videoId: String?,
        channelName: String?,
    ) {}

    /**
     * Вызывается, когда duration, доступное для просмотра, и bitrate видео
     * получены из парсинга hls
     */
    fun onTimelineChanged(
        duration: Long,
        bitrate: Int,
        bitrates: List<Int>?,
        edge: String,
        dive: String,
    )

    /**
     * Вызывается, когда выбранные субтитры изменились
     *
     * @param subtitlesEnabled включены ли субтитры
     * @param selectedSubtitle выбранные субтитры
     * @param lastSelectedSubtitle последние выбранные субтитры
     */
    fun onSubtitlesChanged(
        subtitlesEnabled: Boolean,
        videoHash: String?,
        byUser: Boolean,
        selectedSubtitle: RtVideoSub,
        lastSelectedSubtitle: RtVideoSub,
    ) {}

    /**
     * Вызывается, когда выбранное качество изменилось
     *
     * @param newQuality инфо о новом качестве
     */
    fun onQualityChanged(
        oldQuality: RtQualitiesInfo?,
        newQuality: RtVideoQuality?,
    ) {}

    /**
     * Вызывается, когда выбранная скорость изменилась
     *
     * @param speed инфо о новой скорости
     * @param videoHash хэш видео
     * @param byUser изменена ли скорость пользователем
     */
    fun onSpeedChanged(
        speed: RtVideoSpeed,
        videoHash: String?,
        byUser: Boolean,
    ) {}

    /**
     * Вызывается когда плеер готов к воспроизведению
     *
     * @param playbackInfo текущий playback info
     * @param bufferingReason причина buffering
     * @param qualityChangeCountDuringBuffering количество смен качества во время buffering,
     * @param seekCountDuringDuffering количество seek во время buffering,
     * @param selectedQuality выбранное качество
     */
    fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality,
    )

    /**
     * Вызывается когда плеер перешел в состояние буферизации
     *
     * @param playbackInfo текущий playback info
     * @param bufferingReason причина buffering
     */
    fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
    )

    /**
     * Вызывается когда воспроизведение закончилось
     *
     * @param currentPosition текущая позиция в миллисекундах
     * @param videoDurationMillis длительность видео в миллисекундах
     */
    fun onPlayerStateEnded(
        currentPosition: Long,
        videoDurationMillis: Long,
    )

    /**
     * Вызывается при ошибке источника
     *
     * @param error код ошибки
     * @param message сообщение ошибки
     * @param exception причина ошибки
     * @param currentPlayInfo текущий playback info
     * @param problemDetails подробности проблемы
     */
    fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?,
    )

    /**
     * Вызывается, когда отрисован первый кадр
     */
    fun onRenderedFirstFrame()

    /**
     * Вызывается при активировании ChromeCast
     */
    fun onChromeCastStartPlaying()

    /**
     * Вызывается когда достали наш CacheSpanList
     */
    fun onCacheChanged(spans: List<RtCacheSpan>)

    /**
     * Вызывается, когда звук может стать шумным (например, отключили наушники)
     */
    fun onAudioBecomingNoisy()

    /**
     * Вызывается при выборе трека
     */
    fun onTrackSelected(
        bitrate: Int,
        isAuto: Boolean,
        width: Int,
        height: Int,
    )

    /**
     * Вызывается при изменении громкости
     */
    fun onVolumeChanged(volume: Int)

    /**
     * Вызывается когда мы выставляем новую позицию в плеере
     *
     * @param millis новая позиция
     */
    fun onSeekTo(millis: Long)

    /**
     * Вызывается при повторе видео
     */
    fun onVideoRepeat() {}

    /**
     * Empty-default hook that takes a single flag.
     */
    fun chromeCastIsInitialization(isInitialization: Boolean) {}

    fun onPlayerCastVideoState(clearStates: Boolean) {}

    /**
     * Unlike the hooks around it, this one has no default body, so every implementation must
     * define it.
     */
    fun onPlayerSetInitialTrack()

    /**
     * videoId is non-null here, unlike the nullable ids passed to the progress hooks.
     */
    fun onGetVideoId(videoId: String) {}

    /**
     * Empty default. It takes no arguments, unlike onPlayerStateReadyForPlay.
     */
    fun onPlayerWebStateReadyForPlay() {}
}
