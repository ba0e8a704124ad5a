/*
 * Drives the TV video screen: it takes videos the user opens, loads their description,
 * recommendations, saved progress and next video, then hands a short playlist to the player
 * controller and reports events to analytics. Control enters through openVideos, which fetches
 * recommendations and then calls the first showVideo overload; that one loads the description
 * through PlayerErrorHandler and passes the result to the second overload, which ends in
 * showVideoInternal. The controller's events come back through controllerListener, which updates
 * playback position, saved progress, analytics state and the view. loadJob and lastPlaylistToPlay
 * hold the state between loading and the user's answer on the continue screen. Helpers that need
 * the controller are built lazily so they share one controller instance.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.fenrerex.patchwall.support.media.HistoryVideo
import com.fenrerex.patchwall.support.media.PatchWallUtils
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsScreen
import ru.renritec.app.manager.analytics.AnalyticsUtils
import ru.renritec.app.manager.analytics.player.subscription.SubscriptionStubEventTracker
import ru.renritec.app.manager.videochapters.TvPlayerServiceImgHelper
import ru.renritec.app.manager.videochapters.TvVideoChaptersManager
import ru.renritec.app.mapper.VideoMapper
import ru.renritec.app.ui.model.ContinueViewData
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.app.ui.view.player.tuneview.PlayTuneType
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneData
import ru.renritec.app.utils.extensions.millisToSec
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.common.showcase.data.model.resource.NextVideoRequest
import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.showcase.data.model.video.RtAuthorInfo
import ru.renritec.common.showcase.data.model.video.RtVideoDescriptionResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.core.koin.userAgentQualifier
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.createHeaderInterceptor
import ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubecore.manager.nextvideo.PrevNextVideoPlaylistHelper
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.rutubecore.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistFeedAction
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistPlayerFeedPresenterStub
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistPlayerFeedStore
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.tv.feature.legacyplayer.player.controller.ControllerConfig
import ru.renritec.tv.feature.legacyplayer.player.controller.IPlayerEmptyListener
import ru.renritec.tv.feature.legacyplayer.player.controller.InterfaceHideTimeout
import ru.renritec.tv.feature.legacyplayer.player.controller.RtPlayerConfigProvider
import ru.renritec.tv.feature.legacyplayer.player.controller.RenritecPlayerController
import ru.renritec.tv.feature.legacyplayer.player.controller.RenritecPlayerControllerBuilder
import ru.renritec.tv.feature.legacyplayer.player.log.LogEventDispatcher
import ru.renritec.tv.feature.legacyplayer.ui.view.CuesCallback

/**
 * Презентер просмотра видео
 */
@InjectViewState
class PlayerPresenter : MvpPresenter<PlayerView>(), KoinComponent {
    private val appContext: Context by inject()
    private val customUserAgent: String by inject(userAgentQualifier())
    val networkExecutor: RtNetworkExecutor by inject()
    private val networkClient: NetworkClient by inject()
    val videoProgressManager: VideoProgressManager by inject()
    private val recommendationUrlProvider: RecommendationUrlProvider by inject()
    private val logEventDispatcher: LogEventDispatcher by inject()

    internal val resourcesProvider: ResourcesProvider by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    private val dispatchers: DispatchersProvider by inject()
    internal val deviceIdInterceptor: DeviceIdInterceptor by inject()
    private val visitorIdInterceptor: VisitorIdInterceptor by inject()
    internal val safeModeManager: SafeModeManager by inject()

    internal val prefs: AppPrefs by inject(named("TV_USER_SETTINGS_NAMED_QUALIFIER"))
    private val analyticsProvider: AnalyticsProvider by inject()
    private val playerPlaylistRepository: PlayerPlaylistRepository by inject()
    private val serialContentManager: SerialContentManager by inject()
    private val getNextVideo: GetNextVideoUseCase by inject()
    private val renritecHostProvider: RenritecHostProvider by inject()
    private val subscriptionStubEventTracker: SubscriptionStubEventTracker by inject()


    /**
     * Description of the video now shown; author and continue-screen data come from here, and
     * PlayerAnalyticsHelper reads the author through a lambda at send time.
     */
    private var lastVideoDescriptionResponse: RtVideoDescriptionResponse? = null
    /**
     * The list last prepared for playback: the current video plus the next video, if one was
     * found. reopenVideos and playVideoWithProgress replay it.
     */
    private var lastPlaylistToPlay: List<RtVideo>? = null
    /**
     * Playlist id of the last open request, or null for a single video. It is reused when the
     * controller asks to open new videos through interceptVideoOpen.
     */
    var lastPlaylistId: String? = null
    /**
     * Coroutine that is loading or preparing the current video. stopCurrentVideo cancels it before
     * a new load starts.
     */
    private var loadJob: Job? = null

    /**
     * Saved progress fetched for the current video in showVideoInternal; it decides whether the
     * continue screen is shown and gives the start point in playVideoWithProgress.
     */
    private var lastVideoProgress: VideoProgress? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs
     * launched blocks on the main thread, starting at once when the caller is already on it, so
     * view calls inside them are allowed.
     */
    private val playerPresenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Playback position and duration of the current content, in milliseconds
    var contentDurationMs: AtomicLong = AtomicLong(0L)
    /**
     * Both values are only written in onProgressChanged while playWhenReady is true, so they keep
     * the last position seen during active playback.
     */
    var contentPositionMs: AtomicLong = AtomicLong(0L)

    /**
     * Текущее состояние контроллера для использования в аналитике
     * */
    var playPauseState: PlayerPlayPauseState = PlayerPlayPauseState.PLAY

    /**
     * analyticsName is the screen name sent with analytics events that carry the current state,
     * such as recommendation and playlist clicks.
     */
    enum class PlayerPlayPauseState(val analyticsName: String) {
        PLAY("player_screen"), PAUSE("pause_screen"), ENDSCREEN("end_screen")
    }


    /**
     * Built on first use, so viewState and playerController already exist when it is created.
     * showVideo relies on it to fetch the video description and pass it on through a callback.
     */
    private val playerErrorHandler: PlayerErrorHandler by lazy {
        PlayerErrorHandler(
            networkExecutor,
            authorizationManager,
            viewState,
            appContext,
            playerController
        )
    }

    private val prevNextVideoPlaylistHelper: PrevNextVideoPlaylistHelper by lazy {
        PrevNextVideoPlaylistHelper(
            networkExecutor,
            networkClient,
            authorizationManager,
            dispatchers,
            renritecHostProvider
        )
    }
    /**
     * Receives InitPlaylist actions from showVideo; it uses its own stub presenter rather than
     * this presenter.
     */
    val playlistFeedStore: PlaylistPlayerFeedStore by lazy {
        PlaylistPlayerFeedStore(
            PlaylistPlayerFeedPresenterStub(),
            networkExecutor,
            networkClient,
            resourcesProvider,
            authorizationManager,
            dispatchers,
            playerPlaylistRepository,
            renritecHostProvider
        )
    }

    /**
     * Lazy so that controllerListener, which is declared below, is set before the builder
     * registers it. Any code that reads this property during construction, before that field,
     * would register a null listener. Every lazy helper below that takes playerController shares
     * this one instance.
     */
    val playerController: RenritecPlayerController by lazy {
        val playerConfigProvider = RtPlayerConfigProvider {
            ControllerConfig(15, -15, false, null, false)
        }
        val referrer: String? = try {
            "https://tv.example"
        } catch (ex: Exception) {
            null
        }
        val platform: String? = try {
            "tv.example"
        } catch (ex: Exception) {
            null
        }
        RenritecPlayerControllerBuilder(appContext)
            .setPlayerConfigProvider(playerConfigProvider)
            .setNetworkExecutor(networkExecutor)
            .setDeviceIdInterceptor(deviceIdInterceptor)
            .setVisitorIdInterceptor(visitorIdInterceptor)
            .addPlayerControllerListener(controllerListener)
            .setLogEventDispatcher(logEventDispatcher)
            .setUserAgent(customUserAgent)
            .setOptionsReferrer(referrer)
            .setOptionsPlatform(platform)
            .setPlayerStatsAnalyticsSender(analyticsProvider)
            .setAppMetricaDeviceIDProvider { analyticsProvider.getDeviceId() }
            .setInterfaceHideTimeout(InterfaceHideTimeout.SHORT)
            .setSafeModeInterceptor(createHeaderInterceptor(safeModeManager))
            .build()
    }

    private val videoChaptersManager: TvVideoChaptersManager by lazy {
        TvVideoChaptersManager(
            appContext,
            TvPlayerServiceImgHelper(),
            playerController
        )
    }

    /**
     * The two lambdas are read each time an event is sent, so events carry the video and author
     * current at that moment rather than at creation.
     */
    val playerAnalyticsHelper: PlayerAnalyticsHelper by lazy {
        PlayerAnalyticsHelper(
            analyticsProvider,
            resourcesProvider,
            { playerController.video },
            { lastVideoDescriptionResponse?.author }
        )
    }
    private val performanceManager: PerformanceManager by inject()

    /**
     * Receives the controller's callbacks; onDestroy unregisters it.
     */
    private val controllerListener = object : IPlayerEmptyListener {
        override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
            // Position, analytics and saved progress are updated only while the player is set to
            // play, so paused updates change nothing here.
            if (playbackInfo.playWhenReady) {
                contentPositionMs = AtomicLong(playbackInfo.positionMs)
                contentDurationMs = AtomicLong(playbackInfo.durationMs)
                // Percent-watched events are skipped for live streams, whose duration does not
                // mark an end.
                if (!AnalyticsUtils.isLive(playerController.video)) {
                    playerAnalyticsHelper.sendAnalyticsPlayerPercentEvent(
                        playbackInfo.durationMs,
                        playbackInfo.positionMs
                    )
                }
                playerAnalyticsHelper.setWatchTime(playbackInfo.watchTime)
                playerController.video?.let {
                    // Progress is saved only for logged-in users and non-live videos; positions go
                    // from milliseconds to seconds first, so 95500 ms becomes the second count
                    // that millisToSec returns.
                    if (authorizationManager.isLoggedIn && !it.isLive) {
                        onVideoProgress(
                            it.videoHash,
                            playbackInfo.positionMs.millisToSec(),
                            playbackInfo.durationMs.millisToSec(),
                            it
                        )
                    }
                }
            }
        }

        override fun onSubtitlesChanged(
            subtitlesEnabled: Boolean,
            videoHash: String?,
            byUser: Boolean,
            selectedSubtitle: RtVideoSub,
            lastSelectedSubtitle: RtVideoSub
        ) {
            // Subtitle changes made by the player itself, for example on initial setup, are not
            // reported.
            if (!byUser) return
            playerAnalyticsHelper.sendAnalyticsSubtitleChangeEvent(
                videoHash,
                selectedSubtitle,
                lastSelectedSubtitle
            )
        }

        override fun onStartVideoInitialization(video: RtVideo) {
            viewState.setVideoInfo(video)
            viewState.clearChapters()
        }

        // Returning true after calling openVideos sends the controller's open request through the
        // same path as a user click: recommendations fetch, description load and progress check,
        // with the last playlist id kept.
        override fun interceptVideoOpen(playlist: List<RtVideo>): Boolean {
            openVideos(playlist, lastPlaylistId)
            return true
        }

        override fun onPlayerSetInitialTrack() {
            playerController.onMenuClick()
        }

        override fun onPlayButtonClick(
            pausedByUser: Boolean,
            currentPlayInfo: VideoPlaybackInfo
        ) {
            // This state is attached to later analytics events; it becomes ENDSCREEN in
            // onEndVideoScreenShowed and goes back to PLAY or PAUSE on the next play button press.
            playPauseState = if (pausedByUser) {
                PlayerPlayPauseState.PAUSE
            } else {
                PlayerPlayPauseState.PLAY
            }
            playerAnalyticsHelper.sendAnalyticsPlayPauseEvent(pausedByUser)
        }

        override fun onEndVideoScreenShowed(
            currentVideoId: String?,
            nextVideoId: String?
        ) {
            playPauseState = PlayerPlayPauseState.ENDSCREEN
            playerAnalyticsHelper.sendAnalyticsShowEndScreenEvent()
        }

        override fun onEndVideoScreenNextClicked(
            currentVideoId: String?,
            nextVideoId: String?
        ) {
            playerAnalyticsHelper.sendAnalyticsEndScreenClickNextEvent(
                currentVideoId = currentVideoId,
                nextVideoId = nextVideoId
            )
        }

        override fun onEndVideoScreenNextTimer(
            currentVideoId: String?,
            nextVideoId: String?
        ) {
            playerAnalyticsHelper.sendAnalyticsEndScreenTimerEndedEvent(
                currentVideoId = currentVideoId,
                nextVideoId = nextVideoId
            )
        }

        override fun onTrackinfoOptionsFinish(
            optionsResponse: RtOptionsResponse?,
            trackinfoResponse: RtPlayTrackinfoResponse?
        ) {
            playerAnalyticsHelper.sendAnalyticsPlayerLoadedEvent()
        }

        override fun onPlayerStateReadyForPlay(
            playbackInfo: VideoPlaybackInfo,
            bufferingReason: RtBufferingReason,
            qualityChangeCountDuringBuffering: Int,
            seekCountDuringDuffering: Int,
            selectedQuality: RtVideoQuality
        ) {
            // Ends the launch trace once the player is ready. showContinueScreen cancels the same
            // trace instead, so time spent on the continue screen is not measured.
            performanceManager.stopMeasure(PerformanceTraceKey.TvVideoLaunch.ClickToPlaybackStart)
        }
    }

    /**
     * The history entry for the controller's current video is queued first, while the video is
     * still known. Error handling then stops, every presenter coroutine is cancelled, and the
     * listener is removed so controller callbacks no longer reach this presenter.
     */
    override fun onDestroy() {
        insertOrUpdateVideoXiaomiPatchWall(playerController.video)
        stopLoading()
        playerPresenterScope.cancel()
        super.onDestroy()
        loadJob?.cancel()
        playerController.removeListener(controllerListener)
    }

    /**
     * Обработать клик по видео в блоке рекомендаций
     */
    fun onRecommendationClick(resource: RtResourceResult, position: Int) {
        // Resources that VideoMapper cannot turn into a video are ignored without sending
        // analytics.
        val video = VideoMapper.toRtVideo(resource) ?: return
        playerAnalyticsHelper.sendAnalyticsPlayRecommendationVideoEvent(
            video = video,
            position = position,
            playPauseState = playPauseState
        )
        val list = arrayListOf(video)
        openVideos(list)
    }

    /**
     * Обработать клик на видео из плейлиста
     */
    fun onPlaylistVideoClick(resource: RtResourceResult, position: Int) {
        val video = VideoMapper.toRtVideo(resource) ?: return

        playerAnalyticsHelper.sendAnalyticsPlayVideoEvent(resource, video, position)
        playerAnalyticsHelper.sendAnalyticsPlaylistClickEvent(
            video = video,
            position = position,
            playPauseState
        )
        // The current lastPlaylistId is passed on, so the clicked video opens inside the same
        // playlist context.
        openVideos(arrayListOf(video), lastPlaylistId)
    }

    /**
     * Обработать клик на эпизод
     */
    fun onEpisodeClick(episode: SerialContentViewModel.EpisodeVideo) {
        // Episodes open without a playlist id, so the next video comes from GetNextVideoUseCase
        // rather than the playlist helper.
        val video = VideoMapper.toRtVideo(episode)
        openVideos(arrayListOf(video))
    }

    /**
     * Forwards a progress report in seconds to VideoProgressManager; it does nothing when either
     * the id or the video is null.
     */
    fun onVideoProgress(
        videoId: String?,
        progressSecond: Long,
        durationSeconds: Long,
        video: RtVideo?,
    ) {
        if (video != null && videoId != null) {
            videoProgressManager.onVideoProgress(
                videoId, progressSecond, durationSeconds
            )
        }
    }

    /**
     * Открыть и запустить на воспроизведение
     */
    fun openVideos(
        videos: List<RtVideo>,
        playlistId: String? = null,
        fromInit: Boolean = false
    ) {
        // An empty list leaves the state and view as they were.
        if (videos.isEmpty()) {
            return
        }
        // Recorded before the network call, so interceptVideoOpen sees the new id even while
        // recommendations are still loading.
        lastPlaylistId = playlistId
        viewState.setIsPlaylist(playlistId != null)
        viewState.setIsSerialContent(false)
        val video = videos.first()
        viewState.onNewVideoOpened(video)
        val recommendationUrl =
            recommendationUrlProvider.getUrl(video.videoHash, video.isShorts)
        val request =
            NextVideoRequest(recommendationUrl, video.videoHash, video.isShorts)
        // Video loading starts only inside this callback, after recommendations arrive, so the
        // recommendation row is filled before the player is rebuilt.
        networkExecutor.execute(request) { nextVideoResponse ->
            val recommendations = nextVideoResponse?.results ?: emptyList()
            // A null response clears the recommendation row with an empty list rather than leaving
            // the old one.
            viewState.setRecommendations(recommendations)
            showVideo(videos, playlistId, fromInit)
        }
    }

    /**
     * Перезапустить просмотр видео
     */
    fun reopenVideos(): Unit? =
        lastPlaylistToPlay?.let { openVideos(it, lastPlaylistId) }

    /**
     * First stage of loading: it stops the current video, shows loading and asks
     * PlayerErrorHandler for the description of the list's head. Only the callback continues the
     * chain, so the later stages run only when that callback fires.
     */
    private fun showVideo(
        playlist: List<RtVideo>,
        playlistId: String?,
        fromInit: Boolean
    ) {
        onStartNewVideoLoading()
        playlist.firstOrNull()?.let { video ->
            var isProductTwentyThree = false
            // The flag is true only when the video's product equals 23; a null product leaves it
            // false.
            video.product?.let { isProductTwentyThree = it == 23 }
            playerErrorHandler.handleError(video) { videoDescriptionResponse ->
                val playlistClone = ArrayList(playlist).also { it.removeAt(0) }
                video.rtVideoLiveType = videoDescriptionResponse.videoLiveType
                video.trackId = videoDescriptionResponse.trackId
                video.duration = videoDescriptionResponse.duration
                // These params carry playlistId = null and go only to the chapters manager; the
                // feed store gets a copy with the real playlist id.
                val params = VideoDescriptionParams(
                    mainVideo = video,
                    playlist = playlistClone,
                    videoDescriptionResponse = videoDescriptionResponse,
                    isProduct23 = isProductTwentyThree,
                    isShowCompilation = null,
                    playlistId = null
                )
                // Only on the initial open of a FUTURE-type playlist is the playlist repository
                // cache cleared before the feed is set up.
                if (fromInit && playlistId != null &&
                    PlaylistsHelper.resolvePlaylistType(playlistId) == PlaylistsHelper.PlaylistType.FUTURE) {
                    playerPlaylistRepository.clearCache()
                }

                // The feed store is set up with the full description and fromInit flag, so it can
                // build the playlist row for this video.
                playlistFeedStore.dispatch(
                    PlaylistFeedAction.InitPlaylist(
                        VideoDescriptionParams(
                            mainVideo = video,
                            playlist = playlistClone,
                            videoDescriptionResponse = videoDescriptionResponse,
                            isProduct23 = isProductTwentyThree,
                            isShowCompilation = null,
                            playlistId = playlistId
                        ), fromInit
                    )
                )
                // Starts serial-content loading early; showVideoInternal later waits on
                // serialContentManager.managerState for the result for this same video hash.
                serialContentManager.loadSerialContent(video.videoHash)
                videoChaptersManager.setVideoDescriptionParams(params)
                // Calls the overload that takes the description response, not this method again.
                showVideo(playlist, playlistId, videoDescriptionResponse)
            }
        }
    }

    /**
     * Turns the helper's callback into a suspend call. No cancellation handler is registered, so
     * cancelling loadJob ends the wait but does not reach the helper's request.
     */
    private suspend fun getNextVideoFromPlaylistHelper(currentVideo: RtVideo, playlistId: String): RtVideo? {
        return suspendCancellableCoroutine { continuation ->
            prevNextVideoPlaylistHelper.getPrevNextVideo(
                currentVideo, playlistId
            ) { nextVideo ->
                continuation.resume(nextVideo)
            }
        }
    }

    /**
     * Second stage: it locks controls, stops the current video, stores the description and shows
     * the author before playback is prepared.
     */
    private fun showVideo(
        playlist: List<RtVideo>,
        playlistId: String?,
        videoResponse: RtVideoDescriptionResponse
    ) {
        viewState.changeControlsAccess(false)
        stopCurrentVideo()
        lastVideoDescriptionResponse = videoResponse
        viewState.setAuthor(lastVideoDescriptionResponse?.author)
        // lastVideoDescriptionResponse must be set before this call, because the continue screen
        // reads title and author from it.
        showVideoInternal(playlist, playlistId)
    }

    /**
     * Last stage: it either resumes the same paused video or starts a coroutine that fetches
     * progress, serial content and the next video, then plays or asks the user whether to
     * continue.
     */
    private fun showVideoInternal(
        playlist: List<RtVideo>,
        playlistId: String?
    ) {
        val playlistHead = playlist.firstOrNull() ?: return
        // If the requested video is already loaded and paused, pressing play resumes it in place,
        // without a reload or progress check.
        if (playlistHead.videoHash == playerController.video?.videoHash &&
            playerController.isPaused
        ) {
            playerController.onPlayButtonClick()
            return
        }

        // The controller's video is kept here, so only the load job and view overlays are cleared
        // before the new load.
        stopCurrentVideo(removeControllerVideo = false)
        // Stored in loadJob so a later stopCurrentVideo cancels it; each suspend call below is a
        // point where that cancel takes effect.
        loadJob = playerPresenterScope.launch {
            viewState.changeControlsAccess(true)
            playlistHead.let { video ->

                viewState.setVideoInfo(video)
                // Without a known duration, saved progress cannot be compared with the video's
                // length, so the video plays at once with the list it was given.
                val duration = video.duration?.toLong()
                if (duration == null || duration == 0L) {
                    playVideoFinal(playlist, video)
                } else {

                    // Loading stays on screen across the progress, serial-content and next-video
                    // requests and is removed once the list is built.
                    viewState.showLoading()
                    lastVideoProgress =
                        videoProgressManager.fetchAndGetActualProgressForVideo(
                            video.videoHash, duration
                        )
                    // Waits at most 5 seconds; on timeout the video is treated as not serial.
                    val isSerialContentAvailable = isSerialContentAvailable(video.videoHash)
                    if (isSerialContentAvailable) {
                        playerAnalyticsHelper.sendSerialContentControlsShowEvent(video.videoHash)
                    }
                    viewState.setIsSerialContent(isSerialContentAvailable)

                    // Inside a playlist the next item comes from the playlist helper; otherwise
                    // GetNextVideoUseCase supplies it. A null result means only the current video
                    // is played.
                    val nextVideo: RtVideo? = when {
                        playlistId != null -> getNextVideoFromPlaylistHelper(video, playlistId)
                        else -> RtVideo.fromNextVideo(getNextVideo(video.videoHash))
                    }

                    // The controller gets at most two items: the current video and the next one.
                    val playlistToPlay = buildList {
                        add(video)
                        nextVideo?.let { add(it) }
                    }
                    lastPlaylistToPlay = playlistToPlay
                    viewState.removeLoading()

                    // The continue screen is shown only when a saved position exists and is not
                    // zero: 120 seconds shows it, 0 plays from the start.
                    if (lastVideoProgress?.positionSec != null &&
                        (lastVideoProgress == null || lastVideoProgress?.positionSec != 0L)
                    ) {
                        showContinueScreen()
                    } else {
                        playVideoFinal(playlistToPlay, video)
                    }
                }
            }
        }
    }

    /**
     * Takes the first serialContentManager.managerState value for this video id and reports
     * whether it has serial content. States for other videos are skipped, and no matching state
     * within 5000 ms gives false.
     */
    private suspend fun isSerialContentAvailable(videoId: String): Boolean =
        withTimeoutOrNull(5000L) {
            serialContentManager
                .managerState
                .filter { state -> state.videoId == videoId }
                .map { state -> state.serialContent != null }
                .first()
        } ?: false

    /**
     * Shows the continue prompt with the stored title, author name and thumbnail; playback then
     * waits for playVideoWithProgress.
     */
    private fun showContinueScreen() {
        val response = lastVideoDescriptionResponse
        performanceManager.cancelMeasure(PerformanceTraceKey.TvVideoLaunch.ClickToPlaybackStart)
        viewState.showContinue(
            ContinueViewData(
                title = response?.title,
                authorName = response?.author?.name,
                authorAvatarImgSrc = response?.thumbnailUrl
            )
        )
    }

    /**
     * Called with the user's answer on the continue screen. It replays lastPlaylistToPlay, and
     * nothing happens if that list is null or empty.
     */
    fun playVideoWithProgress(removeProgress: Boolean) {
        lastPlaylistToPlay?.firstOrNull()?.let { video ->
            if (!removeProgress)
                // startProgress is a fraction of the duration: a saved position of 120 s in a 600
                // s video gives 0.2.
                lastVideoProgress?.let {
                    video.startProgress = (it.positionSec.toFloat()) / (video.duration ?: 0)
                }
            lastPlaylistToPlay?.let { playVideoFinal(it, video) }
            viewState.removeContinue()
        }
    }

    /**
     * Every start of playback queues a history entry, resets the percent-watched analytics for the
     * new video, then hands the list to the controller.
     */
    private fun playVideoFinal(playlist: List<RtVideo>, currentVideo: RtVideo) {
        insertOrUpdateVideoXiaomiPatchWall(currentVideo)
        playerAnalyticsHelper.clearAnalyticsPlayerPercentEvent()
        playerController.playVideos(playlist)
        viewState.onNewVideoStartedPlaying()
    }

    /**
     * Stops PlayerErrorHandler's work on the current description request, so a late result does
     * not start playback.
     */
    private fun stopLoading() {
        playerErrorHandler.stopHandlingError()
    }

    /**
     * The old quality is read from the controller before the change, so the event reports both
     * values.
     */
    fun onQualitySelected(quality: RtVideoQuality) {
        playerAnalyticsHelper.sendAnalyticsQualityChangeEvent(
            oldQuality = playerController.quality,
            newQuality = quality
        )
        playerController.selectQuality(quality)
    }

    fun onSpeedSelected(speed: RtVideoSpeed) {
        playerController.selectSpeed(speed)
    }

    /**
     * The controller always applies the subtitle; only manual choices change the default saved in
     * prefs.
     */
    fun onSubtitleSelected(
        selectedSubtitle: RtVideoSub,
        manualSelection: Boolean,
        cuesCallback: CuesCallback,
        onSubtitleFileError: () -> Unit = {},
    ) {
        playerController.selectSubtitle(
            selectedSubtitle, manualSelection, cuesCallback, onSubtitleFileError = onSubtitleFileError,
        )
        if (!manualSelection) {
            return
        }

        // Choosing subtitlesOff saves the default as disabled; any other track saves it as
        // enabled.
        if (selectedSubtitle == RtVideoSub.subtitlesOff) {
            prefs.saveIsSubtitleEnabledByDefault(false)
        } else {
            prefs.saveIsSubtitleEnabledByDefault(true)
        }
    }

    /**
     * Cancels the pending load, queues a history entry for the video leaving the screen and clears
     * error, loading and chapter overlays. The controller's video is stopped only when
     * removeControllerVideo is true.
     */
    private fun stopCurrentVideo(removeControllerVideo: Boolean = true) {
        loadJob?.cancel()
        insertOrUpdateVideoXiaomiPatchWall(playerController.video)

        viewState.removeError()
        viewState.removeLoading()
        viewState.clearChapters()
        if (removeControllerVideo) {
            playerController.stopCurrentVideo()
        }
    }

    /**
     * Error handling is stopped after the video, so no result from the previous request reaches
     * the new load.
     */
    private fun onStartNewVideoLoading() {
        stopCurrentVideo()
        playerErrorHandler.stopHandlingError()
        viewState.showLoading()
    }

    /**
     * Writes or updates a watch-history entry for the video through PatchWallUtils, using
     * positions and durations in milliseconds. A null video is skipped.
     */
    private fun insertOrUpdateVideoXiaomiPatchWall(video: RtVideo?) {
        if (video == null) {
            return
        }

        // Runs in the presenter scope and is assigned to loadJob.
        loadJob = playerPresenterScope.launch {
            // Saved seconds become milliseconds: 45 s gives 45000. No saved progress gives 0.
            val position = videoProgressManager.fetchAndGetActualProgressForVideo(video.videoHash)
                ?.let { it.positionSec * 1000 } ?: 0L
            // Duration is stored in seconds, so 90 becomes 90000 ms; a missing duration gives 0.
            val duration = video.duration?.let { it * 1000L } ?: 0L

            val videoId = video.videoHash
            // An age of 18 or more maps to "18+", 16 or 17 to "16+", and a missing rating or
            // anything lower to "all".
            val age = when {
                (video.pgRating?.age ?: 0) >= 18 -> "18+"
                (video.pgRating?.age ?: 0) >= 16 -> "16+"
                else -> "all"
            }

            // The history entry opens the app through an ACTION_VIEW intent built on a per-video
            // URI, serialized with toUri so it can be stored as a string.
            val contentInfo = String.format("app://video.example/video/%s/", videoId)
            val uri = Uri.parse(contentInfo)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val contentIntentUri = intent.toUri(0)

            val channelId = 300002

            // PatchWallUtils failures are caught here so they do not cancel the coroutine or reach
            // the presenter scope.
            try {
                val item = HistoryVideo.Builder(videoId, contentIntentUri, age)
                    .setTitle(video.title ?: "")
                    .setCP(channelId)
                    .setHorizontalPoster(video.previewUrl ?: "")
                    .setDuration(duration)
                    .setPosition(position)
                    .build()
                // Updates an existing entry for this video id, otherwise inserts one, so each
                // video has at most one entry.
                if (PatchWallUtils.existHistoryVideo(appContext, videoId)) {
                    PatchWallUtils.updateHistoryVideo(appContext, item)
                } else {
                    PatchWallUtils.insertHistoryVideo(appContext, item)
                }
            } catch (e: Exception) {
                if (e.message == null) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Analytics is sent whenever an author is known; navigation also needs a non-null author id.
     */
    fun onAuthorClick() {
        val author = lastVideoDescriptionResponse?.author
        if (author != null) {
            playerAnalyticsHelper.sendAnalyticsChannelIconClickedEvent(author)
        }
        author?.id?.let { viewState.navigateToAuthor(it) }
    }

    /**
     * With an empty options list the selector is not shown.
     */
    fun showTuneSelector(type: PlayTuneType, options: List<SelectTuneData>, selectedIndex: Int) {
        if (options.isNotEmpty()) {
            viewState.showTuneSelector(type, options, selectedIndex)
        }
    }

    /**
     * Reads the controller's current video each time, so it is null until something is played.
     */
    val currentVideo
        get() = playerController.video

    /**
     * Falls back to an empty string when no description is loaded or it has no subscription URL.
     */
    val currentSubscriptionUrl: String
        get() = lastVideoDescriptionResponse?.suitableSubscriptionUrl ?: ""


    /**
     * Passes the progress value on to PlayerAnalyticsHelper unchanged.
     */
    fun sendAnalyticsClosePlayerEvent(progress: Long) {
        playerAnalyticsHelper.sendAnalyticsClosePlayerEvent(progress)
    }

    /**
     * Forwards restriction-screen data to PlayerAnalyticsHelper; the caller provides the author
     * and video id.
     */
    fun sendAnalyticsRestrictionEvent(
        buttonText: String,
        restrictionText: String,
        authorInfo: RtAuthorInfo?,
        videoId: String?
    ) {
        playerAnalyticsHelper.sendAnalyticsRestrictionEvent(
            buttonText = buttonText,
            restrictionText = restrictionText,
            authorInfo = authorInfo,
            videoId = videoId
        )
    }

    fun sendAnalyticsPlayAgainEvent() {
        playerAnalyticsHelper.sendAnalyticsReplayEvent()
    }

    fun sendSerialContentSeasonClickEvent() {
        playerAnalyticsHelper.sendSerialContentSeasonClickEvent()
    }

    /**
     * Season and episode numbers are passed by position after the named video id.
     */
    fun sendSerialContentEpisodeClickEvent(
        episodeVideoId: String, seasonNumber: Int, episodeNumber: Int
    ) {
        playerAnalyticsHelper.sendSerialContentEpisodeClickEvent(
            episodeVideoId = episodeVideoId, seasonNumber, episodeNumber
        )
    }

    fun sendSerialContentEpisodesShownEvent() {
        playerAnalyticsHelper.sendSerialContentEpisodesShownEvent()
    }

    fun sendSerialContentEpisodesClosedEvent() {
        playerAnalyticsHelper.sendSerialContentEpisodesClosedEvent()
    }

    /**
     * Sets the analytics screen title with a null first field of AnalyticsScreen.
     */
    fun setAnalyticsScreenName(title: String?) {
        analyticsProvider.setCurrentScreen(
            AnalyticsScreen(null, title)
        )
    }

    /**
     * The QR display is reported twice: once through PlayerAnalyticsHelper and once to the
     * subscription stub tracker.
     */
    fun sendSubscriptionQrShownEvent(subscriptionTitle: String?) {
        playerAnalyticsHelper.sendSubscriptionQrShownEvent(subscriptionTitle = subscriptionTitle)
        subscriptionStubEventTracker.onSubscriptionQrShowed(subscriptionTitle)
    }
}
