/*
 * Turns player callbacks and app foreground/background changes into analytics events, which go out
 * through the IAnalyticsManager that Koin injects. Most callbacks send one event at once, built
 * from their arguments plus the user id and install id. Playback statistics have a lifecycle
 * instead. Downloading the HLS manifest creates an RtVideoStats, and the buffering, chunk and
 * error callbacks add to it. Stopping the video or moving the app to the background turns it into
 * one summary event. Stopping also discards the stats and the last seek position. A flag saved in
 * AppPrefs lets the first 30-second playback be reported under its own event name.
 */
package ru.renritec.rutubecore.manager.analytics

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.PlayerEvent.BackGroundPlayerReturnEvent
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.PlayerEvent.BackgroundPlayerExitEvent
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.PlayerEvent.PlayVideoEndScreenEvent
import ru.renritec.rutubecore.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.player.log.RtBufferingInfo
import ru.renritec.rutubeplayer.player.log.RtVideoStats

/**
 * Acts both as a player listener and as a ForegroundBackgroundTracker listener. Only the
 * dependencies in the constructor are passed in; the preferences and the analytics manager come
 * from Koin when they are first used.
 */
class AnalyticsLogger(
    private val context: Context,
    backgroundTracker: ForegroundBackgroundTracker,
    private val authorizationManager: AuthorizationManager
) : IPlayerEmptyListener(), ForegroundBackgroundTracker.Listener, KoinComponent {

    /**
     * Looked up from the context on the first call to getConnectionType and reused on later calls.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Assigned from outside. It is read only in onBecomeBackground, to get the current position
     * when the stats have none yet.
     */
    var playerController: RenritecPlayerPlaylistController? = null
    /**
     * Set on every seek and cleared when the current video stops. While it is null, the viewed
     * duration after a seek is measured from position 0.
     */
    private var lastSeektoMillis: Long? = null
    /**
     * AppPrefs, resolved lazily by Koin. It holds the saved first-30-seconds flag.
     */
    private val prefs by inject<AppPrefs>()
    /**
     * Every event in this class is sent through this manager. Its userIdString and installIdString
     * supply most "user_id" and "cid" values.
     */
    internal val mainAppAnalyticsManager by inject<IAnalyticsManager>()

    /**
     * Holds the last 20 characters of the URL of the chunk being downloaded, or "none" once that
     * chunk has finished.
     */
    private var currentDownloadingChunk: String = "none"

    /**
     * The tracker calls onBecomeForeground and onBecomeBackground on this object from the moment
     * it is constructed.
     */
    init {
        backgroundTracker.addListener(this)
    }

    /**
     * Non-null only between onStartDownloadingHlsManifest and onStopCurrentVideo. While it is
     * null, the buffering, error and load-failure callbacks record nothing.
     */
    private var videoStats: RtVideoStats? = null

    /**
     * Sent as the "reason" parameter, using its name, so that the one "background" stats event can
     * show which path sent it.
     */
    enum class VIDEO_STATS_SEND_REASON {
        VIDEO_END,
        BACKGROUND
    }

    private var playVideoSource: String? = null

    /**
     * Read once from AppPrefs at construction. After that it is changed only through
     * setFirstPlayerStart30sec.
     */
    private var firstPlayerStart30sec = prefs.firstPlayerStart30sec

    /**
     * Writes the value both to memory and to AppPrefs, so the first-30-seconds event stays
     * reported across restarts of the app.
     */
    private fun setFirstPlayerStart30sec(value: Boolean) {
        firstPlayerStart30sec = value
        prefs.firstPlayerStart30sec = value
    }

    private val sentPercentsActions: MutableList<AnalyticsActions> = mutableListOf()

    /**
     * Puts a rate in KB/s into a text bucket. Values below 1000 use steps of 50, so 730 gives
     * "700-750". Values from 1000 to 8000 use steps of 500, so 2300 gives "2000-2500" and exactly
     * 8000 gives "8000-8500". Anything above 8000 gives ">8000". Integer division truncates toward
     * zero, so small negative input also lands in "0-50".
     */
    private fun bandwidthToGroup(KBps: Int): String {
        return when {
            KBps > 8000 -> ">8000"
            KBps < 1000 -> (KBps / 50 * 50).let { "$it-${it + 50}" }
            else -> (KBps / 500 * 500).let { "$it-${it + 500}" }
        }
    }

    /**
     * Groups whole seconds. Below 60 it uses 10-second buckets, so 37 gives "30 - 40 sec". From 60
     * to 299 it uses whole minutes, so 150 gives "2 - 3 min". Any value of 300 or more gives "> 5
     * min". Negative input falls into the first branch: -15 gives "-10 - 0 sec".
     */
    private fun viewedDurationGroup(seconds: Int): String {
        return when {
            seconds < 60 -> (seconds / 10 * 10).let { "$it - ${it + 10} sec" }
            seconds < 300 -> (seconds / 60).let { "$it - ${it + 1} min" }
            else -> "> 5 min"
        }
    }

    /**
     * Calls SharedPrefs.getInstance on every access rather than keeping a reference.
     */
    private val prefsFactory: SharedPrefs
        get() = SharedPrefs.getInstance(context)

    private val installGuid: String
        get() = prefsFactory.installUUID

    /**
     * Reports "3G" when a mobile network is connected or connecting, and "WiFi" otherwise if WiFi
     * is. Mobile is tested first, so when both are up the result is "3G". When neither is up it
     * reports "unknown". Any exception while looking up the service or the network info gives
     * "error".
     */
    private fun getConnectionType(): String {
        val isMobile: Boolean
        val isWiFi: Boolean

        try {
            if (connectivityManager == null) {
                connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            isMobile =
                connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnectedOrConnecting
                    ?: false
            isWiFi =
                connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting
                    ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return "error"
        }

        return when {
            isMobile -> "3G"
            isWiFi -> "WiFi"
            else -> "unknown"
        }
    }

    /**
     * Starts a fresh stats object for each manifest load. Any stats left from earlier are dropped
     * without being sent.
     */
    override fun onStartDownloadingHlsManifest() {
        videoStats = RtVideoStats()
    }

    /**
     * The chunk counter grows only while stats exist. The chunk suffix is updated whether or not
     * they do.
     */
    override fun onStartBufferingChunk(url: String) {
        videoStats?.let {
            it.startedChunks = it.startedChunks + 1
        }
        // A URL of 20 characters or fewer leaves the previous value in currentDownloadingChunk.
        if (url.length > 20) {
            currentDownloadingChunk = url.substring(url.length - 20)
        }
    }

    /**
     * Only resets the current chunk marker. The loaded bytes are not added to the stats.
     */
    override fun onFinishBufferingChunk(
        bytesLoaded: Long,
        url: String
    ) {
        currentDownloadingChunk = "none"
    }

    /**
     * Each buffering start is saved with the playback position and its reason.
     * sendVideoPlayedStats later groups these entries by reason.
     */
    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        videoStats?.buffers?.add(
            RtBufferingInfo(
                playbackInfo.positionMs,
                null,
                bufferingReason
            )
        )
    }

    /**
     * Counts failed load attempts for the HLS load error count in the stats event. It assumes the
     * counter in RtVideoStats is already non-null.
     */
    override fun onResourceLoadTryFailed(
        url: String,
        bitrate: Int,
        loadDurationMs: Long,
        bytesLoaded: Long,
        error: IOException?
    ) {
        videoStats?.let {
            it.resourcesLoadTryFailedCount = it.resourcesLoadTryFailedCount!! + 1
            error?.localizedMessage
        }
    }

    /**
     * Counts source errors for "errorCount". It returns Unit whether or not stats exist.
     */
    override fun onSourceError(
        error: Int,
        message: String?,
        exception: java.lang.Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) = videoStats?.let {
        it.errorsCount = it.errorsCount!! + 1
    } ?: Unit

    override fun onBecomeForeground() {}

    /**
     * Saves the bitrate, the position and the auto-quality flag into the stats first, then sends
     * them with reason VIDEO_END, then clears them. The bitrate estimate arrives in kbit/s and is
     * divided by 8 to give KB/s: 4000 becomes 500, and a missing estimate becomes 0.
     */
    override fun onStopCurrentVideo(
        playerPosition: VideoPlaybackInfo,
        videoInfo: RtVideoInfo?
    ) = videoStats?.apply {
        bandwidthKBpsExo = (playerPosition.bitrateEstimateKbps?.toInt() ?: 0) / 8
        videoPlaybackInfo = playerPosition
        isAutoQuality = playerPosition.isAutoQuality
        sendVideoPlayedStats(videoStats!!, VIDEO_STATS_SEND_REASON.VIDEO_END)
        videoStats = null
    }.let { lastSeektoMillis = null } ?: Unit

    override fun onSeekTo(millis: Long) {
        lastSeektoMillis = millis
    }

    /**
     * Sends the current stats with reason BACKGROUND but leaves them in place. A later stop
     * therefore sends the same stats again, with reason VIDEO_END.
     */
    override fun onBecomeBackground() {
        videoStats?.let {
            // Backgrounding can happen before any stop, when no position has been saved yet. In
            // that case the position is taken from the controller so the send is not skipped.
            if (it.videoPlaybackInfo == null) {
                videoStats?.videoPlaybackInfo = playerController?.currentPlayInfo
            }
            sendVideoPlayedStats(videoStats!!, VIDEO_STATS_SEND_REASON.BACKGROUND)
        }
    }

    /**
     * Builds the summary event, named "background" whatever the reason. It sends nothing when
     * there is no playback info or the reported duration is 0.
     */
    private fun sendVideoPlayedStats(stats: RtVideoStats, reason: VIDEO_STATS_SEND_REASON) {
        if (stats.videoPlaybackInfo == null) return
        if (stats.videoPlaybackInfo!!.durationMs == 0L) return

        val videoPosition = stats.videoPlaybackInfo!!.positionMs
        // Counts how far playback got after the last seek. For example, position 95000 ms with a
        // seek to 20000 gives 75000 ms. That is 75 s, which falls in the "1 - 2 min" group.
        val viewedDurationAfterSeekMs = videoPosition - (lastSeektoMillis ?: 0L)
        // Buffering entries are split into four groups by reason, and each group gives a summed
        // duration and a count. An entry with any other reason is left out of every group.
        val bufferingEventPositionLastFirstReason =
            stats.buffers.filter { it.reason == RtBufferingReason.BUFFER_EMPTY }
        val bufferingEmptySeconds =
            bufferingEventPositionLastFirstReason.sumOf { it.durationSeconds() }

        val bufferingEventsFirstStart =
            stats.buffers.filter { it.reason == RtBufferingReason.STARTING }
        val bufferingStartSeconds = bufferingEventsFirstStart.sumOf { it.durationSeconds() }

        val bufferingEventsSeek = stats.buffers.filter { it.reason == RtBufferingReason.SEEK }
        val bufferingSeekSeconds = bufferingEventsSeek.sumOf { it.durationSeconds() }

        val bufferingEventsQualityChange =
            stats.buffers.filter { it.reason == RtBufferingReason.QUALITY_CHANGE }
        val bufferingQualityChangeSeconds =
            bufferingEventsQualityChange.sumOf { it.durationSeconds() }

        // Every value is turned into text. Group values and raw values are sent side by side, and
        // the two rate groups get "KB/s" appended.
        val map = mutableMapOf(
            "bufferizeEmptySeconds" to "$bufferingEmptySeconds",
            "bufferizeStartSeconds" to "$bufferingStartSeconds",
            "bufferizeSeekSeconds" to "$bufferingSeekSeconds",
            "bufferizeQualityChangeSeconds" to "$bufferingQualityChangeSeconds",
            "bufferizeEmptyCount" to "${bufferingEventPositionLastFirstReason.size}",
            "bufferizeStartCount" to "${bufferingEventsFirstStart.size}",
            "bufferizeSeekCount" to "${bufferingEventsSeek.size}",
            "bufferizeQualityChangeCount" to "${bufferingEventsQualityChange.size}",
            "viewedDurationGroupAfterSeek" to viewedDurationGroup((viewedDurationAfterSeekMs / 1000).toInt()),
            "exoBandwidthGroup" to "${bandwidthToGroup(stats.bandwidthKBpsExo)}KB/s",
            "exoBandwidthKBps" to "${stats.bandwidthKBpsExo}",
            "lastByterateGroup" to "${bandwidthToGroup(stats.lastByterateKBps)}KB/s",
            "lastByterateKBps" to "${stats.lastByterateKBps}",
            "qualityChangedCount" to "${stats.qualitiesChangeCount}",
            "errorCount" to "${stats.errorsCount}",
            "hlsLoadErrorCount" to "${stats.resourcesLoadTryFailedCount}",
            "isAuto" to "${stats.isAutoQuality}",
            "connectionType" to getConnectionType(),
            "installID" to prefsFactory.installUUID,
            "sessionID" to prefsFactory.sessionUUID,
            "reason" to reason.name,
            "startedChunks" to "${stats.startedChunks}",
            "user_id" to mainAppAnalyticsManager.userIdString,
            "cid" to mainAppAnalyticsManager.installIdString,
        )

        mainAppAnalyticsManager.sendEvent(
            AEvent(
                "background",
                params = map.toMap()
            )
        )
    }

    /**
     * When nobody is logged in, the user id is sent as 0. The cid comes from the install UUID
     * stored in SharedPrefs.
     */
    override fun onTenMinutesOfPlaying(videoHash: String?) {
        val user = authorizationManager.getAuthorizedUser()?.userId ?: 0L
        mainAppAnalyticsManager.sendEvent(
            AEvent(
                actionName = "player_start_10min",
                params = mapOf(
                    "user_id" to user.toString(),
                    "cid" to installGuid,
                    "video_id" to (videoHash ?: "")
                )
            )
        )
    }

    /**
     * Only the first 30-second playback ever recorded sends "first_player_start_30sec", and that
     * first one sends nothing else. Every later one sends "player_start_30sec".
     */
    override fun onThirtySecondsOfPlaying(videoHash: String?, channelName: String?) {
        val user = authorizationManager.getAuthorizedUser()?.userId ?: 0L
        // The flag is saved before the event is sent. If sending throws, the first-time event is
        // still not repeated.
        if (!firstPlayerStart30sec) {
            setFirstPlayerStart30sec(true)
            mainAppAnalyticsManager.sendEvent(
                AEvent(
                    actionName = "first_player_start_30sec",
                    params = mapOf(
                        "user_id" to user.toString(),
                        "cid" to installGuid,
                        "video_id" to (videoHash ?: "")
                    )
                )
            )
        } else {
            mainAppAnalyticsManager.sendEvent(
                AEvent(
                    actionName = "player_start_30sec",
                    params = mapOf(
                        "user_id" to user.toString(),
                        "cid" to installGuid,
                        "video_id" to (videoHash ?: "")
                    )
                )
            )
        }
    }

    override fun onVideoProgressPercent25(videoId: String?, channelName: String?) {}

    override fun onVideoProgressPercent50(videoId: String?, channelName: String?) {}

    override fun onVideoProgressPercent75(videoId: String?, channelName: String?) {}

    override fun onVideoProgressPercent100(videoId: String?, channelName: String?) {}

    /**
     * A hidden player sends a "background_player" event with action "start", using the
     * default-values send. A visible player sends the return event, which includes the watch time
     * and the background time.
     */
    override fun onPlayerVisibilityChanged(
        isVisible: Boolean,
        isPausedByUser: Boolean,
        canPlayInBackground: Boolean,
        videoHash: String?,
        eventTime: Long?,
        watchTime: Long,
        backgroundTime: Long
    ) {
        with(mainAppAnalyticsManager) {
            if (!isVisible) {
                sendEventWithDefaultValues(
                    AEvent(
                        "background_player",
                        params = mapOf(
                            "video_id" to (videoHash ?: ""),
                            "action" to "start",
                            "event_time" to "$eventTime",
                            "type" to "BG"
                        )
                    )
                )
            } else {
                sendEvent(
                    BackGroundPlayerReturnEvent(
                        userIdString,
                        installIdString,
                        videoHash,
                        eventTime,
                        watchTime,
                        backgroundTime,
                        BackGroundPlayerReturnEvent.PlayerType.BG
                    )
                )
            }
        }
    }

    /**
     * Sends only for taps in background mode. The action describes the state before the tap: if
     * the video was playing, the tap is recorded as "tap_pause".
     */
    override fun onPlayButtonClicked(
        isPlaying: Boolean,
        videoHash: String?,
        fromBackground: Boolean,
    ) {
        if (!fromBackground) return
        mainAppAnalyticsManager.sendEventWithDefaultValues(
            AEvent(
                actionName = "background_player",
                params = mapOf(
                    "video_id" to (videoHash ?: ""),
                    "action" to if (isPlaying) "tap_pause" else "tap_play"
                )
            )
        )
    }

    /**
     * Rewind taps are reported only in background mode, with the direction of the tap as the
     * action.
     */
    override fun onRewindButtonClick(
        backgroundMode: Boolean,
        videoHash: String?,
        forward: Boolean
    ) {
        if (backgroundMode) {
            mainAppAnalyticsManager.sendEventWithDefaultValues(
                AEvent(
                    actionName = "background_player",
                    params = mapOf(
                        "video_id" to (videoHash ?: ""),
                        "action" to if (forward) "rewind_forward" else "rewind_back"
                    )
                )
            )
        }
    }

    /**
     * When the app is killed while a video plays, the exit state is BACKGROUND and the video
     * details are sent. Otherwise the state is APP and the video, watch time and background time
     * are all null.
     */
    override fun onAppKilledFromBackground(
        isVideoPlaying: Boolean,
        isInPipMode: Boolean,
        videoHash: String?,
        watchTime: Long?,
        backgroundTime: Long?
    ) {
        with(mainAppAnalyticsManager) {
            val event = if (isVideoPlaying) {
                BackgroundPlayerExitEvent(
                    userIdString,
                    installIdString,
                    BackgroundPlayerExitEvent.State.BACKGROUND,
                    videoHash,
                    watchTime,
                    backgroundTime
                )
            } else {
                BackgroundPlayerExitEvent(
                    userIdString,
                    installIdString,
                    BackgroundPlayerExitEvent.State.APP,
                    null,
                    null,
                    null
                )
            }
            sendEvent(event)
        }
    }

    /**
     * Each new video clears the list of progress actions already recorded.
     */
    override fun onStartVideoInitialization(video: RtVideo) {
        sentPercentsActions.clear()
    }

    override fun onPauseClick(videoHash: String?) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    AnalyticsActions.PLAYER_PAUSE.getAction(),
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoHash ?: "")
                    )
                )
            )
        }
    }

    override fun onPlayClick(videoHash: String?) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    AnalyticsActions.PLAYER_PLAY.getAction(),
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoHash ?: "")
                    )
                )
            )
        }
    }

    /**
     * Only the target second is sent, as "interval". If it is null, the string template writes
     * "null".
     */
    override fun onProgressIndicatorDragging(
        videoHash: String?,
        fromSecond: Long?,
        toSeconds: Long?,
        isRewindBack: Boolean
    ) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    AnalyticsActions.PLAYER_TIMELINE.getAction(),
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoHash ?: ""),
                        "action" to if (isRewindBack) "back" else "forward",
                        "interval" to "${toSeconds}"
                    )
                )
            )
        }
    }

    /**
     * An automatic quality is named "Auto". A fixed quality is named by its height, for example
     * "720p".
     */
    private fun analyticsQualityName(quality: RtVideoQuality?) = quality?.let {
        if (quality.auto) "Auto" else "${quality.heightPixel}p"
    } ?: "${quality?.heightPixel}p"

    /**
     * The old quality is the entry at selectedIndex in the list of available qualities. getOrNull
     * gives null when the index is out of range or the list is empty.
     */
    override fun onQualityChanged(oldQuality: RtQualitiesInfo?, newQuality: RtVideoQuality?) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_quality",
                    params = mapOf(
                        "NewQuality" to analyticsQualityName(newQuality),
                        "OldQuality" to analyticsQualityName(
                            oldQuality?.let {
                                it.availableQualities?.getOrNull(it.selectedIndex)
                            }
                        )
                    )
                )
            )
        }
    }

    /**
     * Speed changes that the player makes itself are ignored. Only changes made by the user are
     * sent.
     */
    override fun onSpeedChanged(speed: RtVideoSpeed, videoHash: String?, byUser: Boolean) {
        if (!byUser) return
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_speed",
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoHash ?: ""),
                        "speed" to "${speed.coefficient}"
                    )
                )
            )
        }
    }

    override fun onSubtitlesChanged(
        subtitlesEnabled: Boolean,
        videoHash: String?,
        byUser: Boolean,
        selectedSubtitle: RtVideoSub,
        lastSelectedSubtitle: RtVideoSub
    ) {
        // As with speed, only changes made by the user are sent. The action is "on" or "off"
        // depending on whether subtitles are now enabled.
        if (!byUser) return
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_speed",
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoHash ?: ""),
                        "action" to if (subtitlesEnabled) "on" else "off"
                    )
                )
            )
        }
    }

    override fun onCloseButtonClick(videoId: String?) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_pip_close",
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "video_id" to (videoId ?: "")
                    )
                )
            )
        }
    }

    /**
     * The argument is the mode before the change. Leaving fullscreen sends "PlayerMinimizeTapped",
     * and entering it sends "player_fullscreen". A null value sends nothing.
     */
    override fun onFullScreenChanged(oldFullScreenMode: Boolean?, videoId: String?) {
        if (oldFullScreenMode == true) {
            with(mainAppAnalyticsManager) {
                sendEvent(
                    AEvent(
                        "PlayerMinimizeTapped",
                        params = mapOf(
                            "user_id" to userIdString,
                            "cid" to installIdString,
                            "video_id" to (videoId ?: "")
                        )
                    )
                )
            }
        }
        if (oldFullScreenMode == false) {
            with(mainAppAnalyticsManager) {
                sendEvent(
                    AEvent(
                        "player_fullscreen",
                        params = mapOf(
                            "user_id" to userIdString,
                            "cid" to installIdString,
                            "video_id" to (videoId ?: "")
                        )
                    )
                )
            }
        }
    }

    /**
     * Records "player_next" as the source of playback and sends the ids of the current and the
     * next video.
     */
    override fun onNextVideoClick(
        currentVideoId: String?,
        nextVideoId: String?,
    ) {
        playVideoSource = "player_next"
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_next",
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "current_video" to (currentVideoId ?: ""),
                        "next_video" to (nextVideoId ?: "")
                    )
                )
            )
        }
    }

    /**
     * Mirrors onNextVideoClick, but the other video's id is sent under "prev_video_id".
     */
    override fun onPreviousVideoClick(
        currentVideoId: String?,
        prevVideoId: String?,
    ) {
        playVideoSource = "player_prev"
        with(mainAppAnalyticsManager) {
            sendEvent(
                AEvent(
                    "player_prev",
                    params = mapOf(
                        "user_id" to userIdString,
                        "cid" to installIdString,
                        "current_video" to (currentVideoId ?: ""),
                        "prev_video_id" to (prevVideoId ?: "")
                    )
                )
            )
        }
    }

    /**
     * Shown, next-clicked and canceled all send the same end-screen event type. Only the action
     * differs: SHOW, NEXT or CANCEL.
     */
    override fun onEndVideoScreenShowed(
        currentVideoId: String?,
        nextVideoId: String?,
    ) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                PlayVideoEndScreenEvent(
                    userIdString,
                    installIdString,
                    currentVideoId,
                    nextVideoId,
                    PlayVideoEndScreenEvent.Actions.SHOW
                )
            )
        }
    }

    /**
     * Clicking next on the end screen records the same playback source as the player's next
     * button.
     */
    override fun onEndVideoScreenNextClicked(
        currentVideoId: String?,
        nextVideoId: String?,
    ) {
        playVideoSource = "player_next"
        with(mainAppAnalyticsManager) {
            sendEvent(
                PlayVideoEndScreenEvent(
                    userIdString,
                    installIdString,
                    currentVideoId,
                    nextVideoId,
                    PlayVideoEndScreenEvent.Actions.NEXT
                )
            )
        }
    }

    override fun onEndVideoScreenCanceled(currentVideoId: String?, nextVideoId: String?) {
        with(mainAppAnalyticsManager) {
            sendEvent(
                PlayVideoEndScreenEvent(
                    userIdString,
                    installIdString,
                    currentVideoId,
                    nextVideoId,
                    PlayVideoEndScreenEvent.Actions.CANCEL
                )
            )
        }
    }

    companion object
}
