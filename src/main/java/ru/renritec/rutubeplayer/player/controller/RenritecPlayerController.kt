/*
 * Drives video playback by keeping a list of controller states and turning each change of that
 * list into player commands, control visibility and listener callbacks. playVideo stops the
 * current video, sets ObtainingOptionsState and sends an options request and a trackinfo request
 * as one group. PlayVideoCallback stores the replies and, on completion, either hands the stream
 * spec from streamSpecFromOptions to RtPlayer or adds a VideoFatalErrorState built by
 * errorFromOptions. The RtPlayer created in init reports back through the IRtPlayerListener
 * callbacks, which mostly become changeState calls. onStateChanged then derives play/pause, the UI
 * state and timed error handling from the whole list, and stopCurrentVideo clears every per-video
 * response and view value until the next playVideo.
 */
package ru.renritec.rutubeplayer.player.controller

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import androidx.core.util.Supplier
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProvider
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.acl.RtAclBlockingRuleResponse
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.options.RtPlayOptionsRequest
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtUserStreamInfoRequest
import ru.renritec.rutubeapi.network.request.streaminfo.RtUserStreamInfoResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoRequest
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeplayer.R
import ru.renritec.tv.feature.legacyplayer.helper.initRepeater
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtStreamProtocol
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.AdvertData
import ru.renritec.rutubeplayer.player.IRtPlayerListener
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.RtVideoStreamSpec
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.AgeLimit18Exception
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.UnknownNetworkException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.VideoLoadingBlockStartDateException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.VideoLoadingBlockTillDateException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.VideoLoadingBlockUserStreamException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.VideoLoadingCustomException
import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType
import ru.renritec.rutubeplayer.player.controller.state.findStateByClass
import ru.renritec.rutubeplayer.player.controller.state.findStateByGroup
import ru.renritec.rutubeplayer.player.controller.state.findStatesByType
import ru.renritec.rutubeplayer.player.controller.state.ad.AdPlayingState
import ru.renritec.rutubeplayer.player.controller.state.other.BackgroundStatePlay
import ru.renritec.rutubeplayer.player.controller.state.other.HiddenControlsState
import ru.renritec.rutubeplayer.player.controller.state.other.NextVideoState
import ru.renritec.rutubeplayer.player.controller.state.other.PipControlsState
import ru.renritec.rutubeplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.rutubeplayer.player.controller.state.pause.CastVideoState
import ru.renritec.rutubeplayer.player.controller.state.pause.LostAudioFocusState
import ru.renritec.rutubeplayer.player.controller.state.pause.PausedByUserState
import ru.renritec.rutubeplayer.player.controller.state.pause.PausedByVideoEnd
import ru.renritec.rutubeplayer.player.controller.state.pause.UserDraggingProgressState
import ru.renritec.rutubeplayer.player.controller.state.video.AdultWarningState
import ru.renritec.rutubeplayer.player.controller.state.video.BufferizingChunksVideoState
import ru.renritec.rutubeplayer.player.controller.state.video.NoVideoState
import ru.renritec.rutubeplayer.player.controller.state.video.ObtainingManifestVideoState
import ru.renritec.rutubeplayer.player.controller.state.video.ObtainingOptionsState
import ru.renritec.rutubeplayer.player.controller.state.video.VideoFatalErrorState
import ru.renritec.rutubeplayer.player.controller.state.video.VideoReadyForPlayState
import ru.renritec.rutubeplayer.player.controller.state.webvideo.PreparingWebVideoState
import ru.renritec.rutubeplayer.player.controller.state.webvideo.WebVideoReadyForPlayState
import ru.renritec.rutubeplayer.ui.view.AspectRatioSurfaceLayout
import ru.renritec.rutubeplayer.ui.view.CuesCallback
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playercontrols.IPlayerControlsListener
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsErrorType
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

/**
 * Subclasses can override canPlayInBackground, stopCurrentVideo, onMenuClick and the state
 * methods. The controller registers itself as the first IRtPlayerListener of its RtPlayer, ahead
 * of the listeners passed in, and gets control clicks through IPlayerControlsListener.
 */
abstract class RenritecPlayerController(
    protected val applicationContext: Context,
    internal val networkExecutor: RtNetworkExecutor,
    protected val listeners: ArrayList<IPlayerControllerListener>,
    protected val playerConfigProvider: RtPlayerConfigProvider?,
    protected val appGuid: String,
    protected val sessionGuid: String,
    private val optionsReferrer: String?,
    val optionsPlatform: String?,
    private val chromeCastEnabled: Boolean,
    protected val yandexMetricaIdProvider: Supplier<String>?,
    private val interfaceHideTimeout: InterfaceHideTimeout
) : IRtPlayerListener, IPlayerControlsListener {
    /**
     * All UI output goes through this object; onAttachView and onDetachView only change which view
     * it points at.
     */
    protected val viewState = RtPlayerViewState()
    private var backgroundWatchTimeCounter = AtomicLong(0L)
    private var backgroundWatchTimerDisposable: Disposable = Disposables.disposed()

    /**
     * Set by showPlayerAdultStub. onErrorButtonClick runs it once and clears it, but only when
     * AdultWarningState is present and no fatal error state exists.
     */
    private var adultCallback: (() -> Unit)? = null

    /**
     * Created on first use. Regaining focus removes LostAudioFocusState; losing focus adds one,
     * and as a pause-type state it turns off play-when-ready in onStateChanged.
     */
    internal val audioFocusManager by lazy {
        AudioFocusManager(
            audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
            onFocusChangeListener = {
                if (it) {
                    changeState(remove = listOf(LostAudioFocusState::class))
                } else {
                    changeState(listOf(LostAudioFocusState()))
                }
            }
        )
    }
    /**
     * Assigned in init. Every playback command and position query goes to this instance, and
     * onDestroy releases it last.
     */
    private var player: RtPlayer
    /**
     * The video being prepared or played, or null after stopCurrentVideo. PlayVideoCallback
     * compares against it by identity to drop replies meant for an older video.
     */
    internal var video: RtVideo? = null
    /**
     * Options reply for the current video. streamSpecFromOptions, errorFromOptions, isLive,
     * isDvrEnabled and getAdvertData all read it, and stopCurrentVideo resets it to null.
     */
    protected var optionsResponse: RtOptionsResponse? = null
    internal var diagonalInches: Float = 0.0f
    /**
     * Only a non-null streamUrl here enables the DRM DASH branch of streamSpecFromOptions; this
     * class only reads and clears it.
     */
    internal var streamInfoResponse: RtStreamInfoResponse? = null
    /**
     * Read by errorFromOptions when the options mark a user-stream block. The polling in
     * processTimedError replaces it with each successful reply.
     */
    internal var userStreamInfoResponse: RtUserStreamInfoResponse? = null
    /**
     * Null means not known yet; only handed out through isFullscreen().
     */
    internal var isFullscreen: Boolean? = null
    protected var trackinfoResponse: RtPlayTrackinfoResponse? = null
    /**
     * Lets onProgressChanged look up the chapter name for the current progress; cleared on stop.
     */
    private var lastChaptersInfo: RtChaptersInfo? = null
    /**
     * Coroutine waiting for the first chapters of the current video. stopCurrentVideo cancels it,
     * so chapters sent late for an old video are not applied.
     */
    private var chaptersUpdaterJob: Job? = null
    /**
     * A channel with no capacity argument is a rendezvous channel: a sender suspends until the job
     * from playVideo receives, and that job takes only one item per video.
     */
    private val chaptersChannel = Channel<RtChaptersInfo>()
    /**
     * When true, playVideo adds PipControlsState and onStateChanged shows PlayerUiState.PIP.
     */
    internal var isPlayingInPip = false
    private var isPreviewVideo: Boolean = false

    /**
     * Recomputed only in checkForBackground, so it reflects the latest visibility change.
     */
    private var _isPlayingInBackground: Boolean = false
    fun isPlayingInBackground() = _isPlayingInBackground

    /**
     * Background play needs the subclass to allow it and the player to be hidden. For example,
     * canPlayInBackground() true and isVisible false gives true, while a visible player always
     * gives false.
     */
    private fun checkForBackground(isVisible: Boolean): Boolean {
        _isPlayingInBackground = canPlayInBackground() && !isVisible
        return _isPlayingInBackground
    }

    /**
     * Makes an expired timed block restart the video once. It is reset by cancelTimedPendingSubs,
     * which playVideo reaches through stopCurrentVideo.
     */
    private var isRestartedAfterTimedError: Boolean = false

    private var videoStartTime: Long? = null
    /**
     * Captured in playVideo from the background flag; null while no video is set.
     */
    internal var videoStartedInForeground: Boolean? = null

    /**
     * Признак повторного запроса опций для пользовательского стрима.
     */
    internal var userStreamOptionsSecondRequest = false

    /**
     * Supplies the millisecond date for the timed block errors built by errorFromOptions; cleared
     * on stop.
     */
    internal var aclBlockingRuleResponse: RtAclBlockingRuleResponse? = null
    /**
     * Last video passed to playVideo. stopCurrentVideo compares its hash with the current one to
     * decide whether to clear chapters.
     */
    private var wantedToPlayRtVideo: RtVideo? = null
    protected var contentStartPositionProvider: ContentStartPositionProvider? = null
        private set
    /**
     * Set true by onTrackSelected. Reset by onTimelineChanged, by stopCurrentVideo and by its own
     * use in onSourceError, so each true period allows at most one decoder-error reopen.
     */
    private var allowRestoreDecodeError: Boolean = false
    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others;
     * onDestroy cancels it.
     */
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /** Ставить ли видео на паузу при перетаскивании таймлайна. */
    private var makePauseOnDragging = true

    companion object {}

    /**
     * The controller's state list, starting with NoVideoState. changeState edits it and drops
     * added states whose class is already present.
     */
    private val states = ArrayList<ControllerState>(listOf(NoVideoState()))
    /**
     * Mirrors isPaused() after each state change; BackgroundTimer receives it to follow pauses.
     */
    private val pausedState = MutableStateFlow<Boolean>(false)

    /**
     * Таймеры проигрывания видео в фоне.
     * pausedState - признак того, что видео на паузе.
     */
    private val backgroundTimer = BackgroundTimer(mainScope, Dispatchers.IO, pausedState)

    private var statsManagers: List<IPlayerControllerListener> = ArrayList()

    /**
     * The order matters: listeners are told first, while the player info and the video hash still
     * exist. Then the timers are released, the video is stopped, the coroutines are cancelled and
     * the player is released last.
     */
    open fun onDestroy() {
        listeners.forEach {
            it.onAppKilledFromBackground(
                canPlayInBackground() && player.getVideoInfo() != null,
                isPlayingInPip,
                video?.videoHash,
                backgroundTimer.watchTimer,
                backgroundTimer.backgroundTimer
            )
        }

        backgroundTimer.releaseBackgroundTimers(true)
        stopCurrentVideo()
        mainScope.cancel()
        player.release()
    }

    /**
     * Returns true at the first listener that claims the playlist; later listeners are not asked.
     */
    protected fun isOpeningVideoIntercepted(playlist: List<RtVideo>): Boolean {
        listeners.forEach { l ->
            if (l.interceptVideoOpen(playlist)) return true
        }
        return false
    }

    /**
     * Restarts the whole pipeline for video. The old video is stopped before the new one is
     * stored, so stopCurrentVideo still cleans up the previous one, including its request group.
     */
    open fun playVideo(video: RtVideo) {
        // Stored before stopCurrentVideo so it can tell whether the hash changes and the chapters
        // must be cleared.
        wantedToPlayRtVideo = video
        // при повторном открытии того же видео сбрасываем стартовую позицию
        if (this.video == video) {
            video.startProgress = null
            video.startSeconds = null
        }
        stopCurrentVideo()

        // Launched after the stop so the stop does not cancel it. It applies only the first
        // chapters sent for this video.
        chaptersUpdaterJob = mainScope.launch {
            getChaptersChannel().receiveAsFlow().firstOrNull()?.also {
                setVideoChapters(it)
            }
        }
        videoStartTime = System.currentTimeMillis()
        // Reads the flag left by the latest onPlayerVisibilityChanged.
        videoStartedInForeground = !isPlayingInBackground()

        val referrerUrl = getOptionsReferrer()
        val referrerPlatform = optionsPlatform

        // The referrer is written onto the video before listeners are told that initialization
        // started.
        video.referer = referrerUrl
        listeners.forEach { l -> l.onStartVideoInitialization(video) }
        this.video = video

        // Clears pause and overlay states left from the previous video, which must not carry over
        // to the new one.
        changeState(
            listOf(ObtainingOptionsState()),
            remove = listOf(
                AdultWarningState::class,
                NextVideoState::class,
                PausedByUserState::class,
                PausedByVideoEnd::class,
                UserDraggingProgressState::class,
                LostAudioFocusState::class
            )
        )
        if (isPlayingInPip) {
            changeState(listOf(PipControlsState()))
        }
        audioFocusManager.requestAudioFocus()
        listeners.forEach { l -> l.onStartOptionsRequst(video.videoHash) }

        // False when there is no config provider or no controller config.
        val useSingleQuality =
            playerConfigProvider?.provideControllerConfig()?.useSingleQuality == true

        // Both requests share this id, built now from the new video's hash; stopCurrentVideo
        // passes the same id to cancelRequestGroup.
        val requestGroupId = requestGroupId()
        // The referrer is URL-encoded as UTF-8 before it goes into the options request.
        val liveOptionsTracksReq = RtPlayOptionsRequest(
            video.videoHash,
            URLEncoder.encode(referrerUrl, "utf-8"),
            referrerPlatform,
            video.optionsParams,
            requestGroupId,
            useSingleQuality,
            video.pepper
        )

        val trackInfoReq = RtPlayTrackinfoRequest(video.videoHash, requestGroupId, video.pepper)
        val network: List<BaseJsonRequest<*>> = listOf(liveOptionsTracksReq, trackInfoReq)

        // Runs both requests as one group. PlayVideoCallback receives each reply and then either a
        // completion or a failure.
        networkExecutor.executeList(network, PlayVideoCallback(video), 10000)
    }

    /**
     * onSuccess runs only for a non-null reply whose isSuccess() is true. onAfter runs after every
     * reply, including null or failed ones, so the next step of a chain always proceeds.
     */
    internal fun <Resp : BaseResponse, Req : BaseRequest<out Resp>> performChainedNetworkRequest(
        request: Req,
        onSuccess: (Resp) -> Unit,
        onAfter: () -> Unit
    ) {
        networkExecutor.execute(
            request,
            onResponse = { response -> val success = response?.isSuccess() == true
                if (success && response != null) {
                    onSuccess(response)
                }
                onAfter()
            }
        )
    }

    fun haveVideo() = video != null

    /**
     * Keeps a copy for the chapter-name lookup in onProgressChanged as well as pushing it to the
     * view.
     */
    fun setVideoChapters(chapters: RtChaptersInfo) {
        lastChaptersInfo = chapters
        viewState.setVideoChapters(chapters)
    }

    fun setVideoTimelinePreviewParams(thumbnailUrl: String?, imgHelper: PlaybackImgHelperContract?) {
        viewState.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    fun selectQuality(quality: RtVideoQuality) {
        player.selectQuality(quality)
    }

    fun getQuality() = player.getLastSelectedVideoQuality()

    /**
     * Live streams without DVR accept only normal speed. For example, asking for a faster speed on
     * such a stream still selects NORMAL, with the same manualSelection flag.
     */
    fun selectSpeed(speed: RtVideoSpeed, manualSelection: Boolean) {
        if (!isSpeedSelectionAvailable() && !speed.normal) {
            player.selectSpeed(RtVideoSpeed.NORMAL, manualSelection)
        } else {
            player.selectSpeed(speed, manualSelection)
        }
    }

    internal fun selectSubtitle(sub: RtVideoSub, manualSelection: Boolean, cuesCallback: CuesCallback, onSubtitleFileError: () -> Unit) {
        player.selectSubtitle(sub, manualSelection, cuesCallback, onSubtitleFileError)
    }

    /**
     * Captions come from the options reply; with no reply the player gets null.
     */
    fun getAvailableSubs() = player.getAvailableSubs(optionsResponse?.captions)

    /**
     * Subtitles count as enabled when the selected language is not the title of the subtitles-off
     * entry.
     */
    fun hasEnabledSubs() = getAvailableSubs().selectedLanguage != RtVideoSub.subtitlesOff.langTitle

    /**
     * A live stream without DVR reports an empty RtSpeedInfo with -1 as its selection, so the
     * picker has no speeds to offer.
     */
    private fun getAvailableSpeeds(): RtSpeedInfo {
        return if (video?.rtVideoLiveType == RtVideoLiveType.LIVE && !isDvrEnabled()) {
            RtSpeedInfo(ArrayList(), -1)
        } else {
            player.getAvailableSpeeds()
        }
    }

    /**
     * Only the first live HLS entry decides. No entries, or no options, gives false.
     */
    private fun isDvrEnabled(): Boolean {
        return optionsResponse?.liveStreams?.hls?.getOrNull(0)?.isDvr == true
    }

    fun getAvailableQualities() = player.getAvailableQualities()

    /**
     * Recomputes the background flag. The background timers start or are released only when that
     * flag changes, and the background pause states follow below.
     */
    fun onPlayerVisibilityChanged(isVisible: Boolean) {
        val wasPlayingInBackground = isPlayingInBackground()
        val playInBackground = checkForBackground(isVisible)
        // Listeners hear about each change into or out of background play. When background play is
        // not supported, they hear every call while a video is set. A supported, unchanged result
        // notifies no one.
        when {
            /** видео не играло в фоне, но плеер переведен в фоновый режим */
            wasPlayingInBackground != playInBackground && playInBackground -> {
                backgroundTimer.startBackgroundTimers(false)
                notifyPlayerVisibilityChanged(isVisible, hasAnyStates(listOf(PausedByUserState::class)))
            }
            /** видео играло в фоне, но плеер переведен в обычный режим */
            wasPlayingInBackground != playInBackground && !playInBackground -> {
                backgroundTimer.releaseBackgroundTimers(false)
                notifyPlayerVisibilityChanged(isVisible, hasAnyStates(listOf(PausedByUserState::class)))
            }
            !canPlayInBackground() && video != null -> {
                notifyPlayerVisibilityChanged(isVisible, hasAnyStates(listOf(PausedByUserState::class)))
            }
        }

        // A hidden player that is neither casting nor playing in background pauses through
        // BackgroundStatePause. Otherwise that pause is lifted, and BackgroundStatePlay is added
        // if background play is active.
        if (!isVisible && !player.isChromeCastLeading() && !playInBackground) {
            changeState(listOf(BackgroundStatePause()), remove = listOf(BackgroundStatePlay::class))
        } else {
            changeState(
                if (playInBackground) listOf(BackgroundStatePlay()) else listOf(),
                remove = listOf(BackgroundStatePause::class)
            )
        }
    }

    /**
     * The position is sent in whole seconds, or -1 if the player reports none; for example 12750
     * ms becomes 12.
     */
    private fun notifyPlayerVisibilityChanged(isVisible: Boolean, isPausedByUser: Boolean) {
        val playbackPosition = player.getCurrentPosition()?.let { position ->
            TimeUnit.MILLISECONDS.toSeconds(position.toLong())
        } ?: -1L
        listeners.forEach { l ->
            l.onPlayerVisibilityChanged(
                isVisible,
                isPausedByUser,
                canPlayInBackground(),
                video?.videoHash,
                playbackPosition,
                backgroundTimer.watchTimer,
                backgroundTimer.backgroundTimer
            )
        }
    }

    /**
     * Subclasses override this to allow background play; the default keeps every hidden player
     * paused.
     */
    open fun canPlayInBackground() = false

    /**
     * Built from the current video hash and the runtime class name, so hash abc in a subclass Foo
     * gives abc-Foo. A null hash gives the text null before the dash.
     */
    private fun requestGroupId(): String {
        return video?.videoHash + "-" + javaClass.simpleName
    }

    /**
     * The layout is set only when it differs, so the same layout is not applied again.
     */
    internal fun onTextureViewCreated(amSurfaceLayout: AspectRatioSurfaceLayout?) {
        if (player.getSurfaceLayout() != amSurfaceLayout) {
            player.setSurfaceLayout(amSurfaceLayout)
        }
    }

    internal open fun getSurfaceLayout() = player.getSurfaceLayout()

    protected fun getPlayer() = player

    /**
     * Steps: drop added states whose class is already present, and return early if nothing would
     * change. Collect the current instances of the classes to remove, plus every current state an
     * added state cancels and the current state of each added state's group. Then add, remove, and
     * call onStateChanged only if something changed.
     */
    internal open fun changeState(add: List<ControllerState> = emptyList(), remove: List<KClass<out ControllerState>> = emptyList()) {
        val addCopy: MutableList<ControllerState> = add.toMutableList()
        // удаляем из добавляемых состояний повторяющиеся
        states.forEach { s ->
            addCopy.findStateByClass(s::class)?.apply {
                addCopy.remove(this)
            }
        }
        // Early exit: every remaining addition is already present (true for an empty list) and no
        // remove class is present. For example, removing HiddenControlsState while the controls
        // are visible returns here with no callbacks.
        if (hasAllStates(addCopy.map { it::class }) && !hasAnyStates(remove)) return
        // Only instances actually in the list are collected. The set stores a state marked by
        // several rules only once.
        val removeList = mutableListOf<ControllerState>().apply { remove.forEach { k -> states.findStateByClass(k)?.apply { add(this) } } }.toHashSet()
        addCopy.forEach { s1 ->
            states.forEach { s2 ->
                if (s1.cancelsPrevState(s2)) removeList.add(s2)
            }
            // The current state found for an added state's group is evicted, so a group holds the
            // newest member.
            s1.group()?.also { g ->
                states.findStateByGroup(g)?.apply { removeList.add(this) }
            }
        }
        // Additions are applied before removals; onStateChanged then gets the added states and the
        // removed instances.
        states.addAll(addCopy)
        states.removeAll(removeList)
        if (addCopy.isNotEmpty() || removeList.isNotEmpty()) {
            onStateChanged(addCopy, removeList.toList())
        }
    }

    /**
     * Recomputes the player output from the whole state list, not just the change: player mode,
     * play-when-ready, the play button, audio focus, control visibility, error display and, last,
     * the paused flag.
     */
    internal open fun onStateChanged(added: List<ControllerState>, removed: List<ControllerState>) {
        val noVideoState = added.findStateByClass(NoVideoState::class)

        // Without a NoVideoState among the added states, the playback settings are derived from
        // the current list.
        if (noVideoState == null) {
            val ads = hasAllStates(listOf(AdPlayingState::class))
            player.setState(if (ads) RtPlayer.STATE.AD else RtPlayer.STATE.VIDEO)
            // Pause-type states pause playback only when no ad is playing, so an AdPlayingState
            // keeps play-when-ready on even with PausedByUserState present.
            val needToPause = findStatesByType(ControllerType.PAUSE).isNotEmpty() && !ads
            // A NoVideoState still in the list means no video, so audio focus is not requested.
            val needToStop = states.findStateByClass(NoVideoState::class) != null
            // The button shows PLAY while paused and PAUSE while playing.
            viewState.setPlayButtonState(if (needToPause) PlayButtonState.PLAY else PlayButtonState.PAUSE)

            player.setVideoPlayWhenReady(!needToPause)
            if (!needToPause && !needToStop) audioFocusManager.requestAudioFocus()

            // Controls and play/pause notifications are handled only when neither an ad nor the
            // next-video screen is present.
            if (allowedToManageControls()) {
                // Only the first matching case in this chain notifies listeners.
                if (added.findStateByClass(PausedByUserState::class) != null) {
                    // поставили паузу
                    listeners.forEach { l -> l.onPlayButtonClick(true, player.getCurrentPlayInfo()) }
                } else if (removed.findStateByClass(PausedByUserState::class) != null) {
                    // убрали паузу
                    listeners.forEach { l -> l.onPlayButtonClick(false, player.getCurrentPlayInfo()) }
                } else if (removed.findStateByClass(PausedByVideoEnd::class) != null) {
                    listeners.forEach { l -> l.onReplayVideo() }
                } else if (added.findStateByClass(LostAudioFocusState::class) != null) {
                    listeners.forEach { l -> l.onLostAudioFocusAndPaused(player.getCurrentPlayInfo()) }
                } else if (added.findStateByClass(PausedByVideoEnd::class) != null && added.findStateByClass(NextVideoState::class) == null)
                    listeners.forEach { l -> l.onVideoResetToStartAfterEnd() }
                val hideControls = hasAllStates(listOf(HiddenControlsState::class))
                val videoEnded = hasAllStates(listOf(PausedByVideoEnd::class))
                val pipControls = hasAllStates(listOf(PipControlsState::class))
                // The shown state is the VIDEO group member, else the first state, and a WEBVIDEO
                // group member takes precedence.
                var videoState = states.findStateByGroup(ControllerStateGroup.VIDEO) ?: states.firstOrNull()
                val webVideoState = states.findStateByGroup(ControllerStateGroup.WEBVIDEO)
                if (webVideoState != null) videoState = webVideoState

                // With hidden controls, only a loading indicator is shown while chunks buffer,
                // otherwise nothing. If the chosen state is PausedByVideoEnd, the UI is left
                // unchanged.
                if (hideControls) {
                    if (videoState is BufferizingChunksVideoState) {
                        setControlsVisibility(PlayerUiState.LOADING, setupHideTimer = false)
                    } else if (videoState !is PausedByVideoEnd) {
                        setControlsVisibility(PlayerUiState.EMPTY, setupHideTimer = false)
                    }
                } else if (!videoEnded && videoState is VideoReadyForPlayState && !pipControls) {
                    setControlsVisibility(PlayerUiState.VIDEO_CONTROLS, setupHideTimer = !needToPause)
                } else if (videoState is BufferizingChunksVideoState && !pipControls) {
                    setControlsVisibility(PlayerUiState.VIDEO_CONTROLS, setupHideTimer = false)
                } else if (videoState is ObtainingOptionsState) {
                    setControlsVisibility(PlayerUiState.LOADING, setupHideTimer = false)
                } else if (videoState is ObtainingManifestVideoState) {
                    setControlsVisibility(PlayerUiState.LOADING, setupHideTimer = false)
                } else if (videoState is PreparingWebVideoState) {
                    setControlsVisibility(PlayerUiState.LOADING_WEBVIEW, setupHideTimer = false)
                } else if (videoState is WebVideoReadyForPlayState && !pipControls) {
                    setControlsVisibility(PlayerUiState.PLAY_PAUSE_WEBVIEW, setupHideTimer = false)
                } else if (videoEnded && !pipControls) {
                    setControlsVisibility(PlayerUiState.PLAY_AGAIN, setupHideTimer = false)
                } else if (pipControls) {
                    setControlsVisibility(PlayerUiState.PIP, setupHideTimer = false)
                }
            }
            // An ad added in this change overrides the UI chosen above with the AD state, even
            // when controls are not managed.
            if (added.any { it is AdPlayingState })
                setControlsVisibility(PlayerUiState.AD, setupHideTimer = false)
        }
        // A NoVideoState in the added list empties the UI and stops the player.
        if (noVideoState != null) {
            setControlsVisibility(PlayerUiState.EMPTY, setupHideTimer = false)
            player.setState(RtPlayer.STATE.EMPTY)
            player.stopCurrentVideo()
        }
        // A newly added fatal error is reported with the current replies, shown, and passed to
        // processTimedError, which starts countdowns or polling for block errors.
        val error: VideoFatalErrorState? = added.findStateByClass(VideoFatalErrorState::class) as? VideoFatalErrorState
        if (error != null) {
            listeners.forEach { l ->
                l.onGrayErrorShown(error.PlayerControlsError, optionsResponse, trackinfoResponse, streamInfoResponse)
            }
            viewState.setError(error.PlayerControlsError)
            setControlsVisibility(PlayerUiState.ERROR, setupHideTimer = false)
            processTimedError(error.PlayerControlsError)
        }
        // Emitted on the main scope after every change so BackgroundTimer sees the new paused
        // value; a StateFlow skips values equal to the current one.
        mainScope.launch {
            pausedState.emit(isPaused())
        }
    }

    internal fun findStatesByType(type: ControllerType): List<ControllerState> {
        return states.findStatesByType(type)
    }

    /**
     * True for an empty list, which is what lets changeState exit early when nothing is added.
     */
    internal open fun hasAllStates(sts: List<KClass<out ControllerState>>) = sts.all { states.findStateByClass(it) != null }

    /**
     * False for an empty list.
     */
    internal open fun hasAnyStates(sts: List<KClass<out ControllerState>>) = sts.any { states.findStateByClass(it) != null }

    private fun allowedToManageControls() =
        states.findStateByClass(AdPlayingState::class) == null && states.findStateByClass(NextVideoState::class) == null

    fun onAttachView(view: RtPlayerView) {
        viewState.setView(view)
    }

    fun onDetachView() {
        viewState.setView(null)
    }

    /**
     * Listeners are registered both here and on the player, so they receive controller and player
     * callbacks alike.
     */
    fun addListener(listener: IPlayerControllerListener) {
        listeners.add(listener)
        player.addListener(listener)
    }

    fun removeListener(listener: IPlayerControllerListener) {
        listeners.remove(listener)
        player.removeListener(listener)
    }

    fun addContentStartPositionProvider(provider: ContentStartPositionProvider) {
        this.contentStartPositionProvider = provider
    }

    fun removeContentStartPositionProvider() {
        this.contentStartPositionProvider = null
    }

    /**
     * Falls back to a fixed default when no referrer was given.
     */
    fun getOptionsReferrer(): String {
        return optionsReferrer ?: "https://android.video.example"
    }

    fun getChaptersChannel(): Channel<RtChaptersInfo> {
        return chaptersChannel
    }

    protected fun isFullscreen(): Boolean? {
        return isFullscreen
    }

    fun isPreviewVideo(): Boolean {
        return isPreviewVideo
    }

    fun getVideo() = video

    fun getDiagonalInches() = diagonalInches

    fun setDiagonalInches(diagonalInches: Float) {
        this.diagonalInches = diagonalInches
    }

    /**
     * Bound to the video it was created for. Every callback checks identity with the controller's
     * current video, so replies for a video replaced by a newer playVideo are ignored.
     */
    private inner class PlayVideoCallback(
        private val video: RtVideo
    ) : RtNetworkExecutor.RtNetworkGroupCallback {

        override fun onResponseLoaded(request: BaseRequest<*>, response: BaseResponse?) {
            // пока шли запросы, открыли другое видео
            if (this@RenritecPlayerController.video !== video) return
            // Only options and trackinfo replies are stored; other reply types change nothing.
            when (response) {
                is RtOptionsResponse -> optionsResponse = response
                is RtPlayTrackinfoResponse -> trackinfoResponse = response
            }
        }

        /**
         * A failed group still runs onComplete, so whatever options arrived decide between a
         * stream and an error. With no options, errorFromOptions returns the generic network
         * error.
         */
        override fun onNetworkGroupFailed(failedRequest: BaseRequest<*>) {
            onComplete()
        }

        override fun onLoadingSuccessfullyFinished() {
            onComplete()
        }

        private fun onComplete() {
            if (this@RenritecPlayerController.video !== video) return
            // Both values are null only for user stream status NeedsRequestOptions, and then
            // nothing happens here, so ObtainingOptionsState stays in place.
            val streamSpec = streamSpecFromOptions()
            val error = errorFromOptions(video)

            if (error == null && streamSpec != null) {
                video.videoHash?.also { id ->
                    listeners.forEach { l -> l.onGetVideoId(id) }
                }
                player.showVideo(streamSpec, video)
            } else if (error != null) {
                changeState(listOf(VideoFatalErrorState(error, player.getCurrentPlayInfo())))
            }
        }
    }

    /**
     * Builds a generic network error, with text chosen by whether the executor reports being
     * online. It first tries two recoveries: one reopen after a decoder initialization failure,
     * and a reopen after falling behind the live window.
     */
    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {
        val err = if (!networkExecutor.isOnline) {
            applicationContext.getString(R.string.player_network_error_connected)
        } else {
            applicationContext.getString(R.string.player_network_error)
        }
        val playerControlsError = PlayerControlsError(
            err,
            false,
            null,
            null,
            applicationContext.getString(R.string.try_again),
            cause = exception ?: UnknownNetworkException()
        )
        val errorState = VideoFatalErrorState(playerControlsError, currentPlayInfo)

        // при ошибке декодера или отставании от live-окна пробуем переоткрыть видео
        if (exception?.cause is MediaCodecRenderer.DecoderInitializationException) {
            if (allowRestoreDecodeError) {
                // восстановление после ошибки декодера разрешено только один раз
                allowRestoreDecodeError = false
                streamSpecFromOptions()?.also { streamSpec ->
                    video?.videoHash?.also { id ->
                        listeners.forEach { it.onGetVideoId(id) }
                    }
                    player.showVideo(streamSpec, video)
                    if (RtStreamProtocol.WEBVIEW != streamSpec.protocol) {
                        player.seekTo(errorState.playbackInfo?.positionMs ?: 0L)
                    }
                    return
                }
            }
        } else if (isBehindLiveWindow(exception)) {
            streamSpecFromOptions()?.also { streamSpec ->
                video?.videoHash?.also {
                    listeners.forEach { l -> l.onGetVideoId(it) }
                }
                player.showVideo(streamSpec, video)
                return
            }
        }

        changeState(listOf(errorState))
    }

    /**
     * Walks the cause chain of a TYPE_SOURCE ExoPlaybackException. The type is checked first
     * because sourceException is valid only for source errors; any other exception gives false.
     */
    private fun isBehindLiveWindow(e: Exception?): Boolean {
        if (e !is ExoPlaybackException) return false
        if (e.type != ExoPlaybackException.TYPE_SOURCE) return false
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * Uses the first advert entry named exactly smart_tv_instream, case-sensitive, and reads its
     * pageid and categoryid query parameters. A missing template, a missing or empty parameter, or
     * a parse failure gives null.
     */
    private fun getAdvertData(): AdvertData? {
        val urlTemplate = optionsResponse?.advert
            ?.firstOrNull { it.name.equals("smart_tv_instream", ignoreCase = false) }
            ?.urlTemplate
        if (urlTemplate.isNullOrEmpty()) return null
        return runCatching {
            val uri = Uri.parse(urlTemplate)
            val pageId = uri.getQueryParameter("pageid")
            val categoryId = uri.getQueryParameter("categoryid")
            if (!pageId.isNullOrEmpty() && !categoryId.isNullOrEmpty()) {
                AdvertData(pageId, categoryId)
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Chooses by priority. Failed or absent options give null. Next come an iframe player as
     * WEBVIEW, then DRM DASH, which needs the balancer DASH entry, a token and a stream URL. Then
     * the balancer HLS URL, then the first live HLS entry. Only the HLS specs carry subtitles and
     * advert data.
     */
    internal fun streamSpecFromOptions(): RtVideoStreamSpec? {
        return if (optionsResponse?.isSuccess() != true) {
            null
        } else if (optionsResponse?.isPlayerIframe() == true) {
            RtVideoStreamSpec(
                url = optionsResponse?.iframeUrl!!,
                protocol = RtStreamProtocol.WEBVIEW,
            )
        } else if (optionsResponse?.videoBalancer?.drmDash != null && optionsResponse?.drmToken != null && streamInfoResponse?.streamUrl != null) {
            RtVideoStreamSpec(
                url = streamInfoResponse?.streamUrl!!,
                protocol = RtStreamProtocol.DASH,
                drmToken = optionsResponse?.drmToken,
            )
        } else if (optionsResponse?.videoBalancer?.m3u8 != null) {
            RtVideoStreamSpec(
                url = optionsResponse?.videoBalancer?.m3u8!!,
                protocol = RtStreamProtocol.HLS,
                subtitles = optionsResponse?.captions,
                advertData = getAdvertData(),
            )
        } else if (optionsResponse?.liveStreams?.hls?.firstOrNull() != null) {
            RtVideoStreamSpec(
                url = optionsResponse?.liveStreams?.hls?.firstOrNull()?.url!!,
                protocol = RtStreamProtocol.HLS,
                subtitles = optionsResponse?.captions,
                advertData = getAdvertData()
            )
        } else {
            null
        }
    }

    /**
     * Returns null whenever a stream spec exists. Otherwise the first language entry drives the
     * message: user-stream block first, then start-date block, till-date block, ended stream, then
     * a generic custom message. Without a language it falls back to the network error.
     */
    internal fun errorFromOptions(video: RtVideo): PlayerControlsError? {
        val language = optionsResponse?.rtOptionsDetail?.languages?.getOrNull(0)
        if (streamSpecFromOptions() != null) return null
        if (optionsResponse?.rtOptionsDetail?.isUserStreamBlock == true) {
            // The stored user stream status is used only on the first options request. On a second
            // request, or without a successful reply, the status is Unknown, which gives a network
            // error.
            val status = if (userStreamInfoResponse?.isSuccess() == true && !userStreamOptionsSecondRequest) {
                userStreamInfoResponse?.getStatus() ?: RtUserStreamInfoResponse.Status.Unknown
            } else {
                RtUserStreamInfoResponse.Status.Unknown
            }
            return when (status) {
                // A blank description falls back to the title.
                RtUserStreamInfoResponse.Status.NeedsRequestStreamInfo -> {
                    val description = if (!language?.description.isNullOrBlank()) {
                        language?.description
                    } else {
                        language?.title
                    }
                    PlayerControlsError(
                        description.orEmpty(),
                        true,
                        language?.urlTitle.orEmpty(),
                        optionsResponse?.rtOptionsDetail?.image,
                        null,
                        cause = VideoLoadingBlockUserStreamException()
                    )
                }
                // Returning null here means PlayVideoCallback shows neither a video nor an error.
                RtUserStreamInfoResponse.Status.NeedsRequestOptions -> {
                    null
                }
                RtUserStreamInfoResponse.Status.Unknown -> {
                    PlayerControlsError(
                        applicationContext.getString(R.string.player_network_error),
                        false,
                        null,
                        null,
                        null,
                        cause = UnknownNetworkException()
                    )
                }
            }
        }
        if (language != null) {
            if (optionsResponse?.rtOptionsDetail?.isTimerBlockStartDate == true) {
                return PlayerControlsError(
                    optionsResponse?.rtOptionsDetail?.cleansedTimerBlockTitle.orEmpty(),
                    true,
                    language.urlTitle.orEmpty(),
                    optionsResponse?.rtOptionsDetail?.image,
                    null,
                    aclBlockingRuleResponse?.startDateMillis,
                    cause = VideoLoadingBlockStartDateException()
                )
            }
            if (optionsResponse?.rtOptionsDetail?.isTimerBlockTillStart == true) {
                return PlayerControlsError(
                    optionsResponse?.rtOptionsDetail?.cleansedTimerBlockTitle.orEmpty(),
                    true,
                    language.urlTitle.orEmpty(),
                    optionsResponse?.rtOptionsDetail?.image,
                    null,
                    tillDate = aclBlockingRuleResponse?.startDateMillis,
                    cause = VideoLoadingBlockTillDateException()
                )
            }
            // Prefers the video's own non-blank preview URL over the options image, and flags
            // which one was used.
            if (optionsResponse?.rtOptionsDetail?.isStreamEnded == true) {
                val previewUrl = video.preview_url?.ifBlank { null }
                val description = language.description?.ifBlank { null } ?: language.title ?: ""
                return PlayerControlsError(
                    description,
                    true,
                    language.urlTitle.orEmpty(),
                    previewUrl ?: optionsResponse?.rtOptionsDetail?.image,
                    null,
                    cause = VideoLoadingCustomException(),
                    isVideoPreviewImageUrl = previewUrl != null
                )
            }
            val image = optionsResponse?.rtOptionsDetail?.image?.ifBlank { null }
            // With both a title and a subtitle, both are shown. Otherwise the description, or else
            // the title, becomes the message with no heading; for example, title X with a blank
            // subtitle and description D gives message D.
            val (title, message) = if (!language.title.isNullOrBlank() && !language.subtitle.isNullOrBlank()) {
                language.title to language.subtitle
            } else if (!language.description.isNullOrBlank()) {
                null to language.description
            } else {
                null to language.title
            }
            return PlayerControlsError(
                message.orEmpty(),
                true,
                language.urlTitle.orEmpty(),
                image,
                null,
                cause = VideoLoadingCustomException(),
                video = video,
                titleText = title
            )
        }
        return PlayerControlsError(
            applicationContext.getString(R.string.player_network_error),
            false,
            null,
            null,
            null,
            cause = UnknownNetworkException()
        )
    }

    /**
     * Leaves the controller empty. Adding NoVideoState makes onStateChanged stop the player, and
     * the playback info is then captured for listeners before the fields are cleared.
     */
    open fun stopCurrentVideo() {
        chaptersUpdaterJob?.cancel()
        // Chapters are cleared only when the current hash differs from the last video passed to
        // playVideo; reopening the same video keeps them on screen.
        val needToClearChapters =
            video?.videoHash != null && video?.videoHash != wantedToPlayRtVideo?.videoHash
        changeState(listOf(NoVideoState()))
        // The estimate is divided by 1024, so 2048000 becomes 2000.
        val videoPlaybackInfo = player.getCurrentPlayInfo().apply {
            bitrateEstimateKbps = player.getNetworkBitrateEstimate() / 1024
        }
        // Requests are cancelled and listeners told only when a video was set, so a second stop
        // stays silent; the audio focus release below is guarded the same way.
        if (video != null) {
            networkExecutor.cancelRequestGroup(requestGroupId())
            listeners.forEach { l ->
                l.onStopCurrentVideo(videoPlaybackInfo, player.getVideoInfo())
            }
        }
        if (video != null) {
            audioFocusManager.abandonAudioFocus()
        }

        if (needToClearChapters) {
            viewState.setVideoChapters(RtChaptersInfo())
        }
        viewState.setVideoPosition(0L)
        viewState.setVideoDuration(0L)
        viewState.setVideoProgress(0.0f)
        viewState.setVideoChapterName(null)
        viewState.setCacheSpans(emptyList())
        lastChaptersInfo = null
        trackinfoResponse = null
        optionsResponse = null
        streamInfoResponse = null
        aclBlockingRuleResponse = null
        userStreamInfoResponse = null
        cancelTimedPendingSubs()
        allowRestoreDecodeError = false
        videoStartedInForeground = null
        videoStartTime = null
        // changeState returns early when NoVideoState is already present, so the player is also
        // stopped directly here.
        player.stopCurrentVideo()
        // Cleared last because requestGroupId above still needs the old hash.
        video = null
    }

    /**
     * Live means the options list at least one live HLS entry.
     */
    fun isLive(): Boolean {
        return optionsResponse?.liveStreams != null && !optionsResponse?.liveStreams?.hls.isNullOrEmpty()
    }

    /**
     * Speed can be changed on any non-live video, or on a live stream with DVR.
     */
    fun isSpeedSelectionAvailable(): Boolean {
        return !isLive() || (isLive() && isDvrEnabled())
    }

    /**
     * Progress is a fraction of the duration; for example 0.25 of 600000 ms seeks to 150000 ms. On
     * live streams the value -Long.MAX_VALUE as a float is passed on unchanged, and other values
     * are truncated instead of rounded.
     */
    fun seekToProgress(seekProgress: Float) {
        if (video == null) return
        if (isLive()) {
            val duration = player.getCurrentPlayInfo().durationMs
            if (-Long.MAX_VALUE.toFloat() == seekProgress) {
                player.seekTo(-Long.MAX_VALUE)
            } else {
                player.seekTo((duration * seekProgress).toLong())
            }
        } else {
            player.seekTo((player.getCurrentPlayInfo().durationMs * seekProgress).roundToLong())
        }
    }

    /**
     * Ignored with no video, on live streams, during ads, when already at that position, or at or
     * past the duration.
     */
    override fun seekToMs(millis: Long) {
        if (video == null) return
        if (isLive()) return
        if (states.findStateByClass(AdPlayingState::class) != null) return
        if (millis == player.getCurrentPlayInfo().positionMs) return
        if (millis >= player.getCurrentPlayInfo().durationMs) return
        player.seekTo(millis)
    }

    fun isSingleQuality() = playerConfigProvider?.provideControllerConfig()?.useSingleQuality ?: false

    fun getCurrentPlayInfo() = player.getCurrentPlayInfo()

    fun enableNewTimelineBehavior(enable: Boolean) {
        // При включенном свойстве не ставим видео на паузу, когда тянем таймлайн.
        makePauseOnDragging = !enable
        viewState.enableNewTimelineBehavior(enable)
    }

    /**
     * Controls count as visible whenever HiddenControlsState is absent.
     */
    fun isControlsVisible() = states.findStateByClass(HiddenControlsState::class) == null

    protected fun setControlsVisibility(newState: PlayerUiState, setupHideTimer: Boolean) =
        setControlsVisibility(setOf(newState), setupHideTimer)

    /**
     * Only VIDEO_CONTROLS with setupHideTimer starts the auto-hide; any other call cancels a
     * pending hide.
     */
    protected fun setControlsVisibility(states: Set<PlayerUiState>, setupHideTimer: Boolean) {
        viewState.switchToState(states)
        if (states.contains(PlayerUiState.VIDEO_CONTROLS) && setupHideTimer) {
            hideInterfaceAfter(interfaceHideTimeout)
        } else {
            cancelPendingHide()
        }
    }

    /**
     * Starts the hide timer whatever state is shown.
     */
    protected fun setControlsVisibility(newState: PlayerUiState, timeout: InterfaceHideTimeout) {
        val states = setOf(newState)
        viewState.switchToState(states)
        hideInterfaceAfter(timeout)
    }

    private var timerSubscription: Disposable? = null
    private var timedErrorSubscription: Disposable? = null
    /**
     * Replaces any pending timer. When it fires on the main thread it adds HiddenControlsState,
     * which onStateChanged turns into the hidden UI; timer errors are ignored.
     */
    private fun hideInterfaceAfter(timeout: InterfaceHideTimeout) {
        cancelPendingHide()
        timerSubscription = Observable.timer(timeout.millis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                changeState(listOf(HiddenControlsState()))
            }, {})
    }

    fun cancelPendingHide() {
        timerSubscription?.dispose()
        timerSubscription = null
    }

    /**
     * Обновляет таймер для ошибок блокировки по времени и перезапускает видео, когда блокировка истекла;
     * для блокировки пользовательского стрима периодически перезапрашивает его состояние.
     */
    private fun processTimedError(error: PlayerControlsError) {
        // Start-date block: each second the view gets the start date until that date is in the
        // past, and then the video is reopened once. A null startDate never restarts and shows the
        // current time.
        if (error.cause is VideoLoadingBlockStartDateException) {
            cancelTimedPendingSubs()
            timedErrorSubscription = initRepeater(1000L) {
                val currentMs = System.currentTimeMillis()
                val delta = (error.startDate ?: currentMs) - currentMs
                // время блокировки прошло, перезапрашиваем трансляцию
                if (error.startDate != null && delta < 0) {
                    if (!isRestartedAfterTimedError) {
                        isRestartedAfterTimedError = true
                        // playVideo stops the current video, which disposes this repeater through
                        // cancelTimedPendingSubs.
                        playVideo(video!!)
                    }
                } else {
                    viewState.updateTimedError(
                        error.descriptionText, error.startDate ?: currentMs, true
                    )
                }
            }
        } else if (error.cause is VideoLoadingBlockTillDateException) {
            cancelTimedPendingSubs()
            timedErrorSubscription = initRepeater(1000L) {
                val currentMs = System.currentTimeMillis()
                val delta = (error.tillDate ?: currentMs) - currentMs
                // время блокировки прошло, перезапрашиваем трансляцию
                if (error.tillDate != null && delta < 0) {
                    if (!isRestartedAfterTimedError) {
                        isRestartedAfterTimedError = true
                        playVideo(video!!)
                    }
                } else {
                    viewState.updateTimedError(
                        error.descriptionText, Math.abs(delta), false
                    )
                }
            }
        } else if (error.cause is VideoLoadingBlockUserStreamException) {
            // User-stream block: the stream info is polled every 5000 ms. Each successful reply is
            // stored, and NeedsRequestOptions clears the error state and reopens the video.
            cancelTimedPendingSubs()
            timedErrorSubscription = initRepeater(5000L) {
                networkExecutor.execute(
                    RtUserStreamInfoRequest(video!!.videoHash),
                    onResponse = { response -> val success = response?.isSuccess() == true
                        if (success && response?.isSuccess() == true) {
                            userStreamInfoResponse = response
                            if (response.getStatus() == RtUserStreamInfoResponse.Status.NeedsRequestOptions) {
                                changeState(
                                    listOf(),
                                    listOf(VideoFatalErrorState::class)
                                )
                                // Stops here if the video was cleared while the request ran.
                                playVideo(video ?: return@execute)
                            }
                        }
                    }
                )
            }
        } else {
            // Any other error cancels the timers of an earlier block error.
            cancelTimedPendingSubs()
        }
    }

    /**
     * Also resets the restart guard, so the next timed error can restart once again.
     */
    internal fun cancelTimedPendingSubs() {
        timedErrorSubscription?.dispose()
        timedErrorSubscription = null
        isRestartedAfterTimedError = false
    }

    /**
     * Pushes progress, duration, position and chapter name to the view. On live streams, any speed
     * above 1.0 drops back to NORMAL when less than 10000 ms remain, for example at 595000 of
     * 600000.
     */
    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        viewState.setVideoProgress(playbackInfo.progress)
        viewState.setVideoDuration(playbackInfo.durationMs)
        viewState.setVideoPosition(playbackInfo.positionMs)
        viewState.setVideoChapterName(lastChaptersInfo?.findContainingFull(playbackInfo.progress)?.name)

        if (isLive() && player.getLastSelectedVideoSpeed().coefficient > 1.0 &&
            playbackInfo.durationMs - playbackInfo.positionMs < 10000
        ) {
            player.selectSpeed(RtVideoSpeed.NORMAL)
        }
    }

    override fun onCacheChanged(spans: List<RtCacheSpan>) {
        // Cache spans are ignored until the duration is at least 1 ms.
        if (player.getCurrentPlayInfo().durationMs < 1f) return
        viewState.setCacheSpans(spans)
    }

    /**
     * Picks the start position once the timeline is known, and ends the decoder retry. On non-live
     * video, unless the player already sought before prepare, a positive startProgress wins, else
     * startSeconds. Live with DVR gets normal speed and a seek with -Long.MAX_VALUE; live without
     * DVR gets normal speed and an optional seek.
     */
    override fun onTimelineChanged(
        duration: Long,
        bitrate: Int,
        bitrates: List<Int>?,
        edge: String,
        dive: String
    ) {
        allowRestoreDecodeError = false
        val isDvr = isDvrEnabled()
        viewState.setLiveStreamMode(isLive(), isDvr)

        if (!isLive() && !player.seekToProgressBeforePrepared()) {
            video?.startProgress?.also { s ->
                if (s > 0f) {
                    seekToProgress(s)
                    return
                }
            }
            // Reached when startProgress is null or not positive; the seconds become milliseconds,
            // so 12.5 seeks to 12500.
            video?.startSeconds?.also { s ->
                player.seekTo((s.toFloat() * 1000).toLong())
            }
        } else if (isLive() && isDvr) {
            if (player.getLastSelectedVideoSpeed().coefficient > 1.0) {
                player.selectSpeed(RtVideoSpeed.NORMAL)
            }
            seekToProgress(-Long.MAX_VALUE.toFloat())
        } else if (isLive()) {
            video?.startProgress?.also { s ->
                player.selectSpeed(RtVideoSpeed.NORMAL)
                // A startProgress that is not positive seeks to progress 1 instead.
                seekToProgress(if (s > 0f) s else 1f)
                return
            }
            player.selectSpeed(RtVideoSpeed.NORMAL)
        }
    }

    override fun onPlayerCreated(time: Long) {
    }

    override fun onPlayerSetInitialTrack() {
    }

    override fun onPlayerStateBuffering(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason
    ) {
        // An empty buffer and a seek count as chunk buffering; a quality change, a start or no
        // reason count as manifest loading.
        val controllerBufferingState = when (bufferingReason) {
            RtBufferingReason.BUFFER_EMPTY -> BufferizingChunksVideoState()
            RtBufferingReason.SEEK -> BufferizingChunksVideoState()
            RtBufferingReason.QUALITY_CHANGE -> ObtainingManifestVideoState()
            RtBufferingReason.STARTING -> ObtainingManifestVideoState()
            RtBufferingReason.NONE -> ObtainingManifestVideoState()
        }
        changeState(listOf(controllerBufferingState))
    }

    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality
    ) {
        changeState(listOf(VideoReadyForPlayState()))
    }

    override fun onPlayerWebStateReadyForPlay() {
        // Added only once, so repeated ready events cause no state callbacks.
        if (!hasAnyStates(listOf(WebVideoReadyForPlayState::class))) {
            changeState(listOf(WebVideoReadyForPlayState()))
        }
    }

    override fun onSeekTo(millis: Long) {
    }

    override fun onTrackSelected(bitrate: Int, isAuto: Boolean, width: Int, height: Int) {
        // Selecting a track allows one decoder-error recovery again.
        allowRestoreDecodeError = true
    }

    override fun onRenderedFirstFrame() {}

    override fun onChromeCastStartPlaying() {}

    override fun onPlayerCastVideoState(clearStates: Boolean) {
        // Clearing the cast state also lifts a user pause and a background pause.
        if (clearStates) {
            changeState(
                remove = listOf(
                    CastVideoState::class,
                    PausedByUserState::class,
                    BackgroundStatePause::class
                )
            )
        } else {
            changeState(listOf(CastVideoState()))
        }
    }

    override fun chromeCastIsInitialization(isInitialization: Boolean) {
        viewState.setChromeCastBtnVisibility(isInitialization)
    }

    override fun onStartDownloadingHlsManifest() {}

    override fun onStartBufferingChunk(url: String) {
        // Only a switch from manifest loading to chunk buffering; in other states a chunk start
        // changes nothing.
        if (hasAllStates(listOf(ObtainingManifestVideoState::class))) {
            changeState(listOf(BufferizingChunksVideoState()))
        }
    }

    override fun onFinishBufferingChunk(bytesLoaded: Long, url: String) {}

    override fun onAudioBecomingNoisy() {
        // Pauses as if by the user, unless something already pauses playback.
        if (isPaused()) return
        changeState(listOf(PausedByUserState()))
    }

    /**
     * Three cases. With no pause state, the user pauses. At the end of the video, it seeks to 0
     * and reopens the same video. Otherwise every pause-type state is removed, background and
     * audio-focus ones included.
     */
    override fun onPlayButtonClick() {
        if (findStatesByType(ControllerType.PAUSE).isEmpty()) {
            listeners.forEach { l -> l.onPauseClick(player.getVideoHash()) }
            changeState(listOf(PausedByUserState()))
        } else if (isPausedByVideoEndState()) {
            seekToProgress(0f)
            listeners.forEach { l -> l.onPlayClick(player.getVideoHash()) }
            viewState.onPlayAgainClicked(video?.videoHash, video?.author)
            playVideo(video!!)
        } else {
            listeners.forEach { l -> l.onPlayClick(player.getVideoHash()) }
            changeState(remove = findStatesByType(ControllerType.PAUSE).map { it::class })
        }
    }

    /**
     * Removing every pause-type state matches the resume branch of onPlayButtonClick, without the
     * listener calls.
     */
    fun setPaused(value: Boolean) {
        if (value) {
            changeState(listOf(PausedByUserState()))
        } else {
            changeState(remove = findStatesByType(ControllerType.PAUSE).map { it::class })
        }
    }

    /**
     * With a fatal error, reopens the current video at the failed position unless a listener
     * intercepts; milliseconds become seconds, so 45300 gives 45.3. With no fatal error, it
     * confirms the adult warning.
     */
    override fun onErrorButtonClick() {
        (states.findStateByClass(VideoFatalErrorState::class) as? VideoFatalErrorState)?.also {
            val video = video ?: return
            if (it.playbackInfo != null) {
                video.startSeconds = it.playbackInfo!!.positionMs / 1000f
            }
            if (!isOpeningVideoIntercepted(listOf(video))) {
                playVideo(video)
            }
        } ?: run {
            if (hasAllStates(listOf(AdultWarningState::class))) {
                adultCallback?.invoke()
                adultCallback = null
                setControlsVisibility(PlayerUiState.EMPTY, setupHideTimer = false)
            }
        }
    }

    /**
     * Toggles the hidden controls, except during ads, fatal errors or with no video.
     */
    fun onEmptySpaceClick() {
        if (hasAnyStates(
                listOf(
                    AdPlayingState::class,
                    VideoFatalErrorState::class,
                    NoVideoState::class
                )
            )
        ) return
        if (states.findStateByClass(HiddenControlsState::class) != null) {
            changeState(remove = listOf(HiddenControlsState::class))
        } else {
            changeState(listOf(HiddenControlsState()))
        }
    }

    /**
     * Restarts the auto-hide countdown under the same exclusions as onEmptySpaceClick.
     */
    open fun onRefreshControlsAwaitInterval() {
        if (hasAnyStates(
                listOf(
                    AdPlayingState::class,
                    VideoFatalErrorState::class,
                    NoVideoState::class
                )
            )
        ) return
        hideInterfaceAfter(interfaceHideTimeout)
    }

    private fun isPausedByVideoEndState() = hasAllStates(listOf(PausedByVideoEnd::class)) && haveVideo()

    /**
     * These states count as paused for pausedState and onAudioBecomingNoisy.
     */
    fun isPaused() = hasAnyStates(listOf(PausedByUserState::class, BackgroundStatePause::class,
            LostAudioFocusState::class, PausedByVideoEnd::class, UserDraggingProgressState::class))

    open fun onMenuClick() {
        val availableQualities = getAvailableQualities()
        val availableSpeeds = getAvailableSpeeds()
        val availableSubs = getAvailableSubs()

        // The picker is shown only when both lists exist and the video has a hash.
        if (availableQualities == null || availableSpeeds == null) return

        video?.videoHash?.also { videoHash ->
            viewState.showPlayerPicker(availableQualities, availableSpeeds, availableSubs, videoHash, video?.author)
        }
    }

    /**
     * Casting needs both Google Play services reporting SUCCESS and the chromeCastEnabled flag.
     */
    private fun checkGooglePlayServicesAvailability() =
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS && chromeCastEnabled

    /**
     * Shows the age warning as an error screen and keeps the callback until the error button is
     * pressed.
     */
    fun showPlayerAdultStub(adultVideo: RtVideo? = video, callback: () -> Unit) {
        adultCallback = callback
        viewState.setError(
            PlayerControlsError(
                applicationContext.getString(R.string.player_age_limit_18),
                false,
                null,
                null,
                applicationContext.getString(R.string.player_i_am_18),
                cause = AgeLimit18Exception(),
                video = adultVideo,
                errorType = PlayerControlsErrorType.Adult
            )
        )
        changeState(listOf(AdultWarningState()))
        setControlsVisibility(PlayerUiState.ERROR, setupHideTimer = false)
    }

    /**
     * Creates the player with this controller first in its listener list, then the given
     * listeners. The lambdas handle automatic subtitles, ad preparation, ad start and ad end.
     */
    init {
        player = RtPlayer(
            applicationContext,
            networkExecutor,
            mutableListOf<IRtPlayerListener>(this).apply { addAll(listeners) },
            checkGooglePlayServicesAvailability(),
            {
                viewState.setSubtitleAutomatically(getAvailableSubs())
            },
            {
                // Listeners hear of a prepared ad only when advert data can be built from the
                // options.
                getAdvertData()?.also { data ->
                    listeners.forEach {
                        it.onAdPrepared(data)
                    }
                }
            },
            {
                // An ad start is handled only with advert data. Any pause states are then removed,
                // with onPlayClick sent first, so the ad plays.
                getAdvertData()?.also { data ->
                    changeState(listOf(AdPlayingState()))
                    listeners.forEach {
                        it.onAdStarted(data)
                    }
                    val pauseStates = findStatesByType(ControllerType.PAUSE)
                    if (pauseStates.isNotEmpty()) {
                        listeners.forEach { l -> l.onPlayClick(player.getVideoHash()) }
                        changeState(remove = pauseStates.map { it::class })
                    }
                }
            },
            {
                // An ad end hides the controls and removes AdPlayingState in one change, and only
                // if an ad was marked as playing.
                if (hasAllStates(listOf(AdPlayingState::class)))
                    changeState(listOf(HiddenControlsState()), listOf(AdPlayingState::class))
            }
        )
    }

}
