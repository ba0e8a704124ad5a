/*
 * Presents a player screen on top of a playlist player controller: it decides whether and how a
 * requested video may start, then feeds the controller and reports playback events to analytics. A
 * video request goes to showVideo, which records it as pending and sends it through a
 * live-thumbnail, adult, registration or paid branch before showVideoInternal restores saved
 * progress and calls playVideos. The controller talks back through one listener object, which
 * updates the view, the broadcast chat store, screen-sleep, watch progress and analytics. The
 * pending playlist and description response are shared state: stopCurrentVideo clears them, and an
 * auth change replays them while they are still set.
 */
package ru.renritec.rutubecore.ui.fragment.player

import android.content.Context
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.net.URLEncoder
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.args.orSourceUnknown
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.keepscreenmanager.KeepScreenManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.favourites.legacy.IPlaylistable
import ru.renritec.rutubecore.manager.playlist.PlaylistableState
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ContentStartPositionProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByItemHashRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByProductRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackOfferResponse
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.options.RtPlayOptionsRequest
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.PlayVideoSource
import ru.renritec.rutubecore.manager.nextvideo.NextVideoHelper
import ru.renritec.rutubecore.manager.nextvideo.PrevNextVideoPlaylistHelper
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import unnamed.ShowVideoArgs
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubeplayer.R
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.ui.view.PlayerSubscribeButton
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError
import ru.renritec.thememode.api.ThemeModeDelegate

@InjectViewState
class PlayerAppPresenter(
    val parentPresenter: RootPresenter,
    val playerController: RenritecPlayerPlaylistController,
    private val isExtra: Boolean = false
) : MvpPresenter<PlayerAppFragmentView>(), IPlaylistable, KoinComponent {

    private val TAG by lazy { PlayerAppPresenter::class.java.simpleName }

    /**
     * dependencies
     */
    lateinit var subscriptionManager: SubscriptionsManager

    internal lateinit var dispatchers: DispatchersProvider
    internal lateinit var endpoint: Endpoint

    /**
     * Receives BroadcastEnded when options report a finished stream or the player reaches its end,
     * and Release when the current video stops.
     */
    val broadcastChatStore: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> by inject()

    internal val networkExecutor: RtNetworkExecutor by inject()

    internal val mainAppAnalyticsManager: IAnalyticsManager by inject()

    internal val authorizationManager: AuthorizationManager by inject()

    internal lateinit var applicationContext: Context

    internal val videoProgressManager: VideoProgressManager by inject()

    internal lateinit var favouritesManager: FavouritesManager

    internal val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()
    private val keepScreenManager by inject<KeepScreenManager>()
    private val contentStartPositionProvider: ContentStartPositionProvider by inject()
    private val themeModeDelegate: ThemeModeDelegate by inject()
    internal lateinit var flavourConfig: FlavourConfig

    /**
     * Gets each video whose initialization the controller starts, in start order.
     */
    private val fullHistory = LinkedList<RtVideo>()
    private var isPlayerVisible = true

    /**
     * SupervisorJob keeps one failed child, such as a progress lookup, from cancelling the auth
     * observer or the next-video work; Main keeps viewState and controller calls on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Emits the isSuccess flag of each options response passed to onTrackinfoOptionsFinish.
     */
    private val playOptionsLoaded = SingleEventSender<Boolean>()

    /**
     * Single listener registered in init and removed in onDestroy; it is the only route by which
     * controller events reach this presenter.
     */
    private val controllerListener = object : IPlayerEmptyListener {

        override fun onPreviousVideoClick(currentVideoId: String?, nextVideoId: String?) {
            mainAppAnalyticsLogger.setPlayerActionSource(PlayVideoSource.PLAY_VIDEO_PLAYER_PREV)
        }

        override fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?) {
            super.onEndVideoScreenNextClicked(currentVideoId, nextVideoId)
            mainAppAnalyticsLogger.setPlayerActionSource(PlayVideoSource.PLAY_VIDEO_PLAYER_NEXT)
        }

        override fun onNextVideoClick(currentVideoId: String?, nextVideoId: String?) {
            mainAppAnalyticsLogger.setPlayerActionSource(PlayVideoSource.PLAY_VIDEO_PLAYER_NEXT)
        }

        // Runs for every video start, including autoplay; analytics are skipped for preview
        // playback so previews are not counted as plays.
        override fun onStartVideoInitialization(rtVideo: RtVideo) {
            fullHistory.add(rtVideo)
            if (playerController.isPreviewVideo.not()) {
                mainAppAnalyticsLogger.onVideoPlay(
                    rtVideo.videoHash,
                    rtVideo.isLive,
                    rtVideo.isShorts,
                    playerController.isPlayingInBackground,
                    rtVideo.fromPush,
                    rtVideo.originType,
                    rtVideo.authorId
                )
            }
        }

        override fun onTrackinfoOptionsFinish(
            rtOptionsResponse: RtOptionsResponse?,
            rtPlayTrackinfoResponse: RtPlayTrackinfoResponse?
        ) {
            // Without an options response, neither the chat nor playOptionsLoaded is touched, but
            // the title and favourite state are still refreshed.
            rtOptionsResponse?.let { optionsResponse ->
                if (optionsResponse.rtOptionsDetail?.isStreamEnded == true)
                    broadcastChatStore.dispatch(BroadcastChatAction.BroadcastEnded)
                playOptionsLoaded.send(optionsResponse.isSuccess)
            }
            viewState.setVideoTitle(
                rtPlayTrackinfoResponse?.formattedTitle,
                rtPlayTrackinfoResponse?.author?.name
            )

            // Reads the favourite flag again here because the controller's current video may have
            // changed since the last check.
            viewState.setFavoritesButtonState(favouritesManager.isVideoFavourite(getVideoId()))
        }

        override fun onStopCurrentVideo(
            playerPosition: VideoPlaybackInfo,
            videoPlayInfo: RtVideoInfo?
        ) {
            // Passes false because the controller itself reports the stop, so only this
            // presenter's overlays and pending state are cleared.
            stopCurrentVideo(stopPlayer = false)
            broadcastChatStore.dispatch(BroadcastChatAction.Release)
            if (playerController.isPreviewVideo.not()) {
                mainAppAnalyticsLogger.onVideoFinish(videoIdValue)
            }
        }

        override fun onChromeCastStartPlaying() {
            super.onChromeCastStartPlaying()
            mainAppAnalyticsLogger.setPlayerActionSource(
                PlayVideoSource.PLAY_VIDEO_CHROME_CAST
            )
            // Logs the play for the video already loaded in the controller, since casting does not
            // go through onStartVideoInitialization.
            playerController.video?.let { video ->
                mainAppAnalyticsLogger.onVideoPlay(
                    video.videoHash,
                    video.isLive,
                    video.isShorts,
                    playerController.isPlayingInBackground,
                    video.fromPush,
                    video.originType,
                    video.authorId
                )
            }
        }

        override fun onPlayerStateEnded(currentPosition: Long, videoPlaying: Long) {
            broadcastChatStore.dispatch(BroadcastChatAction.BroadcastEnded)
            viewState.cancelQualityDialog()
        }

        override fun onSourceError(
            what: Int,
            extra: String?,
            throwable: Exception?,
            playerPosition: VideoPlaybackInfo,
            problemDetails: RtProblemDetails?
        ) {
            // Errors without a throwable are not reported at all.
            throwable?.let {
                mainAppAnalyticsManager.logError(
                    it::class.simpleName!!,
                    it.message,
                    it
                )

                // Missing values become the string "null" so every key is present in the event
                // map.
                mainAppAnalyticsManager.sendEvent(
                    AEvent(
                        "VideoSourceRedError",
                        null,
                        mapOf(
                            "exceptionTop" to it.javaClass.simpleName,
                            "exceptionCause1" to (it.cause?.javaClass?.simpleName ?: "null"),
                            "exceptionCause2" to (it.cause?.cause?.javaClass?.simpleName
                                ?: "null"),
                            "host" to (problemDetails?.videoServer ?: "null"),
                            "url" to (problemDetails?.url ?: "null"),
                            "responseCode" to (problemDetails?.responseCode?.toString() ?: "null"),
                            "videoId" to videoIdValue,
                            "qualitiesCount" to (playerController.availableQualities?.availableQualities?.count { videoQuality -> !videoQuality.auto }
                                ?.toString()
                                ?: "null")
                        )
                    )
                )
            }
        }

        override fun onProgressChanged(playerPosition: VideoPlaybackInfo) {
            // While playback is not paused, the screen is kept awake on every progress tick.
            if (playerController.isPaused == false) {
                keepScreenManager.allowSleep(false)
            }
            if (playerPosition.playWhenReady) {

                // Milliseconds become whole seconds, e.g. 90500 ms becomes 90; with no current
                // video the elastic return ends the callback without saving progress.
                videoProgressManager.onVideoProgress(
                    playerController.video?.videoHash ?: return,
                    playerPosition.positionMs / 1000,
                    playerPosition.durationMs / 1000
                )

            }
        }

        override fun onGrayErrorShown(
            error: PlayerControlsError,
            optionsResponse: RtOptionsResponse?,
            tracksInfoResponse: RtPlayTrackinfoResponse?,
            streamInfoResponse: RtStreamInfoResponse?
        ) {
            // Same "null" fallback as the source error event, so HTTP codes are present even when
            // a response is missing.
            mainAppAnalyticsManager.sendEvent(
                AEvent(
                    "GrayError",
                    null,
                    mapOf(
                        "text" to error.descriptionText,
                        "exception" to error.cause.javaClass.simpleName,
                        "exception_secondary" to (error.cause.cause?.javaClass?.simpleName
                            ?: "null"),
                        "options_http_code" to (optionsResponse?.code?.toString() ?: "null"),
                        "trackinfo_http_code" to (tracksInfoResponse?.code?.toString()
                            ?: "null"),
                        "streaminfo_http_code" to (streamInfoResponse?.code?.toString()
                            ?: "null"),
                        "video_id" to (tracksInfoResponse?.id
                            ?: "null")
                    )
                )
            )
        }

        override fun interceptVideoOpen(playlist: MutableList<RtVideo>): Boolean {
            // Extra presenters load the video themselves; otherwise the parent's loading presenter
            // opens it with the parent's playlist id.
            if (isExtra) {
                this@PlayerAppPresenter.getVideoToShow(playlist)
            } else {
                // Only a shorts first video gets an onClose lambda that switches the root screen
                // to shorts mode; otherwise onClose is null.
                val onClose = playlist.firstOrNull()
                    ?.takeIf { it.isShorts }
                    ?.let {
                        {
                            parentPresenter.viewState.goToShortsMode()
                        }
                    }
                this@PlayerAppPresenter.parentPresenter.videoLoadingPresenter.showVideo(
                    playlist,
                    null,
                    parentPresenter.videoLoadingPresenter.playlistId,
                    onClose
                )
            }
            // The single return, reached after either branch has routed the playlist.
            return true
        }

        override fun onPlayButtonClicked(
            isPlaying: Boolean,
            videoId: String?,
            isByEvent: Boolean
        ) {
            // Passes isPlaying straight to keepScreenManager before the default handling.
            keepScreenManager.allowSleep(isPlaying)
            super.onPlayButtonClicked(isPlaying, videoId, isByEvent)
        }

        override fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?) {
            // The screen may sleep once the end screen is up, since nothing is playing.
            keepScreenManager.allowSleep(true)
            super.onEndVideoScreenShowed(currentVideoId, nextVideoId)
        }
    }

    /**
     * Order matters: inject must run before favouritesManager is used here and before the
     * dispatchers field is read by the prevNextVideoPlaylistHelper initializer below.
     */
    init {
        RtApp.component.inject(this)
        playerController.addListener(controllerListener)
        playerController.addContentStartPositionProvider(contentStartPositionProvider)
        // Kids builds never get the black design, whatever the night-mode setting.
        if (!isKidsApp() && themeModeDelegate.isNightMode == true) {
            viewState.makeDesignBlack()
        }
        favouritesManager.addListener(this)
    }

    private val nextVideoHelper = NextVideoHelper()
    /**
     * Built after the first init block so dispatchers is already injected when it is passed in.
     */
    private val prevNextVideoPlaylistHelper: PrevNextVideoPlaylistHelper =
        PrevNextVideoPlaylistHelper(
            networkExecutor,
            authorizationManager,
            dispatchers,
        )

    /**
     * Starts collecting auth changes in scope as soon as the presenter exists.
     */
    init {
        observeOnAuthChanged()
    }


    /**
     * Undoes every registration from init and cancels pending progress work so the controller and
     * managers no longer call into this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoProgressJob?.cancel()
        playerController.removeListener(controllerListener)
        playerController.removeContentStartPositionProvider()
        favouritesManager.removeListener(this)
        nextVideoHelper.clearExecutor()
    }

    /**
     * Id of the latest description request from getVideoToShow, kept so a newer request can cancel
     * it.
     */
    private var requestId: Long? = null

    /**
     * Принудительный показ видео
     */
    fun getVideoToShow(playlist: MutableList<RtVideo>) {
        // Shows the loading state first, then cancels any earlier description request before
        // starting a new one.
        val list = playlist
        val video = list.firstOrNull()
        onStartNewVideoLoading(video)

        stopLoading()
        video?.let { firstVideo ->
            val request = RtVideoDescriptionRequest(
                firstVideo.videoHash,
                firstVideo.pepper ?: "",
            )

            // Only a successful response continues: the live type and track id are copied onto the
            // first video and it goes to showVideo with no playlist id; a null or failed response
            // ends here.
            requestId = networkExecutor.execute(request) { videoResponse ->
                if (videoResponse != null && videoResponse.isSuccess) {
                    list.toMutableList().removeAt(0)
                    //show video
                    firstVideo.rtVideoLiveType = videoResponse.videoLiveType
                    firstVideo.track_id = videoResponse.track_id
                    showVideo(list, null, videoResponse)
                }
            }
        }
    }

    private fun stopLoading() {
        requestId?.let {
            networkExecutor.cancelRequest(it)
        }
    }

    /**
     * Coroutine that looks up saved progress and then starts playback; cancelling it before
     * playVideos runs stops that start.
     */
    private var videoProgressJob: Job? = null

    fun changePlayerConstraints(setBottomMargin: Boolean) {
        viewState.setPlayerBottomMargin(setBottomMargin)
    }

    /**
     * Show prepared video
     */
    fun showVideo(
        playlist: List<RtVideo>,
        playlistId: String?,
        videoResponse: RtVideoDescriptionResponse,
        args: ShowVideoArgs? = null,
        skipAgeCheck: Boolean = false,
        isAdultStubWasShown: Boolean = false
    ) {
        // Fills the first video's origin type from the response only when it has none, so a value
        // set by the caller wins.
        addOriginTypeForCurrentVideo(playlist, videoResponse)
        mainAppAnalyticsLogger.setPlayerLoadedSource(args?.sourceFrom.orSourceUnknown())
        // Next-video lookup is started before the age and payment checks, so it runs even if the
        // video is then blocked.
        setupNextVideo(videoResponse, playlistId, isKidsApp(), isAdultStubWasShown)
        Log.e("SourceName", args?.sourceFrom.toString())
        // Must come before the two assignments below, because stopCurrentVideo resets both of them
        // to null.
        stopCurrentVideo(false)
        lastVideoDescriptionResponse = videoResponse
        lastPlaylistToPlay = playlist
        val liveType = videoResponse.videoLiveType
        val isPaid = videoResponse.is_paid == true
        // A live entry without a running stream shows only its thumbnail, and the early return
        // also skips the playlist and history setup below.
        if (liveType == RtVideoLiveType.LIVE_WO_LIVE) {
            viewState.showPicture(videoResponse.thumbnail_url)
            return
        } else {
            viewState.removePicture()
            when {
                // skipAgeCheck is true only when re-entered from the adult stub, which stops the
                // stub from being shown twice.
                videoResponse.is_adult == true && !skipAgeCheck -> onAdultVideo(
                    playlist,
                    playlistId,
                    videoResponse,
                    args
                )
                // When registration is not allowed, the paid check is skipped and the video plays
                // directly.
                !parentPresenter.isAllowRegistration -> showVideoInternal(
                    lastPlaylistToPlay ?: return,
                    false,
                    args
                )
                isPaid -> onPaidVideo(playlist, videoResponse, args)
                else -> showVideoInternal(lastPlaylistToPlay ?: return, false, args)
            }
        }

        // Kids builds with no playlist start from an empty history and playlist; the next-video
        // lookup is not used for them.
        if (playlistId == null && isKidsApp()) {
            playerController.clearHistory()
            playerController.clearPlaylist()
        }
        // With a playlist id, both lists are emptied first and later filled from the async
        // prev/next lookup: the previous video goes to history, the next one to the playlist, and
        // a missing side adds nothing.
        if (playlistId != null) {
            playerController.clearHistory()
            playerController.clearPlaylist()
            playerController.addVideosToHistory(emptyList())
            playerController.addVideosToPlaylist(emptyList())
            playlist.firstOrNull()?.let { video ->
                prevNextVideoPlaylistHelper.getPrevNextVideo(
                    video,
                    playlistId
                ) { relatedVideosHelper ->
                    playerController.addVideosToHistory(listOfNotNull(relatedVideosHelper.first))
                    playerController.addVideosToPlaylist(
                        listOfNotNull(
                            relatedVideosHelper.second
                        )
                    )
                }
            }
        }
    }

    /**
     * Works out a resume point only for non-shorts videos with a known, non-zero duration.
     */
    private suspend fun setupVideoProgress(firstVideo: RtVideo) {
        if (firstVideo.isShorts) return
        val duration = firstVideo.duration?.toLong() ?: return
        if (duration == 0L) return

        val progress: VideoProgress? = videoProgressManager.fetchAndGetActualProgressForVideo(
            firstVideo.videoHash,
            duration
        )

        // Explicit start values on the video always win over saved progress.
        if (firstVideo.startProgress == null && firstVideo.startSeconds == null && progress != null) {
            // Progress past 90% counts as watched and is not resumed: with a 600 s video, 300 s
            // gives startProgress 0.5, while 560 s is at or above 540 and leaves it unset.
            if (progress.positionSec < duration * 0.9f) {
                firstVideo.startProgress = progress.positionSec.toFloat() / duration
            }
        }
    }

    /**
     * Id of the pending market pack request, cancelled by stopPreVideoLoading and cleared when its
     * response arrives.
     */
    private var preVideoRequestId: Long? = null
    private var lastVideoDescriptionResponse: RtVideoDescriptionResponse? = null
    /**
     * Playlist and description waiting to be played; non-null only between showVideo and the next
     * stopCurrentVideo, which showVideoInternal itself calls when it starts playback.
     */
    private var lastPlaylistToPlay: List<RtVideo>? = null

    fun onDownloadedNextVideo(video: DefaultFeedItem) {
        // Converts the feed item with the endpoint's base URL before handing it to
        // nextVideoHelper.
        nextVideoHelper.onDownloadedNextVideo(video.toRtVideo(endpoint.getUrl()))
    }

    private fun setupNextVideo(
        videoResponse: RtVideoDescriptionResponse,
        playlistId: String?,
        isKidsApp: Boolean,
        isAdultStubWasShown: Boolean
    ) {
        // Lookup runs only outside a playlist, outside kids builds and not after the adult stub,
        // so re-entry from the stub does not ask again.
        if (playlistId == null && !isKidsApp && !isAdultStubWasShown) {
            nextVideoHelper.executeSynchronizeSuspend(
                scope,
                if (videoResponse.isShorts.not()) videoResponse.id else null,
            ) { (nextVideo, nextShorts) ->
                if (nextVideo == null) {
                    // With no next video, history and playlist are both emptied, even if a next
                    // shorts item came back.
                    playerController.clearHistory()
                    playerController.clearPlaylist()
                    return@executeSynchronizeSuspend
                }

                playerController.addVideosToHistory(listOfNotNull(nextVideo))
                playerController.addVideosToPlaylist(listOfNotNull(nextShorts))
            }
        }
    }

    private fun addOriginTypeForCurrentVideo(
        playlist: List<RtVideo>,
        videoResponse: RtVideoDescriptionResponse
    ) {
        if (playlist.isNotEmpty() && playlist[0].originType == null) {
            playlist[0].originType = videoResponse.origin_type
        }
    }

    private fun onAdultVideo(
        playlist: List<RtVideo>,
        playlistId: String?,
        videoResponse: RtVideoDescriptionResponse,
        args: ShowVideoArgs?
    ) {
        val firstVideo = playlist.firstOrNull() ?: return
        // The referrer is URL-encoded as UTF-8 before it goes into the options request.
        val encodedReferrer = URLEncoder.encode(playerController.optionsReferrer, "utf-8")
        networkExecutor.execute(
            RtPlayOptionsRequest(
                firstVideo.videoHash,
                encodedReferrer,
                playerController.optionsPlatform,
                firstVideo.optionsParams,
                "${firstVideo.videoHash}-${PlayerAppPresenter::class.java.simpleName}",
                playerController.isSingleQuality,
                firstVideo.pepper
            ),
            object : AbstractRequestListener<RtOptionsResponse>() {
                // A null response, or any detail name other than "age_restrictions_18", shows the
                // adult stub; only that exact name starts playback directly.
                override fun onAfterRequest(response: RtOptionsResponse?) {
                    if (response?.rtOptionsDetail?.name != "age_restrictions_18") {
                        playerController.showPlayerAdultStub {
                            // Re-enters showVideo with skipAgeCheck and isAdultStubWasShown set,
                            // so the age branch and the next-video lookup are both skipped.
                            showVideo(playlist, playlistId, videoResponse, args, true, true)
                        }
                    } else {
                        showVideoInternal(
                            lastPlaylistToPlay ?: return,
                            false,
                            args
                        )
                    }
                }
            },
            10000
        )
    }

    private fun onPaidVideo(
        playlist: List<RtVideo>,
        videoResponse: RtVideoDescriptionResponse,
        args: ShowVideoArgs?
    ) {

        // Logged-in users are checked by video hash, logged-out users by product id.
        val isLoggedForPaid = authorizationManager.isLoggedIn

        // If the id that the current login state needs is missing, no request is sent and a
        // network error is shown.
        if ((videoResponse.id == null && isLoggedForPaid) ||
            (videoResponse.product_id == null && !isLoggedForPaid)
        ) {
            viewState.showError(
                applicationContext.getString(
                    R.string.player_network_error
                )
            )
        } else {
            preVideoRequestId = makePackRequest(
                videoResponse.id,
                videoResponse.product_id,
                isLoggedForPaid
            ) {
                preVideoRequestId = null
                viewState.removeLoading()
                // Purchase state is read for the "svod" offer under the build's payment type.
                val purchaseState = it?.getState("svod", flavourConfig.paymentType)

                // Playback needs a logged-in user with either no purchase state or a purchased
                // one; a logged-out user always gets the error. Since lastPlaylistToPlay stays set
                // here, a later login replays the video.
                if ((purchaseState == null && isLoggedForPaid) || (purchaseState?.purchased == true && isLoggedForPaid)) {
                    showVideoInternal(playlist, false, args)
                } else {
                    viewState.showError(
                        applicationContext.getString(
                            R.string.player_network_error
                        )
                    )
                }
            }
        }
    }

    private fun stopPreVideoLoading() {
        preVideoRequestId?.let {
            networkExecutor.cancelRequest(it)
        }
    }

    /**
     * Stops without stopping the player, switches the shorts layout for the incoming video and
     * shows loading.
     */
    fun onStartNewVideoLoading(nextRtVideo: RtVideo?) {
        stopCurrentVideo(false)
        updateShortsMode(nextRtVideo?.isShorts == true)
        viewState.showLoading()
    }

    /**
     * Clears pending work, overlays and the pending playlist; stopPlayer false leaves the
     * controller's playback alone.
     */
    fun stopCurrentVideo(stopPlayer: Boolean = true) {
        // Cancel the video progress job
        videoProgressJob?.cancel()
        stopPreVideoLoading()
        viewState.removeError()
        viewState.removeNoAccess()
        viewState.removeLoading()
        viewState.cancelQualityDialog()
        if (stopPlayer) {
            playerController.stopCurrentVideo()
        }
        lastPlaylistToPlay = null
        lastVideoDescriptionResponse = null
    }

    /**
     * Each user change replays the pending video, if any, through showVideo with a null playlist
     * id, so adult and paid checks run again for the new user.
     */
    private fun observeOnAuthChanged() {
        authorizationManager.getOnAppUserChanged(isKidsApp())
            .onEach {
                lastPlaylistToPlay?.let { playlist ->
                    showVideo(playlist, null, lastVideoDescriptionResponse!!)
                }
            }
            .launchIn(scope)
    }

    private fun showVideoInternal(
        playlist: List<RtVideo>,
        fromEnd: Boolean,
        args: ShowVideoArgs?
    ) {
        val video = playlist.firstOrNull() ?: return
        val currentVideo = playerController.video
        // Same video while paused is resumed in place instead of being reloaded.
        if (video.videoHash == currentVideo?.videoHash && playerController.isPaused) {
            if (playerController.isPaused) {
                playerController.onPlayButtonClick()
            }
            return
        }
        stopCurrentVideo(false)
        // Saved progress is awaited before playVideos so the resume point is already on the video
        // when playback starts.
        videoProgressJob = scope.launch {
            setupVideoProgress(video)
            playerController.playVideos(playlist)
            // The parent recalculates fullscreen and shorts flags only after the new playlist is
            // in the controller.
            parentPresenter.recalculateAllowFullscreen(null)
            parentPresenter.recalculateVideoIsShorts()
            parentPresenter.resolveStartFullscreenMode()
            nextVideoHelper.videoIsReadyToPlay(playlist)
            // Title is cleared here; the real one arrives with onTrackinfoOptionsFinish.
            viewState.setVideoTitle(null, null)
        }
    }

    private fun makePackRequest(
        videoHash: String?, productId: Long?, isLoggedForPaid: Boolean,
        onFinish: (response: RtMarketPackOfferResponse?) -> Unit
    ): Long? {
        // Any exception while building or sending the request is logged and reported to onFinish
        // as a null response, synchronously, and the method returns null.
        return try {
            val request = if (isLoggedForPaid) {
                RtMarketPackByItemHashRequest(videoHash!!)
            } else {
                RtMarketPackByProductRequest(productId!!)
            }
            networkExecutor.execute(request, onFinish)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            onFinish(null)
            null
        }
    }

    /**
     * The string "null" stands in when there is no current video, matching the analytics
     * fallbacks.
     */
    val videoIdValue: String
        get() = playerController.video?.videoHash ?: "null"

    /**
     * The incoming state is ignored; the favourite flag is read again for the current video.
     */
    override fun setState(state: PlaylistableState) {
        viewState.setFavoritesButtonState(favouritesManager.isVideoFavourite(getVideoId()))
    }

    override fun getVideoId(): String {
        // Empty string when there is no current video.
        return playerController.video?.videoHash ?: ""
    }

    fun updateShortsMode(isShortsMode: Boolean) {
        // Kids builds never enter shorts mode.
        viewState.setShortsMode(isShortsMode && !isKidsApp())
    }

    fun setVideoDescriptionParams(params: VideoDescriptionParams) {
        // The subscription button is shown only when registration is allowed and the description
        // presenter asks for it.
        viewState.setVideoDescriptionParams(
            params,
            parentPresenter.videoDescriptionPresenter.isAllowRegistration &&
                parentPresenter.videoDescriptionPresenter.needToShowSubscriptionButton()
        )
    }

    fun setSubscriptionState(state: SubscribableState) {
        // One-to-one mapping from the manager's state to the player button's own enum.
        val uiState = when (state) {
            SubscribableState.LOADING -> PlayerSubscribeButton.SubscribableState.LOADING
            SubscribableState.SUBSCRIBED -> PlayerSubscribeButton.SubscribableState.SUBSCRIBED
            SubscribableState.UNSUBSCRIBED -> PlayerSubscribeButton.SubscribableState.UNSUBSCRIBED
        }
        viewState.setSubscriptionState(uiState)
    }

    fun setBellState(type: SubscriptionType) {
        // One-to-one mapping from the subscription type to the button's bell enum.
        val uiState = when (type) {
            SubscriptionType.ALL -> PlayerSubscribeButton.SubscriptionType.ALL
            SubscriptionType.MARKERS -> PlayerSubscribeButton.SubscriptionType.MARKERS
            SubscriptionType.NONE -> PlayerSubscribeButton.SubscriptionType.NONE
        }
        viewState.setBellState(uiState)
    }

}
