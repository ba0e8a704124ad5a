/*
 * Wraps one ExoPlayer for content and a second one, built lazily, for mp4 ads, gives the shared
 * surface to one of them according to STATE, and turns ExoPlayer callbacks into IRtPlayerListener
 * events. showVideo resets the per-video bookkeeping through stopCurrentVideo, builds a media
 * source for the stream's protocol, prepares it and starts a 500 ms main-thread ticker. The ticker
 * adds up watch time, reports progress and the buffered span, and fires the watch-time and
 * percentage milestones once per video. seekTo and selectQuality set a buffering reason and counts
 * only after the first ready state; these are handed out at the next ready state and then reset.
 * Quality and subtitle choices become DefaultTrackSelector overrides, and speed and play intent
 * are mirrored onto the cast while it is connected. release comes last: it drops pending ticks,
 * surfaces, players and listeners.
 */
package ru.renritec.rutubeplayer.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoSize
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.options.RtVideoCaptions
import ru.renritec.rutubeapi.network.vast.IVastAdEvents
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.upstream.RtBandwidthMeter
import ru.renritec.rutubeplayer.player.upstream.RtDownloadListener
import ru.renritec.rutubeplayer.ui.view.AspectRatioSurfaceLayout
import ru.renritec.rutubeplayer.ui.view.CuesCallback
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtStreamProtocol
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.RtVideoMode
import ru.renritec.tv.feature.legacyplayer.player.AdvertData as LegacyAdvertData
import ru.renritec.tv.feature.legacyplayer.player.RtVideoStreamSpec as LegacyVideoStreamSpec

/**
 * The mobile player's ExoPlayer wrapper, driven by RenritecPlayerController and the ad controllers.
 *
 * Two ExoPlayer instances share one [AspectRatioSurfaceLayout]: the content player and the player
 * of mp4 ads. [setState] decides which of them owns the surface; the content plays only in
 * [STATE.VIDEO]. Events go to the [IRtPlayerListener]s; the chromecast, when available and
 * connected, leads playback instead of the content player.
 *
 * The three instream-ad callbacks are kept for the instream ad SDK that serves the stream's
 * [AdvertData]; no served library in the tree drives them, so they are not called here.
 * DASH streams play without a DRM session: the spec's token is private to [RtVideoStreamSpec] and
 * the tree names no license server for this player.
 */
class RtPlayer(
    context: Context,
    @Suppress("UNUSED_PARAMETER") networkExecutor: RtNetworkExecutor,
    listeners: MutableList<IRtPlayerListener>,
    chromeCastAvailable: Boolean,
    private val onTracksAvailable: () -> Unit,
    @Suppress("unused") private val onInstreamAdPrepared: () -> Unit,
    @Suppress("unused") private val onInstreamAdStarted: () -> Unit,
    @Suppress("unused") private val onInstreamAdEnded: () -> Unit,
) {
    /**
     * EMPTY keeps both players off the surface, and it is the starting state.
     */
    enum class STATE { AD, VIDEO, EMPTY }

    private val appContext = context.applicationContext
    /**
     * A copy of the caller's list, so later changes to that list do not reach this player. Being
     * copy-on-write, it lets a listener be added or removed while an event is being dispatched.
     */
    private val listeners = CopyOnWriteArrayList(listeners)
    /**
     * Main-looper handler shared by both tickers; release removes every callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Passes chunk start and finish on to the listener list given to the constructor. The meter's
     * estimate is also read by getNetworkBitrateEstimate and handed to listeners at the ten-second
     * milestone.
     */
    private val bandwidthMeter = RtBandwidthMeter(object : RtDownloadListener {
        override fun onStartBufferingChunk(url: String) {
            listeners.forEach { it.onStartBufferingChunk(url) }
        }

        override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {
            listeners.forEach { it.onFinishBufferingChunk(bytesLoaded, url) }
        }
    })
    /**
     * Shared by selectQuality and selectSubtitle. Each clears only the overrides of its own track
     * type before setting a new one, so a choice of one type does not undo the other.
     */
    private val trackSelector = DefaultTrackSelector(appContext)
    /**
     * With noisy-audio handling on, ExoPlayer pauses by itself when audio becomes noisy;
     * VideoListener only reports that pause.
     */
    private val videoPlayer: ExoPlayer = ExoPlayer.Builder(appContext)
        .setTrackSelector(trackSelector)
        .setBandwidthMeter(bandwidthMeter)
        .setHandleAudioBecomingNoisy(true)
        .build()
    /**
     * Built on the first playAd and reused after that; it is null before then and again after
     * release.
     */
    private var adPlayer: ExoPlayer? = null
    private var adListeners: List<IVastAdEvents> = emptyList()
    /**
     * Makes onAdReadyForPlay fire once per playAd, even when the ad buffers and becomes ready
     * again.
     */
    private var adReadyReported = false

    /**
     * Null when casting is unavailable or the cast player could not be built, because runCatching
     * turns a constructor exception into null.
     */
    private val castPlayer: ChromeCastPlayer? =
        if (chromeCastAvailable) runCatching { ChromeCastPlayer(appContext) }.getOrNull() else null

    /**
     * Nothing plays and no player holds the surface until setState picks a state.
     */
    private var state = STATE.EMPTY
    private var surfaceLayout: AspectRatioSurfaceLayout? = null

    /**
     * Set by showVideo and cleared by stopCurrentVideo, so it is non-null exactly while a video is
     * open. Many methods use it as their "video open" test.
     */
    private var streamSpec: RtVideoStreamSpec? = null
    private var video: RtVideo? = null

    /** The content player's wish to play; it plays only while [STATE.VIDEO] is set. */
    @set:JvmName("assignVideoPlayWhenReady")
    var videoPlayWhenReady: Boolean = true
        set(value) {
            // Reapplied at once, so a change of intent reaches ExoPlayer or the cast without
            // waiting for a state change.
            field = value
            applyPlayWhenReady()
        }
    /**
     * Kept so that an ad player built later in playAd starts with the last requested intent.
     */
    private var adsPlayWhenReady = true

    /**
     * getAvailableQualities matches formats against its bitrate. An auto quality counts as no
     * manual choice.
     */
    private var lastSelectedVideoQuality: RtVideoQuality = RtVideoQuality.AUTO
    private var lastSelectedVideoSpeed: RtVideoSpeed = RtVideoSpeed.NORMAL
    /**
     * getAvailableSubs reports its langTitle as the selected entry.
     */
    internal var lastSelectedVideoSubtitle: RtVideoSub = RtVideoSub.subtitlesOff
    /**
     * Both this and onSubtitleFileError come from the latest selectSubtitle call; until that call,
     * cues and subtitle load errors are not passed on.
     */
    private var cuesCallback: CuesCallback? = null
    private var onSubtitleFileError: (() -> Unit)? = null

    /**
     * The cause of the current buffering: STARTING from showVideo, SEEK or QUALITY_CHANGE when set
     * after the first ready state, and BUFFER_EMPTY when buffering starts with no other cause. It
     * is reported and set back to NONE at each ready state.
     */
    private var bufferingReason = RtBufferingReason.NONE
    /**
     * This and the seek count are counted since the last ready state and passed to
     * onPlayerStateReadyForPlay. Example: two seeks and one quality change during one buffering
     * spell report 2 and 1.
     */
    private var qualityChangeCountDuringBuffering = 0
    private var seekCountDuringBuffering = 0
    /**
     * Becomes true at the first ready state of a video. Before that, a seek only marks
     * seekedBeforePrepared, and neither a seek nor a quality change touches the buffering reason.
     */
    private var wasReady = false
    /**
     * onTimelineChanged goes out once per video, at its first ready state.
     */
    private var timelineReported = false
    /**
     * onPlayerSetInitialTrack fires once per video, on the first non-empty tracks.
     */
    private var initialTrackReported = false
    /**
     * Read by seekToProgressBeforePrepared.
     */
    private var seekedBeforePrepared = false

    /**
     * Wall-clock time spent actually playing, summed tick by tick. Intervals while paused or
     * buffering are skipped because isPlaying is false then.
     */
    private var watchTimeMs = 0L
    /**
     * Time of the previous tick. showVideo resets it so that time before the video started does
     * not count.
     */
    private var lastTickMs = 0L
    /**
     * Milestone keys already fired for this video. The WATCH_* and PERCENT_* keys all differ, so
     * each milestone fires at most once.
     */
    private val reportedMilestones = HashSet<Int>()

    /**
     * Reposts itself every PROGRESS_INTERVAL_MS until removed. showVideo removes any pending post
     * before posting, so only one chain runs.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            onProgressTick()
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }
    /**
     * Same self-reposting pattern at AD_PROGRESS_INTERVAL_MS. playAd starts it; stopPlayingAd, an
     * ad error or release stops it.
     */
    private val adProgressTicker = object : Runnable {
        override fun run() {
            onAdProgressTick()
            handler.postDelayed(this, AD_PROGRESS_INTERVAL_MS)
        }
    }

    init {
        videoPlayer.addListener(VideoListener())
        videoPlayer.addAnalyticsListener(VideoAnalyticsListener())
        // Cast events come back through CastListener.
        castPlayer?.listener = CastListener()
        // Tells listeners whether a cast player could be built, then stamps the creation time.
        listeners.forEach { it.chromeCastIsInitialization(castPlayer != null) }
        listeners.forEach { it.onPlayerCreated(System.currentTimeMillis()) }
    }

    fun addListener(listener: IRtPlayerListener) {
        // Duplicates are ignored, so a listener gets each event once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: IRtPlayerListener) {
        listeners.remove(listener)
    }

    // region surface and state

    fun setState(newState: STATE) {
        // A call with the same state is ignored, so the surface is not detached and attached again
        // for nothing.
        if (state == newState) return
        state = newState
        // Surface first, then play intent, so in VIDEO the content is attached before it is
        // allowed to play.
        attachSurface()
        applyPlayWhenReady()
    }

    internal fun getSurfaceLayout(): AspectRatioSurfaceLayout? = surfaceLayout

    internal fun setSurfaceLayout(layout: AspectRatioSurfaceLayout?) {
        // Both players are detached from the old layout before the switch, so the old surface is
        // not left bound to either of them.
        AspectRatioSurfaceLayout.clearExoplayer(surfaceLayout, videoPlayer)
        adPlayer?.also { AspectRatioSurfaceLayout.clearExoplayer(surfaceLayout, it) }
        surfaceLayout = layout
        attachSurface()
    }

    /**
     * Gives the surface to at most one player per state. It returns quietly while no layout is
     * set, and setSurfaceLayout calls it again once a layout is set.
     */
    private fun attachSurface() {
        val layout = surfaceLayout ?: return
        when (state) {
            STATE.VIDEO -> {
                adPlayer?.also { AspectRatioSurfaceLayout.clearExoplayer(layout, it) }
                // The second argument is true only for DASH streams.
                layout.setToExoplayer(videoPlayer, streamSpec?.protocol == RtStreamProtocol.DASH)
                updateRatio(videoPlayer.videoSize)
            }
            STATE.AD -> {
                // Content is cleared first, so only the ad player holds the surface. If AD is set
                // before any ad player exists, the surface stays empty until playAd attaches one.
                AspectRatioSurfaceLayout.clearExoplayer(layout, videoPlayer)
                adPlayer?.also {
                    layout.setToExoplayer(it, false)
                    updateRatio(it.videoSize)
                }
            }
            STATE.EMPTY -> {
                AspectRatioSurfaceLayout.clearExoplayer(layout, videoPlayer)
                adPlayer?.also { AspectRatioSurfaceLayout.clearExoplayer(layout, it) }
            }
        }
    }

    /**
     * Width over height, scaled by the pixel aspect ratio. Example: 1920x1080 with a pixel ratio
     * of 1.0 gives about 1.78. Sizes with a zero side, as before the first frame, are ignored.
     */
    private fun updateRatio(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            surfaceLayout?.ratioWH = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        }
    }

    // endregion

    // region content playback

    fun showVideo(spec: RtVideoStreamSpec, video: RtVideo?) {
        // Clears the previous video's state and counters first, so nothing carries over to the new
        // one.
        stopCurrentVideo()
        this.streamSpec = spec
        this.video = video
        // The first buffering of the new video is reported with reason STARTING.
        bufferingReason = RtBufferingReason.STARTING
        if (spec.protocol == RtStreamProtocol.HLS) {
            listeners.forEach { it.onStartDownloadingHlsManifest() }
        }
        videoPlayer.setMediaSource(createMediaSource(spec))
        // The last chosen speed carries over from one video to the next.
        videoPlayer.playbackParameters = PlaybackParameters(lastSelectedVideoSpeed.coefficient.toFloat())
        videoPlayer.prepare()
        attachSurface()
        applyPlayWhenReady()
        // The cast is prepared with the same url and speed whenever it exists; applyPlayWhenReady
        // decides which side plays.
        castPlayer?.prepare(video, spec.url, lastSelectedVideoSpeed)
        // Resetting the tick time keeps the first tick from counting time before this video. The
        // ticker is removed before it is posted so that only one chain runs.
        lastTickMs = System.currentTimeMillis()
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
    }

    private fun createMediaSource(spec: RtVideoStreamSpec): MediaSource {
        // Redirects between http and https are followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val mediaItem = MediaItem.fromUri(spec.url)
        return when (spec.protocol) {
            RtStreamProtocol.HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            RtStreamProtocol.DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            // a web video plays in SurfaceWebView; its page is no media stream
            RtStreamProtocol.WEBVIEW -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
    }

    /**
     * Stops and clears the content player, resets every per-video field and clears the bandwidth
     * statistics. The surface, the state and the ad player are left as they are.
     */
    fun stopCurrentVideo() {
        handler.removeCallbacks(progressTicker)
        videoPlayer.stop()
        videoPlayer.clearMediaItems()
        streamSpec = null
        video = null
        bufferingReason = RtBufferingReason.NONE
        qualityChangeCountDuringBuffering = 0
        seekCountDuringBuffering = 0
        wasReady = false
        timelineReported = false
        initialTrackReported = false
        seekedBeforePrepared = false
        watchTimeMs = 0L
        reportedMilestones.clear()
        bandwidthMeter.clearStatistics()
    }

    /**
     * Pending ticks are removed first, so no callback reaches a released player; both players are
     * released and every listener is dropped.
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        AspectRatioSurfaceLayout.clearExoplayer(surfaceLayout, videoPlayer)
        adPlayer?.also { AspectRatioSurfaceLayout.clearExoplayer(surfaceLayout, it) }
        surfaceLayout = null
        videoPlayer.release()
        adPlayer?.release()
        adPlayer = null
        castPlayer?.release()
        listeners.clear()
    }

    /**
     * The property's JVM setter is named assignVideoPlayWhenReady, which leaves this name free for
     * this method.
     */
    fun setVideoPlayWhenReady(playWhenReady: Boolean) {
        videoPlayWhenReady = playWhenReady
    }

    /**
     * Content plays only when it is wanted and the state is VIDEO. While the cast leads, the local
     * player stays paused and the cast gets the decision. Example: intent true in state AD gives
     * false, so the content pauses under an ad.
     */
    private fun applyPlayWhenReady() {
        val play = videoPlayWhenReady && state == STATE.VIDEO
        if (isChromeCastLeading()) {
            videoPlayer.playWhenReady = false
            castPlayer?.playOrPause(play)
        } else {
            videoPlayer.playWhenReady = play
        }
    }

    /** -Long.MAX_VALUE is the controller's sentinel for the live edge. */
    fun seekTo(millis: Long) {
        // Before the first ready state a seek only records that a start position was applied.
        // After it, the seek marks the next buffering as SEEK and is counted.
        if (!wasReady) seekedBeforePrepared = true
        if (wasReady) {
            bufferingReason = RtBufferingReason.SEEK
            seekCountDuringBuffering++
        }
        // The live-edge value maps to ExoPlayer's default position; any other negative value is
        // clamped to 0.
        if (millis == -Long.MAX_VALUE) {
            videoPlayer.seekToDefaultPosition()
        } else {
            videoPlayer.seekTo(millis.coerceAtLeast(0L))
        }
        // The cast follows the position ExoPlayer reports after the seek.
        if (isChromeCastLeading()) castPlayer?.seekTo(videoPlayer.currentPosition)
        // Listeners get the requested value, sentinel included, not the clamped one.
        listeners.forEach { it.onSeekTo(millis) }
    }

    /** True when a start position was already applied before the first ready state of this video. */
    fun seekToProgressBeforePrepared(): Boolean = seekedBeforePrepared

    /**
     * Leading means a cast player exists and reports a connection.
     */
    fun isChromeCastLeading(): Boolean = castPlayer?.isConnected() == true

    /**
     * Null while no video is open.
     */
    fun getVideoHash(): String? = video?.videoHash

    fun getNetworkBitrateEstimate(): Long = bandwidthMeter.bitrateEstimate

    /** Null while no video is open. */
    fun getCurrentPosition(): Long? = if (streamSpec == null) null else videoPlayer.currentPosition

    /**
     * Null with no open video, with an empty timeline, or when the window has no start time.
     */
    fun getCurrentWindowStartTimeMs(): Long? {
        val timeline = videoPlayer.currentTimeline
        if (streamSpec == null || timeline.isEmpty) return null
        val window = timeline.getWindow(videoPlayer.currentMediaItemIndex, Timeline.Window())
        return window.windowStartTimeMs.takeIf { it != C.TIME_UNSET }
    }

    fun getVideoInfo(): RtVideoInfo? {
        val spec = streamSpec ?: return null
        // The auto entry is dropped, so the count is the number of real formats; it is null before
        // tracks are known.
        val qualities = getAvailableQualities()?.availableQualities?.filter { !it.auto }
        return RtVideoInfo(
            // The DRM token of the player-side spec is private to it and not copied.
            LegacyVideoStreamSpec(
                url = spec.url,
                protocol = spec.protocol,
                subtitles = spec.subtitles,
                advertData = spec.advertData?.let { LegacyAdvertData(it.adSdkPageId, it.adSdkCategoryId) },
            ),
            qualities?.size,
            qualities,
        )
    }

    /**
     * An unknown duration reads as 0. For HLS, liveDateTime is the playlist's date-time plus the
     * position, and a null from getDateTime leaves it null. bitrateEstimateKbps is always null
     * here.
     */
    fun getCurrentPlayInfo(): VideoPlaybackInfo {
        val duration = videoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        val position = videoPlayer.currentPosition
        val liveDateTime = (videoPlayer.currentManifest as? HlsManifest)
            ?.let { getDateTime(it.mediaPlaylist) }
            ?.let { it + position }
        return VideoPlaybackInfo(
            positionMs = position,
            durationMs = duration,
            liveDateTime = liveDateTime,
            playWhenReady = videoPlayWhenReady,
            watchTime = watchTimeMs,
            bitrateEstimateKbps = null,
            isAutoQuality = lastSelectedVideoQuality.auto,
            bufferingReason = bufferingReason,
            playerMode = when {
                // Any ExoPlayer state other than ready, idle and ended included, counts as
                // buffering.
                streamSpec == null -> RtVideoMode.NO_VIDEO
                videoPlayer.playbackState == Player.STATE_READY -> RtVideoMode.READY_FOR_PLAY
                else -> RtVideoMode.BUFFERING
            },
            bufferedPosition = videoPlayer.bufferedPosition,
            currentSpeed = lastSelectedVideoSpeed,
        )
    }

    /**
     * Watch time is added before the state check, so time during which ExoPlayer plays counts even
     * when no report goes out. Example: two ticks 500 ms apart while playing add 500 to
     * watchTimeMs.
     */
    private fun onProgressTick() {
        if (streamSpec == null) return
        val now = System.currentTimeMillis()
        if (videoPlayer.isPlaying) watchTimeMs += now - lastTickMs
        lastTickMs = now
        if (state != STATE.VIDEO || videoPlayer.playbackState != Player.STATE_READY) return

        val info = getCurrentPlayInfo()
        listeners.forEach { it.onProgressChanged(info) }
        // Positions become fractions of the duration. Example: at 30 s of 120 s with 60 s
        // buffered, the span runs from 0.25 to 0.5. It is skipped when the duration is unknown or
        // zero, which would otherwise divide by zero.
        if (info.durationMs > 0) {
            val duration = info.durationMs.toFloat()
            listeners.forEach {
                it.onCacheChanged(listOf(RtCacheSpan(info.positionMs / duration, videoPlayer.bufferedPosition / duration)))
            }
        }
        reportMilestones(info)
    }

    /**
     * Thresholds are checked on every tick, so progress that crosses several of them between ticks
     * fires each one on the same tick, lowest first. The last one fires at 0.99 rather than at the
     * exact end.
     */
    private fun reportMilestones(info: VideoPlaybackInfo) {
        val hash = video?.videoHash
        val channel = video?.author
        // The key is added first, so the action runs only the first time for this video;
        // stopCurrentVideo clears the set.
        fun once(key: Int, action: (IRtPlayerListener) -> Unit) {
            if (reportedMilestones.add(key)) listeners.forEach(action)
        }
        if (watchTimeMs >= 10_000L) once(WATCH_10_SEC) { it.onTenSecondsOfPlaying(bandwidthMeter) }
        if (watchTimeMs >= 30_000L) once(WATCH_30_SEC) { it.onThirtySecondsOfPlaying(hash, channel) }
        if (watchTimeMs >= 600_000L) once(WATCH_10_MIN) { it.onTenMinutesOfPlaying(hash) }
        // Percentage milestones need a known duration; watch-time milestones do not.
        if (info.durationMs <= 0) return
        val progress = info.progress
        if (progress >= 0.25f) once(PERCENT_25) { it.onVideoProgressPercent25(hash, channel) }
        if (progress >= 0.5f) once(PERCENT_50) { it.onVideoProgressPercent50(hash, channel) }
        if (progress >= 0.75f) once(PERCENT_75) { it.onVideoProgressPercent75(hash, channel) }
        if (progress >= 0.99f) once(PERCENT_100) { it.onVideoProgressPercent100(hash, channel) }
    }

    // endregion

    // region qualities, speeds, subtitles

    fun getLastSelectedVideoQuality(): RtVideoQuality = lastSelectedVideoQuality

    fun getLastSelectedVideoSpeed(): RtVideoSpeed = lastSelectedVideoSpeed

    /**
     * Auto first, then every video format with a bitrate, best first. The selected index is the
     * index of the format closest to the last manual choice, -1 for auto. Null before the tracks
     * are known.
     */
    fun getAvailableQualities(): RtQualitiesInfo? {
        // Null until ExoPlayer reports at least one video track group.
        val formats = videoFormats() ?: return null
        val qualities = mutableListOf(RtVideoQuality.AUTO)
        var selectedIndex = RtVideoQuality.AUTO_QUALITY_INDEX
        // The selected index counts formats in videoFormats order, not positions in the sorted
        // result. Example: a last manual choice of 1500000 bps against formats 3000000, 1400000
        // and 800000 picks index 1 (diff 100000).
        var lastDiff = Int.MAX_VALUE
        formats.forEachIndexed { index, format ->
            val diff = abs(lastSelectedVideoQuality.bitrate - format.bitrate)
            if (!lastSelectedVideoQuality.auto && diff < lastDiff) {
                lastDiff = diff
                selectedIndex = index
            }
            qualities.add(
                RtVideoQuality(
                    bitrate = format.bitrate,
                    heightPixel = format.height.takeIf { it != Format.NO_VALUE },
                    widthPixel = format.width.takeIf { it != Format.NO_VALUE },
                    index = index,
                    auto = false,
                    frameRate = format.frameRate.takeIf { it != Format.NO_VALUE.toFloat() } ?: 0f,
                )
            )
        }
        // Which entries distinct drops depends on RtVideoQuality's equality, and the order depends
        // on its compareTo.
        return RtQualitiesInfo(qualities.distinct().sorted(), selectedIndex)
    }

    /**
     * Flattens the formats of every video group and leaves out those with no positive bitrate,
     * NO_VALUE included.
     */
    private fun videoFormats(): List<Format>? {
        val groups = videoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
        if (groups.isEmpty()) return null
        return groups.flatMap { group -> (0 until group.length).map { group.getTrackFormat(it) } }
            .filter { it.bitrate > 0 }
    }

    fun selectQuality(quality: RtVideoQuality) {
        // The old list is captured before the change, for onQualityChanged.
        val old = getAvailableQualities()
        // Clearing the video overrides alone goes back to adaptive selection. A manual choice then
        // overrides to the first video track whose bitrate equals the chosen one. If no track
        // matches, no override is set, but lastSelectedVideoQuality still records the choice.
        val builder = trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        if (!quality.auto) {
            videoPlayer.currentTracks.groups
                .filter { it.type == C.TRACK_TYPE_VIDEO }
                .firstNotNullOfOrNull { group ->
                    (0 until group.length).firstOrNull { group.getTrackFormat(it).bitrate == quality.bitrate }
                        ?.let { TrackSelectionOverride(group.mediaTrackGroup, it) }
                }
                ?.also { builder.setOverrideForType(it) }
        }
        trackSelector.setParameters(builder)
        lastSelectedVideoQuality = quality
        // Only after the first ready state does a quality change set the buffering reason and get
        // counted.
        if (wasReady) {
            bufferingReason = RtBufferingReason.QUALITY_CHANGE
            qualityChangeCountDuringBuffering++
        }
        listeners.forEach { it.onQualityChanged(old, quality) }
    }

    /** The speed list is the same with or without casting, minus 0.25 on the cast. */
    fun getAvailableSpeeds(): RtSpeedInfo {
        // Every speed except 1.0 gets SPEED_INDEX_OFFSET plus a running index that starts at 1
        // locally and at 2 on the cast. Because the cast list lacks 0.25, a speed keeps the same
        // index in both lists. Example: 0.5 is 20002 and 1.25 is 20004 either way, and 1.0 is
        // always NORMAL.
        val castConnected = isChromeCastLeading()
        var index = if (castConnected) 2 else 1
        val speeds = if (castConnected) CAST_SPEEDS else SPEEDS
        val available = speeds.map { speed ->
            if (speed == 1.0) RtVideoSpeed.NORMAL else RtVideoSpeed(speed, SPEED_INDEX_OFFSET + index++, false)
        }
        // The selected entry is given by the last chosen speed's own index.
        return RtSpeedInfo(available, lastSelectedVideoSpeed.index)
    }

    fun selectSpeed(speed: RtVideoSpeed, manualSelection: Boolean = false) {
        // The speed is stored and applied locally in every case; the cast gets it only while it
        // leads. manualSelection only travels to the listeners.
        lastSelectedVideoSpeed = speed
        videoPlayer.playbackParameters = PlaybackParameters(speed.coefficient.toFloat())
        if (isChromeCastLeading()) castPlayer?.changeVideoSpeed(speed.coefficient)
        listeners.forEach { it.onSpeedChanged(speed, video?.videoHash, manualSelection) }
    }

    /**
     * "Off" first, then every supported text track of the stream whose format id is a caption id
     * of the options; the caption gives the file and the auto-generated flag.
     */
    fun getAvailableSubs(captions: List<RtVideoCaptions>?): RtSubsInfo {
        val subs = mutableListOf(RtVideoSub.subtitlesOff)
        videoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.forEach { group ->
            for (i in 0 until group.length) {
                if (!group.isTrackSupported(i)) continue
                val format = group.getTrackFormat(i)
                val subId = format.id?.toIntOrNull() ?: continue
                val groupId = group.mediaTrackIdWithoutGroupIndex().toIntOrNull() ?: continue
                val caption = captions?.firstOrNull { it.subId == subId }
                subs.add(
                    RtVideoSub(
                        langTitle = format.label.toString(),
                        file = caption?.file.toString(),
                        isAutogenerated = caption?.isAutogenerated ?: false,
                        code = format.language.toString(),
                        index = i,
                        mediaGroupId = groupId,
                    )
                )
            }
        }
        // The selection is reported by title, not by index.
        return RtSubsInfo(subs, lastSelectedVideoSubtitle.langTitle)
    }

    internal fun selectSubtitle(
        sub: RtVideoSub,
        manualSelection: Boolean,
        cuesCallback: CuesCallback,
        onSubtitleFileError: () -> Unit,
    ) {
        // The callbacks are stored before any check, so even a failed selection replaces the
        // previous ones.
        this.cuesCallback = cuesCallback
        this.onSubtitleFileError = onSubtitleFileError
        val previous = lastSelectedVideoSubtitle
        val builder = trackSelector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_TEXT)
        // NORMAL_SUB_INDEX marks the "off" entry.
        val enabled = sub.index != RtVideoSub.NORMAL_SUB_INDEX
        if (enabled) {
            val group = videoPlayer.currentTracks.groups.firstOrNull {
                it.type == C.TRACK_TYPE_TEXT && it.mediaTrackIdWithoutGroupIndex().toIntOrNull() == sub.mediaGroupId
            }
            // A group that no longer exists, or an index outside it, reports a file error and
            // leaves the track selection, the stored subtitle and the listeners untouched.
            if (group == null || sub.index >= group.length) {
                onSubtitleFileError()
                return
            }
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, sub.index))
        } else {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            // Turning subtitles off blanks the shown cues at once, since no further cues will
            // arrive.
            cuesCallback.onCues(emptyList(), videoPlayer.playbackState)
        }
        trackSelector.setParameters(builder)
        lastSelectedVideoSubtitle = sub
        listeners.forEach { it.onSubtitlesChanged(enabled, video?.videoHash, manualSelection, sub, previous) }
    }

    /** A text group id reads {idWithGroupIndex}:{index}; the part before the first ':' is kept. */
    private fun Tracks.Group.mediaTrackIdWithoutGroupIndex(): String =
        mediaTrackGroup.id.substringBefore(":")

    // endregion

    // region mp4 ads

    fun setAdsPlayWhenReady(playWhenReady: Boolean) {
        // Also stored for an ad player built later.
        adsPlayWhenReady = playWhenReady
        adPlayer?.playWhenReady = playWhenReady
    }

    /** Plays the ad file on the ad player; timeoutSeconds bounds the connect and read of the file. */
    fun playAd(url: String, timeoutSeconds: Float, listeners: List<IVastAdEvents>) {
        // Any earlier ad is stopped first, which also drops its listeners and its ticker.
        stopPlayingAd()
        adListeners = listeners
        adReadyReported = false
        // Example: 2.5 s gives 2500 ms for both connect and read; 0 or less falls back to
        // DEFAULT_AD_TIMEOUT_MS.
        val timeoutMs = if (timeoutSeconds > 0f) (timeoutSeconds * 1000).toInt() else DEFAULT_AD_TIMEOUT_MS
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(timeoutMs)
            .setReadTimeoutMs(timeoutMs)
            .setAllowCrossProtocolRedirects(true)
        // The ad player is built once and gets its listener only at that point; later calls reuse
        // it.
        val player = adPlayer ?: ExoPlayer.Builder(appContext).build().also {
            it.addListener(AdListener())
            adPlayer = it
        }
        player.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url)))
        player.playWhenReady = adsPlayWhenReady
        player.prepare()
        // The ad player gets the surface here only if the state is already AD; otherwise a later
        // setState(AD) attaches it.
        attachSurface()
        handler.removeCallbacks(adProgressTicker)
        handler.post(adProgressTicker)
    }

    /**
     * The ad player is kept for reuse; only release frees it.
     */
    fun stopPlayingAd() {
        handler.removeCallbacks(adProgressTicker)
        adListeners = emptyList()
        adPlayer?.also {
            it.stop()
            it.clearMediaItems()
        }
    }

    private fun onAdProgressTick() {
        val player = adPlayer ?: return
        // Reports go out only when the ad is ready or ended and its duration is known. At the end
        // the position is pinned to the duration, so the last report reads complete. The buffered
        // percentage goes out as a 0..1 fraction.
        if (player.playbackState != Player.STATE_READY && player.playbackState != Player.STATE_ENDED) return
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: return
        val position = if (player.playbackState == Player.STATE_ENDED) duration else player.currentPosition
        adListeners.forEach { it.onBufferingProgress(player.bufferedPercentage / 100f) }
        adListeners.forEach { it.onAdProgress(position, duration) }
    }

    private inner class AdListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY && !adReadyReported) {
                adReadyReported = true
                adListeners.forEach { it.onAdReadyForPlay() }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (state == STATE.AD) updateRatio(videoSize)
        }

        override fun onPlayerError(error: PlaybackException) {
            // The cause is passed on when it is an Exception, otherwise the PlaybackException
            // itself. The ad ticker stops, but the ad player is not stopped here.
            val cause = error.cause as? Exception ?: error
            val events = adListeners
            handler.removeCallbacks(adProgressTicker)
            events.forEach { it.onErrorLoading(cause) }
        }
    }

    // endregion

    private inner class VideoListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Ignored while no video is open.
            if (streamSpec == null) return
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // Buffering after the first ready state with no seek or quality change behind
                    // it is reported as BUFFER_EMPTY. Before the first ready state the reason
                    // stays STARTING.
                    if (wasReady && bufferingReason == RtBufferingReason.NONE) {
                        bufferingReason = RtBufferingReason.BUFFER_EMPTY
                    }
                    val info = getCurrentPlayInfo()
                    listeners.forEach { it.onPlayerStateBuffering(info, bufferingReason) }
                }
                Player.STATE_READY -> {
                    // The timeline goes out before the ready event, so listeners already have the
                    // duration and bitrates when it arrives.
                    if (!timelineReported) {
                        timelineReported = true
                        reportTimeline()
                    }
                    wasReady = true
                    val info = getCurrentPlayInfo()
                    listeners.forEach {
                        it.onPlayerStateReadyForPlay(
                            info,
                            bufferingReason,
                            qualityChangeCountDuringBuffering,
                            seekCountDuringBuffering,
                            lastSelectedVideoQuality,
                        )
                    }
                    // Reset after reporting, so each reason and its counts belong to one buffering
                    // spell.
                    bufferingReason = RtBufferingReason.NONE
                    qualityChangeCountDuringBuffering = 0
                    seekCountDuringBuffering = 0
                }
                Player.STATE_ENDED -> {
                    val duration = videoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: 0L
                    listeners.forEach { it.onPlayerStateEnded(videoPlayer.currentPosition, duration) }
                }
                else -> Unit
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Only the pause caused by noisy audio is reported.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
                listeners.forEach { it.onAudioBecomingNoisy() }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            // onTracksAvailable runs on every non-empty change, not only the first, so the quality
            // and subtitle lists can be rebuilt.
            if (streamSpec == null || tracks.isEmpty) return
            if (!initialTrackReported) {
                initialTrackReported = true
                listeners.forEach { it.onPlayerSetInitialTrack() }
            }
            onTracksAvailable()
        }

        override fun onRenderedFirstFrame() {
            listeners.forEach { it.onRenderedFirstFrame() }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Only the player that owns the surface may change its ratio.
            if (state == STATE.VIDEO) updateRatio(videoSize)
        }

        override fun onCues(cueGroup: CueGroup) {
            // Cues go, with the playback state, to the callback from the latest selectSubtitle.
            cuesCallback?.onCues(cueGroup.cues, videoPlayer.playbackState)
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            listeners.forEach { it.onVolumeChanged(volume) }
        }

        override fun onPlayerError(error: PlaybackException) {
            val spec = streamSpec
            // A response code appears only for HTTP status errors. The url is the failing
            // request's, or else the stream url, and the server is that url's host.
            val responseCode = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
            val url = (error.cause as? HttpDataSource.HttpDataSourceException)?.dataSpec?.uri?.toString() ?: spec?.url
            val details = RtProblemDetails(url = url, videoServer = url?.let { Uri.parse(it).host }, responseCode = responseCode)
            val info = getCurrentPlayInfo()
            listeners.forEach { it.onSourceError(error.errorCode, error.message, error, info, details) }
        }
    }

    private fun reportTimeline() {
        // Sends the duration (0 when unknown), the bitrates of all video formats, the current
        // format's bitrate (0 when unknown) and the stream's host.
        val duration = videoPlayer.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        val bitrates = videoFormats()?.map { it.bitrate }
        val bitrate = videoPlayer.videoFormat?.bitrate?.takeIf { it != Format.NO_VALUE } ?: 0
        val edge = streamSpec?.url?.let { Uri.parse(it).host }.orEmpty()
        // The tree gives no source for the "dive" value of the log; it stays empty.
        listeners.forEach { it.onTimelineChanged(duration, bitrate, bitrates, edge, "") }
    }

    private inner class VideoAnalyticsListener : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?,
        ) {
            listeners.forEach {
                // Every input format change is reported, together with whether auto quality is on.
                it.onTrackSelected(format.bitrate, lastSelectedVideoQuality.auto, format.width, format.height)
            }
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) {
            // Only text loads count as subtitle file errors; other load errors are ignored here.
            if (mediaLoadData.trackType == C.TRACK_TYPE_TEXT) onSubtitleFileError?.invoke()
        }
    }

    private inner class CastListener : ChromeCastPlayer.EventListener {
        /**
         * Lets the cast read the local position, which is null while no video is open.
         */
        override val posiotion: Long?
            get() = getCurrentPosition()

        override fun onUpdatePosition(positionMs: Long, durationMs: Long) {
            // A local snapshot with the cast's position and duration put in place of the local
            // ones.
            val info = getCurrentPlayInfo().copy(positionMs = positionMs, durationMs = durationMs)
            listeners.forEach { it.onProgressChanged(info) }
        }

        override fun onStopCast(positionMs: Long) {
            // Local playback resumes where the cast stopped. The play intent is then applied
            // locally or to the cast, as isChromeCastLeading now says.
            videoPlayer.seekTo(positionMs)
            applyPlayWhenReady()
            listeners.forEach { it.onPlayerCastVideoState(true) }
        }

        override fun startCast() {
            // Local playback pauses while the cast takes over.
            videoPlayer.playWhenReady = false
            listeners.forEach { it.onChromeCastStartPlaying() }
            listeners.forEach { it.onPlayerCastVideoState(false) }
        }

        /** The receiver's own play/pause; the controller's states stay the source of truth. */
        override fun playOrPause(value: Boolean) = Unit
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
        private const val AD_PROGRESS_INTERVAL_MS = 200L
        private const val DEFAULT_AD_TIMEOUT_MS = 8000
        private const val SPEED_INDEX_OFFSET = 20000
        private val SPEEDS = listOf(0.25, 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)
        private val CAST_SPEEDS = listOf(0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0)

        /**
         * The milestone keys share one set with the percentage keys, so all of them must differ: 1
         * to 3 here against 25 to 100.
         */
        private const val WATCH_10_SEC = 1
        private const val WATCH_30_SEC = 2
        private const val WATCH_10_MIN = 3
        private const val PERCENT_25 = 25
        private const val PERCENT_50 = 50
        private const val PERCENT_75 = 75
        private const val PERCENT_100 = 100
    }
}
