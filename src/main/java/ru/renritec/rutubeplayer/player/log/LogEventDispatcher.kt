/*
 * Turns player callbacks into analytics events and sends them through RtLogManager, while also
 * filling in the manager's details for the current video. A new video starts in
 * onStartVideoInitialization, which replaces the video details, makes a new player id and resets
 * this dispatcher's per-video state; later callbacks read and update those details. The class
 * keeps several pieces of state between callbacks: the current player-state code, the last
 * viewport, the last computed position, timestamps of the options request and of each chunk load,
 * and a count of dropped frames. Every event leaves through send, which adds dropped frames per
 * second and the time elapsed since the video started.
 */
package ru.renritec.rutubeplayer.player.log

import android.util.Log
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import ru.renritec.rutubeapi.network.log.constants.RtLogVideoQuality
import ru.renritec.rutubeapi.network.log.events.BaseLogEvent
import ru.renritec.rutubeapi.network.log.events.RtLogFinishBufferingEvent
import ru.renritec.rutubeapi.network.log.events.RtLogFinishBufferingReason
import ru.renritec.rutubeapi.network.log.events.RtLogResponse
import ru.renritec.rutubeapi.network.log.events.player.RtLogBalancerRequestFinish
import ru.renritec.rutubeapi.network.log.events.player.RtLogBufferingVideoStart
import ru.renritec.rutubeapi.network.log.events.player.RtLogEndedEvent
import ru.renritec.rutubeapi.network.log.events.player.RtLogErrorEvent
import ru.renritec.rutubeapi.network.log.events.player.RtLogOnTenSecondsOfPlaying
import ru.renritec.rutubeapi.network.log.events.player.RtLogOptionRequestFinish
import ru.renritec.rutubeapi.network.log.events.player.RtLogPauseResumeEvent
import ru.renritec.rutubeapi.network.log.events.player.RtLogStartEvent
import ru.renritec.rutubeapi.network.log.events.player.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.log.manager.RtLogManager
import ru.renritec.rutubeapi.network.log.manager.RtLogVideoDetails
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.RtVideoMode
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.upstream.RtBandwidthMeter
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/**
 * appVersion is only passed to the manager in init; debugLogEnabled controls whether log writes
 * through Functions.log.
 */
class LogEventDispatcher(
    private val logManager: RtLogManager,
    private val appVersion: String,
    private val deviceId: String,
    private val debugLogEnabled: Boolean
) : IPlayerEmptyListener(), IRtPlayerListener {
    // for logs
    private var trackinfoStartMillis: Long = 0
    private var trackinfoFinishMillis: Long = 0
    /**
     * Both waits are computed in onTimelineChanged from the options-request timestamps, and
     * neither is read again in this class.
     */
    private var waited4TrackinfoMillis: Long = 0
    private var waited4BalancerMillis: Long = 0
    private var videoDurationMillis: Long = 0
    /**
     * Stamped each time buffering begins; it is not read again in this class.
     */
    private var lastBufferingStateStartTs: Long = 0

    private val enableLogging: Boolean = false

    /**
     * Quality seen when the last CHANGE_QUALITY_MODE event was sent; it is null after each new
     * video, so the first quality-change buffering with a non-null quality always counts as a
     * change.
     */
    private var prevQualityMode: RtLogVideoQuality? = null
    /**
     * Start of the window used for dropped frames per second; set at construction and reset after
     * each send.
     */
    private var lastLogTs: Long = System.currentTimeMillis()

    /**
     * Last position computed by getVideoPositionMillis, cached for callbacks that get no playback
     * info, such as onTenSecondsOfPlaying and onViewportChanged.
     */
    private val curVideoPositionMs = AtomicLong(0)

    // время ассета
    private var liveProgrammTs: Long? = null

    /**
     * Moment the current video started; send reports each event's time relative to it.
     */
    private var timeFromStart: Long = 0

    /**
     * Player-state code attached to outgoing events, moved forward by the callbacks (START,
     * INITIALIZED, BALANCER_REQUEST, BUFFERING, playing or pause, ENDSCREEN, FATAL).
     */
    private var currentPlayerState: String = RtPlayerLogStates.START.code

    override fun onStartVideoInitialization(video: RtVideo) {
        if (enableLogging) Log.e(TAG, "onStartVideoInitialization")
        super.onStartVideoInitialization(video)

        // Replaces the details object outright, so fields filled for the previous video (duration,
        // edge, dive, bitrate and the rest) do not carry over; a null track_id becomes 0.
        logManager.currentVideoDetails = RtLogVideoDetails(
            videoId = video.videoHash,
            trackId = video.track_id ?: 0
        )
        logManager.currentVideoDetails?.referer = video.referer ?: ""
        // генерируем новый playerID раз стартанули видео
        logManager.playerID = UUID.randomUUID().toString()
        logManager.currentVideoDetails?.liveType = video.rtVideoLiveType ?: RtVideoLiveType.NONE

        currentPlayerState = RtPlayerLogStates.START.code
        prevQualityMode = null
        val event: BaseLogEvent<RtLogResponse> = RtLogStartEvent()
        event.p7_ps = currentPlayerState
        // timeFromStart is reset before send, so the start event reports roughly zero elapsed
        // time.
        timeFromStart = System.currentTimeMillis()
        curVideoPositionMs.set(0)
        ignoreVideoStartingEvents = true
        send(event)
    }

    override fun onPlayerCreated(time: Long) {
        if (enableLogging) Log.e(TAG, "onPlayerCreated(" + time + ")")
        log("onPlayerCreated($time)")
    }

    override fun onStartOptionsRequst(videoId: String) {
        if (enableLogging) Log.e(TAG, "onStartOptionsRequst")
        // Start of the options/trackinfo wait; onTrackinfoOptionsFinish and onTimelineChanged
        // measure against this value.
        trackinfoStartMillis = System.currentTimeMillis()
    }

    override fun onTrackinfoOptionsFinish(
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?,
    ) {
        if (enableLogging) Log.e(
            TAG,
            "onTrackinfoOptionsFinish(" + (System.currentTimeMillis() - trackinfoStartMillis) + ")"
        )
        log("onTrackinfoOptionsFinish(" + (System.currentTimeMillis() - trackinfoStartMillis) + ")")

        // The duration and channel id stay null when trackinfo is missing, and licensed falls back
        // to false.
        currentPlayerState = RtPlayerLogStates.INITIALIZED.code
        logManager.currentVideoDetails?.videoDuration = trackinfoResponse?.duration
        logManager.currentVideoDetails?.channelId = trackinfoResponse?.author?.id?.toString()
        logManager.currentVideoDetails?.licensed = trackinfoResponse?.is_licensed ?: false
        logManager.currentVideoDetails?.viewId = optionsResponse?.view_id.toString()

        // The finish time is kept so onTimelineChanged can split the wait into two parts.
        trackinfoFinishMillis = System.currentTimeMillis()

        val event: BaseLogEvent<RtLogResponse> = RtLogOptionRequestFinish()
        event.p5_view_id = logManager.currentVideoDetails?.viewId.toString()
        event.p7_ps = currentPlayerState
        send(event)
    }

    override fun onStartDownloadingHlsManifest() {
        if (enableLogging) Log.e(TAG, "onStartDownloadingHlsManifest")
    }

    override fun onTimelineChanged(
        duration: Long,
        bitrate: Int,
        bitrates: List<Int>?,
        edge: String,
        dive: String
    ) {
        if (enableLogging) Log.e(TAG, "onTimelineChaged(" + duration + ")")

        // Runs for every timeline change, so the manager's video counter grows once per call, not
        // once per video.
        logManager.incrementVideoNum()
        logManager.currentVideoDetails?.bitrate = bitrate
        logManager.currentVideoDetails?.edge = edge
        logManager.currentVideoDetails?.dive = dive
        logManager.currentVideoDetails?.availableQualities = bitrates

        videoDurationMillis = duration
        // Example: options request at 1000, finish at 1350 and timeline change at 1900 give
        // waited4BalancerMillis 350 and waited4TrackinfoMillis 550.
        waited4BalancerMillis = trackinfoFinishMillis - trackinfoStartMillis
        waited4TrackinfoMillis = System.currentTimeMillis() - trackinfoFinishMillis

        val finish: BaseLogEvent<RtLogResponse> = RtLogBalancerRequestFinish()
        currentPlayerState = RtPlayerLogStates.BALANCER_REQUEST.code
        setExtraParamsForEvent(
            finish,
            currentPlayerState,
            logManager,
            lastViewport?.code
                ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        send(finish)
        log("onTimelineChanged($duration)")
    }

    /**
     * Every event except the start, options-finish and stop events goes through here; a missing
     * edge or dive becomes an empty string and a missing bandwidth estimate becomes 0.
     */
    private fun setExtraParamsForEvent(
        event: BaseLogEvent<*>, currentPlayerState: String, logManager: RtLogManager, sm: String
    ) {
        event.setExtraParams(
            currentPlayerState,
            logManager.currentVideoDetails?.viewId.toString(),
            logManager.currentVideoDetails?.edge ?: "",
            logManager.currentVideoDetails?.dive ?: "",
            logManager.currentVideoDetails?.bandwidthMeter ?: 0L,
            sm
        )
    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        if (enableLogging) Log.e(TAG, "onPlayerStateBuffering()")
        log("onPlayerStateBuffering()")
        lastBufferingStateStartTs = System.currentTimeMillis()
        currentPlayerState = RtPlayerLogStates.BUFFERING.code
        val event: BaseLogEvent<RtLogResponse> = RtLogBufferingVideoStart()
        // The position is only written for non-live videos; live events leave p10_tl unset.
        if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
            // если лайв, то 0
            event.p10_tl = getVideoPositionMillis(playbackInfo.positionMs).toInt()
        }
        setExtraParamsForEvent(
            event,
            currentPlayerState,
            logManager,
            lastViewport?.code
                ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        send(event)
    }


    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality
    ) {
        if (enableLogging) Log.e(TAG, "onPlayerStateReadyForPlay")

        log("onPlayerStateReadyForPlay()")
        // The ready state becomes playing or pause depending on playWhenReady, and every event
        // sent below carries that state.
        currentPlayerState =
            if (playbackInfo.playWhenReady) RtPlayerLogStates.VIDEO_PLAYING.code else RtPlayerLogStates.VIDEO_PAUSE.code

        var eventType: RtLogFinishBufferingReason? = null
        // This comparison uses quality as set by onTrackSelected, against the quality recorded
        // when the last CHANGE_QUALITY_MODE event went out.
        val qualityChanged = logManager.currentVideoDetails?.quality != prevQualityMode
        val videoPositionMillis = getVideoPositionMillis(playbackInfo.positionMs)
        // The buffering reason chooses the finish event: STARTING gives VIDEO_STARTED, SEEK gives
        // SEEK, QUALITY_CHANGE gives BITRATE_CHANGED, BUFFER_EMPTY gives BUFFERING_END, and NONE
        // gives no event.
        when (bufferingReason) {
            RtBufferingReason.STARTING -> eventType = RtLogFinishBufferingReason.VIDEO_STARTED
            RtBufferingReason.SEEK -> eventType = RtLogFinishBufferingReason.SEEK
            RtBufferingReason.QUALITY_CHANGE -> eventType =
                RtLogFinishBufferingReason.BITRATE_CHANGED

            RtBufferingReason.BUFFER_EMPTY -> eventType = RtLogFinishBufferingReason.BUFFERING_END
            RtBufferingReason.NONE -> {}
        }

        // при смене качества отправляем CHANGE_QUALITY_MODE
        if ((bufferingReason == RtBufferingReason.QUALITY_CHANGE) && qualityChanged) {
            val e: BaseLogEvent<RtLogResponse> =
                RtLogFinishBufferingEvent(RtLogFinishBufferingReason.CHANGE_QUALITY_MODE)
            if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
                e.p10_tl = videoPositionMillis.toInt()
            }
            setExtraParamsForEvent(
                e,
                currentPlayerState,
                logManager,
                lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
            )
            send(e)
            prevQualityMode = logManager.currentVideoDetails?.quality
        }

        // With reason NONE the method stops here, so neither a finish event nor the trailing
        // BUFFERING_END is sent.
        eventType ?: return

        val event: BaseLogEvent<RtLogResponse> = RtLogFinishBufferingEvent(eventType)
        if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
            event.p10_tl = videoPositionMillis.toInt()
        }
        setExtraParamsForEvent(
            event,
            currentPlayerState,
            logManager,
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        // After each mapped reason a separate BUFFERING_END event follows, so BUFFER_EMPTY
        // produces two BUFFERING_END events in a row.
        send(event)

        // всегда посылаем buffering end
        val bufferingEndEvent: BaseLogEvent<RtLogResponse> =
            RtLogFinishBufferingEvent(RtLogFinishBufferingReason.BUFFERING_END)
        if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
            bufferingEndEvent.p10_tl = videoPositionMillis.toInt()
        }
        setExtraParamsForEvent(
            bufferingEndEvent,
            currentPlayerState,
            logManager,
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        send(bufferingEndEvent)
    }

    // время начала буферизации каждого из чанков
    private val workingChunks: MutableMap<String, Long> = HashMap()

    override fun onStartBufferingChunk(url: String) {
        // Calling this again for the same url overwrites the earlier start time.
        workingChunks[url] = System.currentTimeMillis()
    }

    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {
        // N.B. считаем скорость загрузки чанка
        val startTs = workingChunks.remove(url) ?: System.currentTimeMillis()
        // The 10 ms floor avoids dividing by zero and caps the speed reported for very fast or
        // untracked loads.
        val loadingMillis = (System.currentTimeMillis() - startTs).coerceAtLeast(10L)
        // Bytes times 8 divided by milliseconds gives bits per millisecond, which equals kilobits
        // per second; for example 500000 bytes in 400 ms gives 10000.
        logManager.lastChunkDownloadSpeedKbps = (bytesLoaded * 8).div(loadingMillis)
    }

    override fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    ) {
    }

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int) {
        if (enableLogging) Log.e(
            TAG,
            "onTrackSelected(bitrate=" + bitrate + ",auto=" + isAuto + ",w=" + width + ",h=" + height + ")"
        )
        logManager.currentVideoDetails?.apply {
            // The incoming bitrate is divided by 1024, so 2048000 is stored as 2000.
            this.bitrate = bitrate / 1024
            qualityWidth = width
            qualityHeight = height
            quality = if (isAuto) {
                RtLogVideoQuality.AUTO
            } else {
                RtLogVideoQuality.MANUAL
            }
        }
        logManager.checkQuality()
    }

    override fun onTenSecondsOfPlaying(bandwidthMeter: RtBandwidthMeter) {
        if (enableLogging) Log.e(TAG, "onTenSecondsOfPlaying")
        // The meter's current estimate is stored in the video details, so every later event that
        // goes through setExtraParamsForEvent carries it.
        logManager.currentVideoDetails?.bandwidthMeter = bandwidthMeter.bitrateEstimate
        val event: BaseLogEvent<RtLogResponse> = RtLogOnTenSecondsOfPlaying()
        // The position comes from the cached curVideoPositionMs, because this callback gets no
        // playback info.
        if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
            event.p10_tl = curVideoPositionMs.toInt()
        }

        setExtraParamsForEvent(
            event,
            currentPlayerState,
            logManager,
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        send(event)
    }

    override fun onCacheChanged(spans: List<RtCacheSpan>) {
    }

    private var lastViewport: RtLogViewportModeEvent.RtLogViewportMode? = null

    override fun onViewportChanged(mode: RtLogViewportModeEvent.RtLogViewportMode) {
        if (enableLogging) Log.e(TAG, "onViewportChanged")
        // N.B. на тв репортим только фулл скрин
        if (logManager.appType == "TV") {
            lastViewport = RtLogViewportModeEvent.RtLogViewportMode.FULLSCREEN
            return
        }
        // An event is sent only when entering fullscreen from any other mode or when going from
        // fullscreen back to default; for example DEFAULT to FULLSCREEN sends an event, while
        // FULLSCREEN to FULLSCREEN does not.
        if (lastViewport != RtLogViewportModeEvent.RtLogViewportMode.FULLSCREEN && mode == RtLogViewportModeEvent.RtLogViewportMode.FULLSCREEN || lastViewport == RtLogViewportModeEvent.RtLogViewportMode.FULLSCREEN && mode == RtLogViewportModeEvent.RtLogViewportMode.DEFAULT) {
            val event: BaseLogEvent<RtLogResponse> = RtLogViewportModeEvent(mode)
            if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
                event.p10_tl = curVideoPositionMs.toInt()
            }
            event.p13_sm = mode.code
            setExtraParamsForEvent(event, currentPlayerState, logManager, mode.code)
            send(event)
        }
        // The mode is stored even when no event was sent, so the next transition is judged against
        // it.
        lastViewport = mode
    }

    override fun onPlayButtonClick(
        pausedByUser: Boolean,
        currentPlayInfo: VideoPlaybackInfo?,
    ) {
        if (enableLogging) Log.e(TAG, "onPlayButtonClick")

        // Without playback info nothing is sent and the player state stays unchanged.
        currentPlayInfo ?: return

        // A pause made by the user gives the pause state, and anything else gives the playing
        // state.
        val event = RtLogPauseResumeEvent(pausedByUser).apply {
            currentPlayerState =
                if (pausedByUser) RtPlayerLogStates.VIDEO_PAUSE.code else RtPlayerLogStates.VIDEO_PLAYING.code

            setExtraParamsForEvent(
                event = this,
                currentPlayerState = currentPlayerState,
                logManager = logManager,
                sm = lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
            )

            if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
                p10_tl = getVideoPositionMillis(currentPlayInfo.positionMs).toInt()
            }
        }

        send(event)
    }

    override fun onPlayerStateEnded(
        currentPosition: Long,
        videoDurationMillis: Long
    ) {
        if (enableLogging) Log.e(TAG, "onPlayerStateEnded")
        log("onPlayerStateEnded($currentPosition, $videoDurationMillis)")

        // For a live video the ended position is the asset time plus the player position, as
        // getVideoPositionMillis computes it.
        val videoPositionMillis = getVideoPositionMillis(currentPosition)
        // The ended event takes whole seconds, so 125400 ms becomes 125.
        val position = videoPositionMillis / 1000
        currentPlayerState = RtPlayerLogStates.ENDSCREEN.code
        val event: BaseLogEvent<RtLogResponse> = RtLogEndedEvent(position)
        event.p13_sm = lastViewport?.code ?: ""
        setExtraParamsForEvent(
            event,
            currentPlayerState,
            logManager,
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )

        if (logManager.currentVideoDetails?.liveType == RtVideoLiveType.NONE) {
            event.p10_tl = videoPositionMillis.toInt()
        }

        send(event)
        // Chunk start times are dropped once playback ends, so loads still pending do not remain
        // in the map.
        workingChunks.clear()
    }

    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?,
    ) {
        if (enableLogging) Log.e(TAG, "onSourceError")
        log("onSourceError($error, $message)")
        // An error during startup buffering comes before any ready-state VIDEO_STARTED event, so a
        // bare start event is sent first, followed by the error event.
        if (currentPlayInfo.playerMode == RtVideoMode.BUFFERING &&
            currentPlayInfo.bufferingReason == RtBufferingReason.STARTING
        ) {
            // ошибка во время стартовой буферизации: сначала отправляем стартовое событие
            send(RtLogStartEvent())
        }

        // Moves the player to the FATAL state; an error event sends an empty string when there is
        // no message.
        currentPlayerState = RtPlayerLogStates.FATAL.code
        val event = RtLogErrorEvent(message ?: "")
        setExtraParamsForEvent(
            event,
            currentPlayerState,
            logManager,
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        )
        send(event)
    }

    override fun onGrayErrorShown(
        error: PlayerControlsError,
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?,
        streamInfoResponse: RtStreamInfoResponse?,
    ) {
    }

    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        // Saves the live asset time, which may be null, and recomputes the position only to update
        // the curVideoPositionMs cache; the returned value is ignored.
        this.liveProgrammTs = playbackInfo.liveDateTime
        getVideoPositionMillis(playbackInfo.positionMs)
    }

    override fun onRenderedFirstFrame() {
    }

    private var droppedFramesSinceLastLog = 0
    override fun onDroppedFrames(droppedCount: Int) {
        // Accumulates until the next send, which turns the count into a per-second rate and clears
        // it.
        droppedFramesSinceLastLog += droppedCount
    }

    override fun onSeekTo(millis: Long) {
    }

    private var ignoreVideoStartingEvents: Boolean = true

    override fun onStopCurrentVideo(
        playerPosition: VideoPlaybackInfo,
        videoInfo: RtVideoInfo?,
    ) {
        if (enableLogging) Log.e(TAG, "onStopCurrentVideo")
        log("onStopCurrentVideo()")
        workingChunks.clear()
        // The live timestamp is cleared before the position is computed, so the position here is
        // the raw player position clamped at zero, without live asset time.
        liveProgrammTs = null

        val videoPositionMillis = getVideoPositionMillis(playerPosition.positionMs)

        // A position equal to a nonzero duration is treated as having already been reported by
        // onPlayerStateEnded, so no second ended event is sent.
        if (videoPositionMillis == playerPosition.durationMs && videoPositionMillis != 0L) {
            // если уже отправили end event
            return
        }

        // The stop event's fields are set here directly, not through setExtraParamsForEvent, so it
        // carries no bandwidth estimate and no p10_tl position.
        val event: BaseLogEvent<RtLogResponse> = RtLogEndedEvent(videoPositionMillis / 1000)
        event.p5_view_id = logManager.currentVideoDetails?.viewId.toString()
        event.p13_sm =
            lastViewport?.code ?: RtLogViewportModeEvent.RtLogViewportMode.DEFAULT.code
        event.p20_edge = logManager.currentVideoDetails?.edge ?: ""
        event.p21_dive = logManager.currentVideoDetails?.dive ?: ""
        event.p7_ps = currentPlayerState

        send(event)
    }


    private fun log(str: String) {
        // Writes only when debugLogEnabled is true, under the fixed tag "LogEventDispatcher".
        if (debugLogEnabled) Functions.log("LogEventDispatcher", str)
    }


    private fun send(event: BaseLogEvent<*>) {
        // The window is floored at 1000 ms to avoid dividing by zero: 30 frames over 3000 ms gives
        // 10, and 30 frames over 200 ms is divided as if 1000 ms had passed, giving 30.
        val droppedFramesPerSecond: Int =
            // N.B. Проверяем, чтобы не делить на 0
            ((droppedFramesSinceLastLog * 1000) / (System.currentTimeMillis() - lastLogTs).coerceAtLeast(
                1000L
            )).toInt()

        event.droppedFramesPerSecond = droppedFramesPerSecond
        // The second argument is the time in milliseconds since onStartVideoInitialization last
        // reset timeFromStart.
        logManager.send(event, System.currentTimeMillis() - timeFromStart)
        // The counter and window start are reset only after the event is handed to the manager, so
        // each send reports only the frames dropped since the previous send.
        droppedFramesSinceLastLog = 0
        lastLogTs = System.currentTimeMillis()
    }

    /**
     * Taken from the runtime class's simple name, so a subclass would log under its own name.
     */
    private val TAG: String by lazy { this::class.java.simpleName }

    private fun getVideoPositionMillis(currentPosition: Long): Long {
        // For a live video the position is the asset timestamp plus the player position, for
        // example 5000 plus 1200 gives 6200; the result is also stored in curVideoPositionMs.
        val millis = liveProgrammTs?.let {
            // lt = ts + tl, ts - время ассета
            val lt = it + currentPosition
            curVideoPositionMs.set(lt)
            lt
        } ?: run {
            // Without a live timestamp, negative positions are clamped to zero, so -3 becomes 0.
            val max = currentPosition.coerceAtLeast(0L)
            curVideoPositionMs.set(max)
            max
        }
        return millis
    }

    init {
        // The version is handed to the manager once, when the dispatcher is constructed, before
        // any event can be sent.
        logManager.setAppVersion(appVersion)

    }
}
