/*
 * Adds advertising to the player controller. Adverts from the options response become AdPreloader
 * instances once the manifest request starts. Ad rows are then started for prerolls right away,
 * for midrolls on progress seconds, for pauserolls or pause banners on a play-button click, and
 * for postrolls at the end of playback. A row plays its preloaders one at a time: startNextAdInRow
 * sets each preloader's onFinished callback, which picks a creative and media file and builds a
 * VastEventTracker and a concrete BaseAdController. onAfterAd then either moves to the next ad or
 * removes the ad states and resumes the video. The fields currentAdRow, currentAdController,
 * adPreloaders and playedMidrolls, together with the ad controller states, are the shared state
 * that onStateChanged turns into player state and control visibility.
 */
package ru.renritec.rutubeplayer.player.controller

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.util.Supplier
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.createUniqueId
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeplayer.helper.openUrl
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.rutubeplayer.player.ads.RtAdContentType
import ru.renritec.rutubeplayer.model.ads.SelectedVastCreativeMediaFile
import ru.renritec.rutubeplayer.model.ads.parseRtAd
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.AdLifecycleListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.ads.google.GoogleAdsController
import ru.renritec.rutubeplayer.player.controller.ads.mp4.Mp4AdsController
import ru.renritec.rutubeplayer.player.controller.ads.mraidjs.MraidAdsController
import ru.renritec.rutubeplayer.player.controller.ads.vpaidjs.VpaidJsBgAdsController
import ru.renritec.rutubeplayer.player.controller.ads.yndx.YandexAdsController
import ru.renritec.rutubeplayer.player.controller.helper.AdPreloader
import ru.renritec.rutubeplayer.player.controller.helper.IParametrizedTemplateFiller
import ru.renritec.rutubeplayer.player.controller.helper.filterByTypeAndSort
import ru.renritec.rutubeplayer.player.controller.helper.fillParametrizedString
import ru.renritec.rutubeplayer.player.controller.helper.handleAd
import ru.renritec.rutubeplayer.player.controller.helper.isMidrollReached
import ru.renritec.rutubeplayer.player.controller.helper.isProgressReached
import ru.renritec.rutubeplayer.player.controller.helper.selectCreativeAndMediaFile
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.model.AdRowInfo
import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType
import ru.renritec.rutubeplayer.player.controller.state.ad.AdLoadingState
import ru.renritec.rutubeplayer.player.controller.state.ad.AdPlayingState
import ru.renritec.rutubeplayer.player.controller.state.findStateByClass
import ru.renritec.rutubeplayer.player.controller.state.other.BackgroundStatePlay
import ru.renritec.rutubeplayer.player.controller.state.other.PipControlsState
import ru.renritec.rutubeplayer.player.controller.state.pause.BackgroundStatePause
import ru.renritec.rutubeplayer.player.controller.state.pause.LostAudioFocusState
import ru.renritec.rutubeplayer.player.controller.state.pause.PausedByAdState
import ru.renritec.rutubeplayer.player.controller.state.pause.PausedByUserState
import ru.renritec.rutubeplayer.player.controller.state.pause.UserDraggingProgressState
import ru.renritec.rutubeplayer.player.controller.state.video.AdultWarningState
import ru.renritec.rutubeplayer.player.controller.state.video.ObtainingManifestVideoState
import ru.renritec.rutubeplayer.player.controller.state.video.ObtainingOptionsState
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState

/**
 * adsEnabled only decides whether preloaders are created in onStateChanged and is what
 * checkAudioFocus returns; ad rows still run over any preloaders already in the list.
 */
abstract class RenritecPlayerAdsController(
    applicationContext: Context,
    networkExecutor: RtNetworkExecutor,
    isAdultNotifiesForbidden: Boolean,
    listener: ArrayList<IPlayerControllerListener>,
    private val lifecycleListener: AdLifecycleListener,
    /**
     * Включены или выключены рекламные ролики вообще ?
     */
    private val adsEnabled: Boolean,
    /** логирование отладочной инфы */
    private val logger: ((String) -> Unit)?,
    playerConfigProvider: RtPlayerConfigProvider?,
    appGuid: String,
    sessionGuid: String,
    optionsReferrer: String?,
    optionsPlatform: String?,
    chromeCastEnabled: Boolean,
    yandexMetricaIdProvider: Supplier<String>?,
    interfaceHideTimeout: InterfaceHideTimeout
) : RenritecPlayerController(
    applicationContext,
    networkExecutor,
    listener,
    playerConfigProvider,
    appGuid,
    sessionGuid,
    optionsReferrer,
    optionsPlatform,
    chromeCastEnabled,
    yandexMetricaIdProvider,
    interfaceHideTimeout,
), IParametrizedTemplateFiller, IProvideControllerPlayInfo {
    /**
     * Set in the onFinished callback when an ad is about to be shown, and reset to null in
     * onAfterAd.
     */
    internal var currentVastEventTracker: VastEventTracker? = null
    private var advertisingId: String? = null
    /**
     * Non-null from its creation in the onFinished callback until stopAd; changeState and
     * onStateChanged read it to hold audio focus and mirror the pause state onto the ad.
     */
    private var currentAdController: BaseAdController? = null
    /**
     * Assigned only in showAdRowInternal and never set back to null, so after a row ends it still
     * holds that finished row until the next one starts.
     */
    private var currentAdRow: AdRowInfo? = null
    /**
     * Lets exactly one row start while playing in background, as long as the video started in
     * foreground; it stays true for the rest of the controller's life.
     */
    private var firstAdShowed = false

    /**
     * One preloader per parsed advert; stopCurrentVideo cancels their requests and replaces the
     * list with an empty one.
     */
    private var adPreloaders: ArrayList<AdPreloader> = ArrayList()
    /**
     * Keys are the trigger second paired with the ad. A midroll that has already started loading
     * at a given second is skipped when that second is reached again, for example after seeking
     * back.
     */
    private val playedMidrolls: HashSet<Pair<Int, RtAd>> = HashSet()
    private val pid: String = UUID.randomUUID().toString()
    private var mid = 0

    // отслеживает изменения системных настроек (в т.ч. громкости)
    private val audioVolumeObserver = object : ContentObserver(Handler()) {
        // Fires for any change under Settings.System, not only volume; it reads the current music
        // stream volume each time and forwards it to onVolumeChanged.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
            onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
    }

    /**
     * Registered for descendants too (true), and paired with the unregister in onDestroy.
     */
    init {
        applicationContext.contentResolver
            .registerContentObserver(
                Settings.System.CONTENT_URI, true,
                audioVolumeObserver
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        applicationContext.contentResolver.unregisterContentObserver(audioVolumeObserver)
    }

    /**
     * -1 means no progress has been reported yet for this controller; onProgressSecondChanged uses
     * it to ignore the first reported second.
     */
    private var lastProgressSecond = -1

    override fun changeState(
        add: List<ControllerState>,
        remove: List<KClass<out ControllerState>>
    ) {
        // The whole change is dropped, including every requested removal, whenever the additions
        // contain LostAudioFocusState and the current ad controller keeps audio focus for itself.
        if (add.findStateByClass(LostAudioFocusState::class) != null
            && currentAdController?.catchesAudioFocus() == true
        ) {
            // текущий рекламный контроллер удерживает аудиофокус
            return
        }

        super.changeState(add, remove)
    }

    override fun onStateChanged(
        added: List<ControllerState>,
        removed: List<ControllerState>
    ) {
        super.onStateChanged(added, removed)

        // Ads are set up once manifest loading begins right after either the adult warning or the
        // options request leaves the state set, which is how a new video's start is recognised
        // here.
        if (added.findStateByClass(ObtainingManifestVideoState::class) != null) {
            val obtainingOptionsStateRemoved =
                removed.findStateByClass(ObtainingOptionsState::class) != null

            if (removed.findStateByClass(AdultWarningState::class) != null || obtainingOptionsStateRemoved) {
                val duration = trackinfoResponse?.duration
                // Without a track duration every advert maps to null, so no ads are parsed at all.
                val allAds = optionsResponse?.advert?.mapNotNull { ad ->
                    parseRtAd(ad.urlTemplate, ad, duration?.toInt() ?: return@mapNotNull null)
                }.orEmpty()

                // Preloaders are not created in PiP, but prerolls are still looked up in the whole
                // list, which may hold preloaders added earlier.
                if (adsEnabled && !isPlayingInPip) {
                    adPreloaders.addAll(allAds.map { AdPreloader(it, networkExecutor, it.maxAdShowCount, this) })
                }

                // запускаем показ препрола
                val prerolls = adPreloaders.filterByTypeAndSort(RtAdType.PREROLL)

                if (prerolls.isNotEmpty()) {
                    // Posting defers showAdRowInternal until this onStateChanged call has
                    // returned, so its changeState calls don't run inside the current state
                    // change.
                    Handler(Looper.getMainLooper()).post {
                        showAdRowInternal(
                            AdRowInfo(
                                RtAdType.PREROLL,
                                prerolls
                            )
                        )
                    }
                }
            }
        }

        // Looks for PausedByAdState among the pause-type states; while it is present the content
        // video is kept from playing.
        val containsPausedAdsState =
            findStatesByType(ControllerType.PAUSE).findStateByClass(PausedByAdState::class) != null

        val reasonForPauseAd = checkReasonForPauseAd()

        if (containsPausedAdsState
            && getPlayer().videoPlayWhenReady
        ) {
            getPlayer().videoPlayWhenReady = false
        }

        val adController = currentAdController
        // Keeps the ad's pause flag in step with the background or audio-focus condition, touching
        // it only when the two differ.
        if (reasonForPauseAd && adController != null && !adController.isPaused) {
            adController.isPaused = true
        } else if (!reasonForPauseAd && adController != null && adController.isPaused) {
            adController.isPaused = false
        }

        val containsPipState = hasAllStates(listOf(PipControlsState::class))

        if (containsPausedAdsState) {
            // Branch order sets precedence. For example, with AdLoadingState and PipControlsState
            // both present, the loading UI wins over the PiP controls.
            when {
                hasAllStates(listOf(AdLoadingState::class)) -> {
                    getPlayer().setState(RtPlayer.STATE.EMPTY)
                    setControlsVisibility(PlayerUiState.LOADING, false)
                }

                reasonForPauseAd && !containsPipState -> {
                    getPlayer().setState(RtPlayer.STATE.AD)
                    viewState.setPlayButtonState(PlayButtonState.PLAY)
                    setControlsVisibility(setOf(PlayerUiState.AD, PlayerUiState.PLAY_PAUSE), false)
                }

                hasAllStates(listOf(AdPlayingState::class)) && !containsPipState -> {
                    getPlayer().setState(RtPlayer.STATE.AD)
                    val state =
                        if (currentAdController?.isControlsHidden() == true) PlayerUiState.EMPTY else PlayerUiState.AD
                    setControlsVisibility(state, false)
                }

                containsPipState -> {
                    getPlayer().setState(RtPlayer.STATE.AD)
                    setControlsVisibility(PlayerUiState.PIP, false)
                }
            }
        }
    }

    /**
     * When background play is enabled, only losing audio focus pauses an ad; otherwise a
     * background pause does too.
     */
    private fun checkReasonForPauseAd(): Boolean {
        val configProvider = playerConfigProvider
        return if (configProvider != null && configProvider.provideControllerConfig()?.isPlayInBackgroundEnabled == true) {
            // воспроизведение должно быть остановлено только при потере аудиофокуса
            hasAnyStates(listOf(LostAudioFocusState::class))
        } else {
            // при уходе в фон или потере аудиофокуса
            hasAnyStates(listOf(BackgroundStatePause::class, LostAudioFocusState::class))
        }
    }

    override fun playVideo(video: RtVideo) {
        mid++
        super.playVideo(video)
        lifecycleListener.onStartVideoInitialization(video, applicationContext.resources.configuration)
    }

    /**
     * Unlike stopCurrentVideo, this keeps the preloader list and playedMidrolls, only cancelling
     * pending requests.
     */
    override fun onSourceError(
        error: Int,
        message: String?,
        exception: Exception?,
        currentPlayInfo: VideoPlaybackInfo,
        problemDetails: RtProblemDetails?
    ) {
        super.onSourceError(error, message, exception, currentPlayInfo, problemDetails)
        stopAd()
        adPreloaders.forEach { adPreloader ->
            adPreloader.cancelRequests()
        }
    }

    /**
     * stop is called before the reference is cleared, and the lifecycle listener is notified even
     * when no ad controller was active.
     */
    private fun stopAd() {
        currentAdController?.stop()
        currentAdController = null
        lifecycleListener.stopPlayingAd()
    }

    /**
     * Ad state is torn down before the lifecycle notification and before the parent stops the
     * video.
     */
    override fun stopCurrentVideo() {
        stopAd()

        adPreloaders.forEach { adPreloader ->
            adPreloader.cancelRequests()
        }
        adPreloaders = ArrayList()
        playedMidrolls.clear()

        lifecycleListener.onVideoStopped(video, getPlayer().getCurrentPlayInfo())
        super.stopCurrentVideo()
    }

    /**
     * A null type gives 0, which every caller treats as no limit because they check limit > 0. A
     * type with no matching entry, or with a null limit, gives 2. For example, limits [{name
     * "midroll", limit 3}] give 3 for MIDROLL and 2 for PREROLL.
     */
    private fun limitForAdType(adType: RtAdType?): Int {
        if (adType == null) return 0
        return optionsResponse?.limits?.find { limit ->
            limit.name?.equals(adType.name, ignoreCase = true) == true
        }?.limit ?: 2
    }

    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        super.onProgressChanged(playbackInfo)

        // Truncating division: positionMs 12999 gives second 12.
        val progress = (playbackInfo.positionMs / 1000).toInt()

        // Only a change of whole second triggers the midroll check, so several progress callbacks
        // within the same second check at most once.
        if (progress != lastProgressSecond) {
            onProgressSecondChanged(progress)
        }

        // Updated after the call, so inside onProgressSecondChanged this field still holds the
        // previous second.
        lastProgressSecond = progress
    }

    private fun onProgressSecondChanged(progressSecond: Int) {
        // The first second reported after start only initialises lastProgressSecond and can never
        // trigger a midroll.
        if (lastProgressSecond == -1) return // для поиска первая секунда видео не является точкой мидролла
        val adPreloaders = mutableListOf<AdPreloader>()

        // Without cuepoints, each midroll's own timing is checked through isMidrollReached. With
        // cuepoints, every unplayed midroll is taken when any cuepoint falls on this second: a
        // cuepoint time of 30500 ms matches second 30.
        val cuepoints = trackinfoResponse?.cuepoints
        if (cuepoints.isNullOrEmpty()) {
            // Полагаемся на существующую логику мидроллов
            val midrolls =
                this.adPreloaders.filterByTypeAndSort(RtAdType.MIDROLL).filter { adPreloader ->
                    isMidrollReached(progressSecond, adPreloader.ad)
                }
            val filteredAdPreloaders = midrolls.filter { adPreloader ->
                !isMidrollPlayed(progressSecond, adPreloader.ad)
            }
            adPreloaders.addAll(filteredAdPreloaders)
        } else {
            // Если информация о мидроллах пришла, фильтруем запросы
            val isMidrollPoint = cuepoints.any {
                val time = it.time
                time != null && progressSecond == (time.toInt() / 1000)
            }
            if (isMidrollPoint) {
                adPreloaders += this.adPreloaders.filterByTypeAndSort(RtAdType.MIDROLL).filter { adPreloader ->
                    !isMidrollPlayed(progressSecond, adPreloader.ad)
                }
            }
        }

        // No row starts while the user has paused or is dragging the seek bar. The trigger second
        // stored on each preloader becomes its key in playedMidrolls once loading starts.
        if (adPreloaders.isNotEmpty()
            && !hasAnyStates(listOf(PausedByUserState::class, UserDraggingProgressState::class))
        ) {
            // проиграем мидроллы в порядке добавления
            adPreloaders.forEach { adPreloader ->
                adPreloader.videoProgressWhenTriggered = progressSecond
            }
            showAdRowInternal(AdRowInfo(RtAdType.MIDROLL, adPreloaders))
        }
    }

    /** показывался ли за последние сутки */
    private fun wasAdTypePlayed(type: RtAdType, duringLastMillis: Long = MILLIS_IN_DAY): Boolean {
        val until = System.currentTimeMillis() - duringLastMillis
        return (adPreloaders.filterByTypeAndSort(type).filter { it.isFinished(until) }).isNotEmpty()
    }

    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {
        val adPreloaders = adPreloaders.filterByTypeAndSort(RtAdType.POSTROLL)

        // Postrolls are skipped if one finished within the last day, none exist, or the player is
        // in background or PiP; the video is then finished directly.
        if (wasAdTypePlayed(RtAdType.POSTROLL)
            || adPreloaders.isEmpty()
            || isPlayingInBackground()
            || isPlayingInPip
        ) {
            onVideoFinishedWithPostrolls()
        } else {
            // The trigger second for postrolls is the video length in whole seconds, e.g. 125400
            // ms gives 125.
            adPreloaders.forEach { adPreloader ->
                adPreloader.videoProgressWhenTriggered = (videoDurationMillis / 1000).toInt()
            }
            showAdRowInternal(AdRowInfo(RtAdType.POSTROLL, adPreloaders))
        }
    }

    /**
     * Called when playback finishes, either straight away in onPlayerStateEnded or from onAfterAd
     * after a postroll row.
     */
    protected abstract fun onVideoFinishedWithPostrolls()

    override fun onPlayButtonClick() {
        // Listeners get the state before the click: the first argument is true if the video was
        // playing.
        listeners.forEach { it.onPlayButtonClicked(!isPaused(), video?.videoHash, isPlayingInBackground()) }

        // если видео на паузе из-за рекламы, возобновляем рекламу вместо паузы видео
        if (hasAnyStates(listOf(PausedByAdState::class)) && !isPlayingInPip) {
            audioFocusManager.requestAudioFocus()
            changeState(remove = listOf(LostAudioFocusState::class))
            return
        } else if (hasAnyStates(listOf(PausedByAdState::class)) && isPlayingInPip) {
            return
        }
        super.onPlayButtonClick()

        // Only the first sorted preloader's delay is used, converted from seconds to milliseconds
        // (1.5 gives 1500). It becomes the window passed to wasAdTypePlayed.
        val millis =
            (
                (
                    adPreloaders.filterByTypeAndSort(RtAdType.PAUSEROLL)
                        .getOrNull(0)?.ad?.delay ?: 0f
                    ) * 1000
                ).toLong()
        val onPauseAdMillis =
            (
                (
                    adPreloaders.filterByTypeAndSort(RtAdType.PAUSEBANNER)
                        .getOrNull(0)?.ad?.delay ?: 0f
                    ) * 1000
                ).toLong()
        val adRowType: RtAdType
        val adRowAdPreloaders: MutableList<AdPreloader> = ArrayList()

        // The choice is made after super.onPlayButtonClick has run. If the user pause is now in
        // effect a pauseroll row is built, otherwise a pause banner row. Either way, only
        // preloaders whose start has been reached and that are not finished are included.
        if (hasAllStates(listOf(PausedByUserState::class))) {
            if (wasAdTypePlayed(RtAdType.PAUSEROLL, millis)) {
                return
            }
            // нужно запрашивать ролики на паузу проигрывания
            adRowType = RtAdType.PAUSEROLL

            // добавляем ещё не показанные ролики, время старта которых наступило
            val midrolls = adRowType.let {
                adPreloaders.filterByTypeAndSort(it)
            }
            val filteredAdPreloaders = midrolls.filter { adPreloader ->
                getPlayer().getCurrentPlayInfo().positionMs / 1000 >= adPreloader.ad.start
            }
            adRowAdPreloaders.addAll(
                filteredAdPreloaders.filter { adPreloader ->
                    !adPreloader.isFinished()
                }
            )
        } else {
            adRowType = RtAdType.PAUSEBANNER
            if (wasAdTypePlayed(adRowType, onPauseAdMillis)) {
                return
            }
            // нужно запрашивать баннер для паузы проигрывания
            val midrolls = adRowType.let {
                adPreloaders.filterByTypeAndSort(it)
            }
            val filteredAdPreloaders = midrolls.filter { adPreloader ->
                getPlayer().getCurrentPlayInfo().positionMs / 1000 >= adPreloader.ad.start
            }
            adRowAdPreloaders.addAll(
                filteredAdPreloaders.filter { adPreloader ->
                    !adPreloader.isFinished()
                }
            )
        }

        if (adRowAdPreloaders.isNotEmpty()) {
            showAdRowInternal(AdRowInfo(adRowType, adRowAdPreloaders))
        }
    }

    /**
     * Pair equality compares both the second and the RtAd value.
     */
    private fun isMidrollPlayed(second: Int, ad: RtAd): Boolean {
        return (second to ad) in playedMidrolls
    }

    /**
     * Only midrolls are recorded, using the second stored in videoProgressWhenTriggered before the
     * row started.
     */
    private fun onRollStartLoading(adPreloader: AdPreloader) {
        if (adPreloader.ad.type == RtAdType.MIDROLL) {
            playedMidrolls.add(adPreloader.videoProgressWhenTriggered to adPreloader.ad)
        }
    }

    override fun fillParameters(template: String): String {
        return fillParameters(template = template, additionalParams = null)
    }

    /**
     * For live streams fts is window start plus position, converted to seconds: 10000 + 5000 ms
     * gives 15. Otherwise it is the options fts plus the current position in seconds: fts 1000 at
     * 42500 ms gives 1042.
     */
    override fun fillParameters(template: String, additionalParams: HashMap<String, String>?): String {
        val videoPlaybackInfo = getPlayer().getCurrentPlayInfo()
        val info = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
        val videoPositionSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(videoPlaybackInfo.positionMs)
        val videoStartSeconds: Long = calculateFtsForLive()?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: run {
            (optionsResponse?.fts ?: 0L) + videoPositionSeconds
        }

        return fillParametrizedString(
            source = template,
            trackinfoResponse = trackinfoResponse,
            optionsResponse = optionsResponse,
            positionSec = videoPositionSeconds,
            watchTime = videoPlaybackInfo.watchTime,
            playerWidth = getSurfaceLayout()?.width ?: 0,
            playerHeight = getSurfaceLayout()?.height ?: 0,
            isFullscreen = isFullscreen ?: false,
            diagonalInches = diagonalInches,
            appGuid = appGuid,
            sessionId = sessionGuid,
            bundleName = applicationContext.packageName,
            appVersion = info.versionName,
            playWhenReady = findStatesByType(ControllerType.PAUSE).isEmpty(),
            userId = optionsResponse?.viewer,
            fts = videoStartSeconds,
            advertisingId = advertisingId,
            referer = optionsResponse?.referer,
            pmid = playerConfigProvider?.provideControllerConfig()?.pmid,
            additionalParams = additionalParams,
            yandexMetricaDeviceId = yandexMetricaIdProvider?.get().orEmpty(),
            contentStartPosition = contentStartPositionProvider?.contentStartPosition.orEmpty()
        )!!
    }

    /**
     * Вычисляет FTS для прямого эфира
     */
    private fun calculateFtsForLive(): Long? {
        val windowStartTime = getPlayer().getCurrentWindowStartTimeMs()
        val position = getPlayer().getCurrentPosition()
        if (windowStartTime != null && position != null) {
            return windowStartTime + position
        }

        return null
    }

    /**
     * Запускает показ рекламного блока
     */
    protected fun showAdRowInternal(adRow: AdRowInfo) {
        if (isPlayingInPip) {
            return
        }

        if (!isPlayingInBackground()
            || videoStartedInForeground == true && !firstAdShowed
        ) {
            currentAdRow = adRow
            adRow.clearState()
            lifecycleListener.startRow(adRow)

            firstAdShowed = true
            startNextAdInRow()
        }
    }

    /**
     * triedAdCountInRow is the index of the next preloader to try. Running past the end means the
     * row is exhausted, and the ad pause and loading states are removed.
     */
    private fun startNextAdInRow() {
        val adPreloader = currentAdRow?.adPreloaders?.getOrNull(currentAdRow!!.triedAdCountInRow)

        if (adPreloader == null) {
            changeState(remove = listOf(PausedByAdState::class, AdLoadingState::class))
        } else {
            // Prerolls and midrolls add only the loading state here; other types also add
            // PausedByAdState immediately.
            if (adPreloader.ad.isPreRollMidRollAdType()) {
                changeState(add = listOf(AdLoadingState()))
            } else {
                changeState(add = listOf(AdLoadingState(), PausedByAdState()))
            }

            onRollStartLoading(adPreloader)
            lifecycleListener.startAdLoading(adPreloader.ad)
            listeners.forEach { it.onAdStartLoading(adPreloader.ad) }

            // The callback is set before preload and callListenerWhenReady, so it is in place
            // whichever of the two delivers the result.
            adPreloader.onFinished = onFinished@{ rtAd, vastResponses, resultInfo ->
                lifecycleListener.finishAdLoading(rtAd, resultInfo)

                // Creative and media file are chosen from the last of the VAST responses.
                val sameResponse = vastResponses.lastOrNull()
                val selectedVastInfo =
                    selectCreativeAndMediaFile(
                        finalVast = sameResponse?.vast,
                        applicationContext = applicationContext
                    )

                // On a load error or when no media file can be chosen, listeners get the error,
                // then onAfterAd runs with allowedNextRequest true so the row can move on to its
                // next ad.
                if (resultInfo.exception != null || selectedVastInfo == null) {
                    val mediaFile = selectedVastInfo?.let {
                        vastResponses.last().vast?.ad?.firstOrNull()?.inLine?.creatives?.getOrNull(
                            it.selectedCreativeIndex
                        )?.mediaFiles?.getOrNull(it.selectedMediaFile)
                    }
                    listeners.forEach { listener ->
                        listener.onLoadAdError(
                            AdPlayingInfo(
                                false,
                                0,
                                rtAd,
                                null,
                                vastResponses.mapNotNull { it.vast },
                                createUniqueId(),
                                mediaFile?.url,
                                null,
                                video?.videoHash,
                                rtAd.type,
                                resultInfo.url
                            )
                        )
                    }
                    onAfterAd(
                        AdPlayingInfo(true, 0, adPreloader.ad),
                        resultInfo.exception
                    )
                    return@onFinished
                } else {
                    // всё ок, показываем рекламу
                    val adPlayingInfo = handleAd(
                        rtAd,
                        vastResponses,
                        selectedVastInfo,
                        optionsResponse?.mobile == true,
                        networkExecutor,
                        video?.videoHash,
                        resultInfo.url
                    )

                    listeners.forEach { listener ->
                        listener.onAdRequestFinished(adPlayingInfo, resultInfo)
                    }

                    if (adPlayingInfo.getUiInfo() == null
                        || adPlayingInfo.getVasts().isEmpty()
                        || adPlayingInfo.getAdToShow() == null
                    ) {
                        return@onFinished
                    }

                    currentVastEventTracker =
                        VastEventTracker(
                            executor = networkExecutor,
                            vasts = adPlayingInfo.getVasts(),
                            logger = logger,
                            selectedCreativeIndex = selectedVastInfo.selectedCreativeIndex
                        )

                    // A null controller means no branch of adControllerFromVast matched; onAfterAd
                    // then moves on as if the ad had finished.
                    currentAdController =
                        adControllerFromVast(
                            adPlayingInfo,
                            viewState,
                            currentVastEventTracker!!,
                            selectedVastInfo
                        )

                    if (currentAdController == null) {
                        onAfterAd(adPlayingInfo)
                        return@onFinished
                    }

                    // Once the row's started count reaches a positive limit, further requests are
                    // disallowed, so onAfterAd ends the row. For example, limit 2 with 2 started
                    // ends it.
                    val adTypeLimit = limitForAdType(adPreloader.ad.type)
                    currentAdRow?.let { currentAdRow ->
                        if (currentAdRow.startedAdCountInRow >= adTypeLimit && adTypeLimit > 0) {
                            adPlayingInfo.allowedNextRequest = false
                        }

                        // When the controller preloads ad metadata, the pause is added later by
                        // onAdReadyForPlay instead.
                        if (currentAdController?.needsAdMetaPreloading != true) {
                            changeState(add = listOf(PausedByAdState()))
                        }

                        listeners.forEach { it.onStartPlayingAd(adPlayingInfo) }
                        lifecycleListener.startPlayingAd(adPlayingInfo)
                        currentAdController?.play()
                    }
                }
            }

            adPreloader.preload()

            // Incremented before callListenerWhenReady, so if the callback runs at once and
            // reaches onAfterAd, the nested startNextAdInRow takes the next index.
            currentAdRow!!.triedAdCountInRow++
            adPreloader.callListenerWhenReady()
        }
    }

    /**
     * Continues the row only when more requests are allowed, the limit isn't reached, unshown ads
     * remain and the player is neither in PiP nor playing in background. Otherwise it closes the
     * row and resumes the video.
     */
    private fun onAfterAd(adPlayingInfo: AdPlayingInfo, error: Exception? = null) {
        if (error != null) {
            Functions.log("Ad finished with error ${error::class.simpleName}")
        }

        stopAd()
        currentVastEventTracker = null

        val adTypeLimit = limitForAdType(currentAdRow?.getLastTriedAd()?.ad?.type)
        // The !! is evaluated only when the limit is positive, which needs a type taken from
        // currentAdRow, so the row is non-null at that point.
        val limitReached = adTypeLimit > 0 && currentAdRow!!.startedAdCountInRow >= adTypeLimit

        if (adPlayingInfo.allowedNextRequest
            && currentAdRow != null
            && !limitReached
            && currentAdRow!!.hasNotShownAd()
            && !isPlayingInPip
            && !hasAnyStates(listOf(BackgroundStatePlay::class))
        ) {
            listeners.forEach { it.onAfterAd(adPlayingInfo, error, true) }
            lifecycleListener.finishPlayingAd(adPlayingInfo, error)
            startNextAdInRow()
            return
        }

        currentAdRow?.let { lifecycleListener.finishRow(it) }

        continueVideoAfterAd()

        listeners.forEach { it.onAfterAd(adPlayingInfo, error, false) }

        // после постролла завершаем видео
        if (adPlayingInfo.getAdToShow()?.type == RtAdType.POSTROLL) {
            onVideoFinishedWithPostrolls()
        }
    }

    /**
     * Removing all three ad states lets onStateChanged stop forcing the video paused.
     */
    private fun continueVideoAfterAd() {
        changeState(remove = listOf(AdPlayingState::class, AdLoadingState::class, PausedByAdState::class))
    }

    /**
     * Builds the controller for the creative and media file chosen earlier, taken from the last
     * VAST response; returns null when either cannot be found.
     */
    private fun adControllerFromVast(
        adPlayingInfo: AdPlayingInfo,
        view: RtPlayerView,
        vastEventTracker: VastEventTracker,
        info: SelectedVastCreativeMediaFile
    ): BaseAdController? {
        val creative =
            adPlayingInfo.getVasts().lastOrNull()?.ad?.firstOrNull()?.inLine?.creatives?.getOrNull(info.selectedCreativeIndex)
                ?: return null
        val mediaFile =
            creative.mediaFiles?.getOrNull(info.selectedMediaFile)
                ?: return null

        // Holds the previous ad position so isProgressReached can tell when playback crosses the
        // request time, given in seconds and compared in milliseconds. At that point the row's
        // next ad is preloaded ahead of time.
        val previousAdProgress = AtomicLong()
        val adListener = object : AdControllerListener {
            // Makes sure the ad pause is in place before marking the ad as playing.
            override fun onAdReadyForPlay() {
                if (!hasAnyStates(listOf(PausedByAdState::class))) {
                    changeState(add = listOf(PausedByAdState()))
                }
                changeState(add = listOf(AdPlayingState()))
            }

            override fun onAdStarted() {
                // The count starts at 1 when it has no value yet; it drives the per-type limit
                // checks.
                currentAdRow?.let { currentAdRow ->
                    currentAdRow.startedAdCountInRow = currentAdRow.startedAdCountInRow?.inc() ?: 1
                }
            }

            override fun onAdFinished(error: Exception?) {
                onAfterAd(adPlayingInfo, error)
            }

            override fun onErrorLoading(e: Exception?) {
            }

            override fun goToUrl(url: String) {
                openUrl(url = url, context = applicationContext)
            }

            override fun onAdProgress(position: Long, duration: Long) {
                val adTypeLimit = limitForAdType(adPlayingInfo.getAdToShow()?.type)
                val disableAd = adTypeLimit > 0 && currentAdRow!!.startedAdCountInRow >= adTypeLimit
                if (adPlayingInfo.allowedNextRequest
                    && currentAdRow != null
                    && !disableAd
                    && isProgressReached(previousAdProgress.get(), adPlayingInfo.getRequestTime() * 1000L, position)
                ) {
                    currentAdRow?.getNextAdToPlay()?.preload()
                }

                previousAdProgress.set(position)
                lifecycleListener.adProgress(position, duration)
            }

            override fun onBufferingProgress(progress: Float) {
                Functions.log("onBufferingProgress()")
            }

            override fun onDurationLeftChanged(durationLeftMillis: Long) {
                Functions.log("onDurationLeftChanged($durationLeftMillis)")
            }

            override fun onSkipped(adsType: RtAdType?, url: String?) {
                listeners.forEach {
                    it.onAdSkipClick(
                        advertVideoHash = video?.videoHash,
                        adsType = adsType,
                        vpaidClickUrl = url
                    )
                }
            }

            override fun onAdClicked(adsType: RtAdType?, url: String?) {
                listeners.forEach {
                    it.onAdClick(
                        advertVideoHash = video?.videoHash,
                        adsType = adsType,
                        vpaidClickUrl = url
                    )
                }
            }

            override fun onAdSoundChanged(volume: Float) {
                listeners.forEach { it.onAdSoundChanged(video?.videoHash, volume) }
            }
        }

        // Branches are tried in order. MP4 content goes to the MP4 controller; JavaScript content
        // goes to the VPAID controller only with the VPAID framework. The MRAID, yandexsdk and
        // googleima frameworks are matched regardless of content type; anything else gives null.
        return when {
            info.adType == RtAdContentType.MP4 -> Mp4AdsController(mediaFile, getPlayer(), adListener, vastEventTracker, adPlayingInfo, view, this)
            info.adType == RtAdContentType.JAVASCRIPT && mediaFile.apiFramework == "VPAID" -> VpaidJsBgAdsController(
                applicationContext, creative, mediaFile, adListener, vastEventTracker, adPlayingInfo, view, this
            )

            mediaFile.apiFramework == "MRAID" -> MraidAdsController(
                applicationContext = applicationContext,
                selectedMediaFile = mediaFile,
                networkExecutor = networkExecutor,
                adControllerListener = adListener,
                vastEventTracker = vastEventTracker,
                adPlayingInfo = adPlayingInfo,
                view = view,
                controllerPlayInfoProvider = this
            )

            mediaFile.apiFramework == "yandexsdk" -> YandexAdsController(
                applicationContext, mediaFile.url, getPlayer(), adListener, vastEventTracker, adPlayingInfo, view, this
            )
            mediaFile.apiFramework == "googleima" -> GoogleAdsController(
                applicationContext, mediaFile.url, getPlayer(), adListener, vastEventTracker, adPlayingInfo, view, this
            )

            else -> null
        }
    }

    /**
     * Returns whether ads are enabled at all, nothing about the current focus.
     */
    fun checkAudioFocus() = adsEnabled

    /**
     * No-op here; subclasses can override it to react to the volume values sent by
     * audioVolumeObserver.
     */
    @Suppress("EmptyFunctionBlock")
    override fun onVolumeChanged(volume: Int) {}

    companion object {
        /**
         * Default window for wasAdTypePlayed, used for postrolls.
         */
        private const val MILLIS_IN_DAY = 86_400_000L
    }
}
