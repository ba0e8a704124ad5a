/*
 * Abstract presenter that links an RtPlayer, the RtConstrolsLogic state machine and an optional
 * attached IPlayerActivity view. loadVideo stops the current video, fetches options and trackinfo
 * as one cancellable request group, applies the adult-content gate and then calls the subclass's
 * handleOptionsResponse. The player reports back through this controller, which is first in the
 * listener list given to the player. It mirrors progress, cache and state into the player
 * controls, and the controls' clicks and drags go back into the player and controlsLogic. Live
 * streams keep the playhead at least MIN_DELAY_FROM_STREAM_SEC behind the reported duration, and
 * every view call is null-safe so the activity can be detached at any time.
 */
package ru.renritec.rutubeplayer.ui.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri

import kotlin.math.max

import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.log.events.RtLogViewportModeEvent
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.options.RtPlayOptionsRequest
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoRequest
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.utils.Source
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.ui.presenter.controls.IRtControlsLogicListener
import ru.renritec.rutubeplayer.ui.presenter.controls.RtConstrolsLogic
import ru.renritec.rutubeplayer.ui.view.playercontrols.IPlayerControlsListener
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

abstract class RenritecPlayerController(
    protected val applicationContext: Context,
    private val networkExecutor: RtNetworkExecutor,
    private val isAdultConfirmedSource: Source<Boolean>?,
    protected val listeners: ArrayList<IPlayerControllerListener>,
    playerConfigProvider: RtPlayerConfigProvider?
) : IRtPlayerListener,
    IRtControlsLogicListener,
    IPlayerControlsListener {

    private var appGuid: String? = null
    protected var sessionGuid: String? = null
        private set
    protected var diagonalInches = 0.0f
        private set
    var videoHash: String? = null
        private set
    protected var optionsResponse: RtOptionsResponse? = null
    protected var trackinfoResponse: RtPlayTrackinfoResponse? = null
    /**
     * Created with this controller as its listener; declared before player, so it exists when the
     * player is constructed.
     */
    val controlsLogic = RtConstrolsLogic(applicationContext, this)
    /**
     * Live-stream margin in seconds: seeks and progress on a live stream treat the last 12 seconds
     * of the reported duration as unreachable.
     */
    private val MIN_DELAY_FROM_STREAM_SEC: Int = 12
    /**
     * Timeout passed to executeList for the options and trackinfo pair, that is 10,000 ms.
     */
    private val OPTIONS_TIMEOUT_MILLIS: Int = 1000 * 10

    private val KEY_PROGRESS = "KEY_PROGRESS"
    private val KEY_IS_PAUSED_BY_USER = "KEY_IS_PAUSED_BY_USER"

    /**
     * Attaching wires the texture view and controls listener, then pushes the current play button,
     * live mode and progress so a newly attached view shows the current state. Detaching clears
     * the texture view and the old view's listener before dropping the reference.
     */
    open var activity: IPlayerActivity? = null
        set(value) {
            if (value != null) {
                field = value
                player.textureView = field?.textureView()
                field?.playerControls?.setListener(this)
                updatePlayButtonState()
                // The DVR flag comes from the first HLS live stream; with no live streams it
                // defaults to false.
                activity?.playerControls?.setLiveStreamMode(
                    isLive,
                    optionsResponse?.live_streams?.hls?.get(0)?.is_dvr ?: false
                )
                if (isLive) {
                    updateLiveProgress()
                } else {
                    onProgressChanged(player.currentPlayInfo)
                }
                controlsLogic.onActivityAttach()
            } else {
                player.textureView = null
                field?.playerControls?.setListener(null)
                field = null
            }
        }

    /**
     * Builds a fresh list on every read, with this controller first and then the current
     * listeners. It is read when the player is constructed, so listeners added later reach the
     * player only through addListener.
     */
    private val listenersAndPlayer: MutableList<IRtPlayerListener>
        get() {
            val output = mutableListOf<IRtPlayerListener>()
            output.add(this)
            output.addAll(listeners)
            return output
        }
    protected val player = RtPlayer(applicationContext, networkExecutor, listenersAndPlayer, playerConfigProvider)

    /**
     * Has no state of its own; it reads and writes the player's suspension flag.
     */
    protected open var isSuspended: Boolean
        get() = player.isSuspended
        set(value) {
            player.isSuspended = value
        }

    protected var isFullscreen: Boolean? = null
        private set
    /**
     * After updateLiveProgress this holds the milliseconds between the playhead and the playable
     * edge, clamped at zero.
     */
    private var positionBehindStream: Int = 12

    /**
     * Suspends the player for the whole drag and lifts the suspension on release.
     */
    protected open var isUserDraggingProgress = false
        set(value) {
            field = value
            isSuspended = value
        }

    /**
     * True when either the player is suspended (hidden or dragging) or the user paused.
     */
    val isPaused: Boolean
        get() {
            return player.isSuspended || isPausedByUser
        }
    /**
     * Every assignment, even of an unchanged value, pushes the inverted flag into the player's
     * playWhenReady and into controlsLogic, and redraws the play button, so all three stay in
     * step.
     */
    protected open var isPausedByUser = false
        set(value) {
            field = value
            player.videoPlayWhenReady = !value
            controlsLogic.setVideoPlayWhenReady(!value)
            updatePlayButtonState()
        }
    /**
     * Needs both a loaded hash and a successful options response that yields a stream URL.
     */
    val isVideoReadyForPlay: Boolean
        get() = videoHash != null && obtainHlsUrl() != null

    /**
     * Added to both lists because the player keeps its own listener collection separate from this
     * one.
     */
    fun addListener(listener: IPlayerControllerListener) {
        listeners.add(listener)
        player.addListener(listener)
    }

    /**
     * Start position as a 0..1 fraction, applied in onNewVideoStarted. For a VOD, 0 means no seek;
     * for a live stream, 0 means jump to the edge.
     */
    private var savedVideoProgress = 0f

    /**
     * Start loading video
     *
     * @param videoId   video hash
     * @param startProgress    start video position relative duration from 0 to 1
     */
    open fun loadVideo(videoId: String, startProgress: Float) {
        // Must run before videoHash is replaced, because it cancels the request group named after
        // the old hash.
        stopCurrentVideo()
        videoHash = videoId
        savedVideoProgress = startProgress

        controlsLogic.onVideoStartInitializing()
        isPausedByUser = false

        listeners.forEach { listener -> listener.onStartOptionsRequst(videoId) }

        // Both requests share the group id for this hash, so stopCurrentVideo can cancel them
        // together.
        val requests = arrayListOf<BaseJsonRequest>(
            RtPlayOptionsRequest(videoId, requestGroupId()),
            RtPlayTrackinfoRequest(videoId, requestGroupId())
        )
        networkExecutor.executeList(requests,
            object : AbstractRequestArrayListener() {
                override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                    // Responses are looked up by request instance; a request with no entry in the
                    // map yields null.
                    optionsResponse = responses[requests[0]] as RtOptionsResponse?
                    trackinfoResponse = responses[requests[1]] as RtPlayTrackinfoResponse?
                    listeners.forEach { listener -> listener.onTrackinfoOptionsFinish(optionsResponse, trackinfoResponse) }
                    // Only a successful trackinfo flagged adult, with no confirmation (a null
                    // source counts as unconfirmed), stops here and shows the age screen. The
                    // return leaves onFinish because let is inline, so handleOptionsResponse is
                    // then reached only through onErrorClick.
                    trackinfoResponse?.takeIf { it.isSuccess }?.let {
                        if (it.isAdult && !(isAdultConfirmedSource?.get() ?: false)) {
                            controlsLogic.showAgeLimit18()
                            return
                        }
                    }
                    handleOptionsResponse()
                }
            }, OPTIONS_TIMEOUT_MILLIS)
    }

    fun selectQuality(quality: RtVideoQuality) {
        player.selectQuality(quality)
    }

    fun getAvailableQualities(): RtQualitiesInfo? {
        return player.getAvailableQualities()
    }

    /**
     * A viewport event is sent only when a previous value exists and differs. For example, null to
     * true sends nothing, while true to false sends PORTRAIT.
     */
    open fun onActivityCreated(isFullscreen: Boolean, appGuid: String, sessionGuid: String, diagonalInches: Float) {
        if (this.isFullscreen != null && this.isFullscreen != isFullscreen) {
            listeners.forEach { listener ->
                listener.onViewportChanged(if (isFullscreen) RtLogViewportModeEvent.RtLogViewportMode.FULLSCREEN else RtLogViewportModeEvent.RtLogViewportMode.PORTRAIT)
            }
        }
        this.isFullscreen = isFullscreen
        this.appGuid = appGuid
        this.sessionGuid = sessionGuid
        this.diagonalInches = diagonalInches
    }

    /**
     * Hiding the player suspends it, and showing it lifts the suspension.
     */
    open fun onPlayerVisibilityChanged(isVisible: Boolean) {
        isSuspended = !isVisible
    }

    protected fun requestGroupId(): String = videoHash + "-" + javaClass.simpleName

    /**
     * Prefers the balancer m3u8 and falls back to the first HLS live URL. It returns null when the
     * response is missing or unsuccessful.
     */
    protected fun obtainHlsUrl(): String? =
        optionsResponse?.takeIf { it.isSuccess }?.let { response ->
            response.video_balancer?.m3u8 ?: response.live_streams?.hls?.takeIf { it.size > 0 }?.get(0)?.url
        }

    /**
     * With a server detail, shows the first language's description, URL title and the detail
     * image; if that detail has no languages, nothing is shown. Without a detail, shows the
     * generic network error.
     */
    protected fun showErrorWhenLoadingOptions() {
        if (optionsResponse?.detail != null) {
            optionsResponse?.detail?.languages?.get(0)?.let { error ->
                controlsLogic.showCustomError(error.description ?: "", error.url_title ?: "", optionsResponse?.detail?.image)
            }
        } else {
            controlsLogic.showNetworkError()
        }
    }


    /**
     * Position and bitrate are captured before the reset. Dividing the bitrate estimate by 1024
     * turns, for example, 2,048,000 into 2000. Cancelling requests and notifying listeners happen
     * only when a video was loaded, while the UI and responses are reset in every case.
     */
    open fun stopCurrentVideo() {
        val playerPosition = player.currentPlayInfo
        playerPosition.bitrateEstimateKbps = player.bandwidthMeter.bitrateEstimate / 1024
        if (videoHash != null) {
            networkExecutor.cancelRequestGroup(requestGroupId())
            listeners.forEach { listener -> listener.onStopCurrentVideo(playerPosition) }
        }
        savedVideoProgress = 0.0f
        activity?.playerControls?.setVideoPosition(0L)
        activity?.playerControls?.setVideoDuration(0L)
        activity?.playerControls?.setVideoProgress(0f)
        trackinfoResponse = null
        optionsResponse = null
        player.stopCurrentVideo()
        videoHash = null
    }

    private fun updatePlayButtonState() {
        if (isPausedByUser) {
            activity?.playerControls?.setPlayButtonState(PlayButtonState.PLAY)
        } else {
            activity?.playerControls?.setPlayButtonState(PlayButtonState.PAUSE)
        }
    }

    /**
     * Live exactly when options contain a non-empty HLS list.
     */
    val isLive get() = !(optionsResponse?.live_streams?.hls.isNullOrEmpty())

    /**
     * Does nothing when no video is loaded. For live, a duration of 120,000 ms and progress 1 seek
     * to 108,000 ms, because the 12 s margin is excluded. For a VOD, 600,000 ms × 0.25 seeks to
     * 150,000 ms.
     */
    private fun seekToPtogress(seekProgress: Float) {
        if (videoHash != null) {
            if (isLive) {
                val usableDuration = player.currentPlayInfo.durationMs - 1000 * MIN_DELAY_FROM_STREAM_SEC
                val seekMillis = (usableDuration * seekProgress).toLong()
                player.seekTo(seekMillis)
                updateLiveProgress()
            } else {
                val seekTo = (player.currentPlayInfo.durationMs * seekProgress).toLong()
                player.seekTo(seekTo)
            }
        }
    }

    /**
     * Example: a duration of 120,000 and position of 100,000 give a playable span of 108,000 and
     * 8,000 ms behind the edge. The progress is then about 0.926 and the position label shows
     * −8000.
     */
    protected fun updateLiveProgress() {
        if (isLive) {
            val playingMillis = (player.currentPlayInfo.durationMs) - 1000L * MIN_DELAY_FROM_STREAM_SEC
            val position = player.currentPlayInfo.positionMs

            positionBehindStream = (playingMillis - position).toInt()

            // проверка на текущую границу потока
            positionBehindStream = max(positionBehindStream, 0)


            activity?.playerControls?.setVideoProgress(position.toFloat() / playingMillis)
            activity?.playerControls?.setVideoPosition(-positionBehindStream.toLong())
        }
    }

    /**
     * Called after options and trackinfo arrive and the adult gate passes, and again after the
     * adult confirmation in onErrorClick.
     */
    abstract fun handleOptionsResponse()

    override fun onRenderedFirstFrame() {
    }

    /**
     * Live progress is not driven from here; updateLiveProgress handles it relative to the stream
     * edge.
     */
    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        if (!isLive) {
            activity?.playerControls?.setVideoProgress(playbackInfo.progress)
            activity?.playerControls?.setVideoDuration(playbackInfo.durationMs)
            activity?.playerControls?.setVideoPosition(playbackInfo.positionMs)
        }
    }

    /**
     * Cache spans are ignored while the duration is still below 1 ms.
     */
    override fun onCacheChanged(spans: MutableList<RtCacheSpan>) {
        val duration: Float = player.currentPlayInfo.durationMs.toFloat()
        if (duration < 1) { // видео не играло ещё
            return;
        }
        activity?.playerControls?.setCacheSpans(spans)
    }

    /**
     * Restores the saved start once the stream is known and refreshes the live mode, which may
     * have been unknown when the activity attached.
     */
    override fun onNewVideoStarted(duration: Long, bitrate: Int, bitrates: MutableList<Int>?, edge: String) {
        activity?.playerControls?.setLiveStreamMode(isLive, optionsResponse?.live_streams?.hls?.get(0)?.is_dvr ?: false)
        if(!isLive) {
            if (savedVideoProgress != 0.0f) {
                seekToPtogress(savedVideoProgress)
            }
        }
        else {
            if(savedVideoProgress == 0.0f) {
                seekToPtogress(1f)
            }
            else {
                seekToPtogress(savedVideoProgress)
            }
        }
    }

    /**
     * Acts only when playback ended while playing and visible. It marks the video paused by the
     * user, rewinds to 0 and tells the controls. Because isPausedByUser is then true, a repeated
     * end callback does nothing.
     */
    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {
        if (!isPausedByUser && !isSuspended) {
            isPausedByUser = true
            seekToPtogress(0f)
            controlsLogic.onVideoEnded()
        }
    }

    override fun onPlayerCreated(time: Long) {
    }

    /**
     * Buffering marks the video not ready in the controls; onPlayerStateReadyForPlay sets it back.
     */
    override fun onPlayerStateBuffering(playbackInfo: VideoPlaybackInfo, bufferingReason: RtBufferingReason) {
        controlsLogic.setVideoReadyForPlay(false)
    }

    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int
    ) {
        controlsLogic.setVideoReadyForPlay(true)
        // Live progress is refreshed only when playback will actually run.
        if (isLive && playbackInfo.playWhenReady) {
            updateLiveProgress()
        }
    }

    override fun onStartVideoInitialization() {
    }

    override fun onStartBufferingChunk(url: String) {
    }

    override fun onFinishBufferingChunk(size: Long, url: String) {
    }

    override fun onSeekTo(millis: Long) {
    }

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, isLowestQuality: Boolean) {
    }

    /**
     * Toggles the user pause. Listeners get the new flag, and controlsLogic is told whether
     * playback is really running, meaning neither paused nor suspended.
     */
    override fun onPlayButtonClick() {
        isPausedByUser = !isPausedByUser
        listeners.forEach { listener -> listener.onPlayButtonClick(isPausedByUser, player.currentPlayInfo) }
        controlsLogic.onPlayButtonClick(!(isPausedByUser || isSuspended))
    }

    override fun onFullscreenClick() {
        this.activity?.onFullscreenButtonClick()
    }

    /**
     * Each drag step seeks while the player stays suspended, so the position follows the finger
     * without resuming playback.
     */
    override fun onProgressIndicatorDragging(progress: Float) {
        isUserDraggingProgress = true
        seekToPtogress(progress)
        controlsLogic.onProgressDragging()
    }

    /**
     * Lifts the suspension, performs the final seek and lets the controls resume only if the user
     * had not paused.
     */
    override fun onProgressIndicatorRelease(progress: Float) {
        isUserDraggingProgress = false
        seekToPtogress(progress)
        controlsLogic.onProgressIndicatorSet(!isPausedByUser)
    }

    override fun onEmptySpaceClick(state: PlayerUiState) {
        controlsLogic.onEmptySpaceClick(state)
    }

    /**
     * The error button has two roles. When the adult gate is still active, the click counts as
     * confirmation: the controls are updated, loading continues and listeners are notified.
     * Otherwise it opens the detail URL, if any, in an external viewer.
     */
    override fun onErrorClick() {
        if (trackinfoResponse?.takeIf { it.isSuccess }?.let {
                it.isAdult && !(isAdultConfirmedSource?.get() ?: false)
            } == true) {
            controlsLogic.onErrorClick()
            handleOptionsResponse()
            listeners.forEach { listener -> listener.onIsAdultButtonClick() }
        } else {
            optionsResponse?.detail?.url?.let {
                val uri: Uri = Uri.parse(it)
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK is required because the intent is started from the application context
                // rather than from an activity.
                browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    applicationContext.startActivity(browserIntent)
                } catch (e: Exception) {
                    // A failure such as no app handling the URL is printed and swallowed, so the
                    // click does nothing.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAdSkipClicked() {
    }

    override fun onAdWebPageClicked() {
    }

    /**
     * The state goes to both the controls view and the activity, so the activity can react to the
     * controls' visibility.
     */
    override fun switchToState(newState: PlayerUiState) {
        activity?.playerControls?.switchToState(newState)
        activity?.onPlayerControlsVisibilityChanged(newState)
    }

    override fun setError(error: PlayerControlsError) {
        activity?.playerControls?.setError(error)
    }

    fun getCurrentPlayInfo(): VideoPlaybackInfo {
        return player.currentPlayInfo
    }

}
