/*
 * Presenter behind the app's video player: it takes a playlist, fetches the first video's
 * description, then shows a still picture, plays the video, or gates it behind a purchase offer
 * before handing playback to the PlayerController. The flow is getVideoToShow, then the
 * description callback, then showVideo, which either calls showVideoInternal directly or first
 * runs a pack-offer request. showVideo remembers the playlist and description so that an auth
 * change or a completed purchase can replay the same gate, and stopCurrentVideo forgets them
 * again. A controller listener records play history and progress and sends playback and error
 * analytics. Purchase events from PurchaseEventHelper are only acted on after processPurchase has
 * armed them.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.config.AppConfig
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.adult.IsAdultManager
import ru.renritec.rutubecore.manager.nextvideo.NextVideoHelper
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager
import ru.renritec.app.model.ResourceClickInfo
import java.util.LinkedList
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent as AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.purchase.PurchaseEventHelper
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.manager.rate.VideoJoyCounter
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.network.style.CellStyleImpl as CellStyle
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByItemHashRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByProductRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackOfferResponse
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.streaminfo.RtStreamInfoResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.tv.feature.legacyplayer.model.RtProblemDetails
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.PlayerController
import ru.renritec.rutubeplayer.ui.view.IPlayerOverlayListener
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerControlsError

/**
 * Created by the root presenter. isExtra decides whether videos opened from inside the player are
 * loaded by this presenter or by the root's loading presenter (see interceptVideoOpen).
 */
@InjectViewState
class PlayerAppPresenter(
    val parentPresenter: RootPresenter,
    val playerController: PlayerController,
    private val isExtra: Boolean = false
) :
    MvpPresenter<PlayerAppFragmentView>(), IPlayerOverlayListener, AuthorizationChangeListener {

    @Inject
    internal lateinit var isAdultManager: IsAdultManager

    @Inject
    internal lateinit var prefs: Prefs

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var endpoint: Endpoint

    lateinit var ruclubEndpoint: Endpoint

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    @Inject
    internal lateinit var nextVideoManager: NextVideoManager

    @Inject
    internal lateinit var videoProgressManager: VideoProgressManager

    @Inject
    internal lateinit var videoJoyCounter: VideoJoyCounter

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var appConfig: AppConfig

    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    internal lateinit var applicationContext: Context

    /**
     * Id of the in-flight description request. stopLoading cancels it before a new request starts.
     */
    private var requestId: Long? = null

    /**
     * Id of the pack-offer request for a paid video. stopCurrentVideo cancels it through
     * stopPreVideoLoading, and its own callback resets it to null.
     */
    private var preVideoRequestId: Long? = null

    /**
     * Set together with lastPlaylistToPlay in showVideo and cleared together with it in
     * stopCurrentVideo.
     */
    private var lastVideoDescriptionResponse: RtVideoDescriptionResponse? = null

    /**
     * Non-null only between showVideo and the next stopCurrentVideo, which showVideoInternal also
     * calls. So it is non-null only while a video waits at the gate, not while it plays.
     */
    private var lastPlaylistToPlay: List<RtVideo>? = null

    /**
     * Set by processPurchase. The purchase callbacks compare event ids against its inapp_name.
     */
    var lastPurchaseFeedItem: PurchaseFeedItem? = null

    /**
     * When true, the next paid check opens the purchase flow at once instead of showing the
     * no-access screen, and the flag is cleared.
     */
    var restartPurchase: Boolean = false

    private val nextVideoHelper: NextVideoHelper

    private val TAG by lazy { PlayerAppPresenter::class.java.simpleName }

    /**
     * Every video the controller starts initializing, in order. Repeats are kept and nothing here
     * removes entries.
     */
    private val fullHistory = LinkedList<RtVideo>()

    /**
     * Starts true. Purchase callbacks act only while it is false, which is from processPurchase
     * until the first event that a callback handles.
     */
    private var ignoreExtraEvents = true

    private var purchaseEventHelper: PurchaseEventHelper? = null

    /**
     * A quality with auto set gives "Auto"; otherwise the height is used, so 720 gives "720p".
     */
    private fun analyticsQualityName(quality: RtVideoQuality?): String {
        return if (quality?.auto == true) "Auto" else "${quality?.heightPixel}p"
    }

    /**
     * Creates the helper once and then registers three callbacks. The first resets the purchase UI
     * for any event; the second and third act only when the event id equals the pending item's
     * inapp_name. Each handled event sets ignoreExtraEvents back to true, so one purchase produces
     * one UI change.
     */
    private fun initDisposable() {
        if (purchaseEventHelper == null) {
            purchaseEventHelper = PurchaseEventHelper()
        }
        purchaseEventHelper?.setCallbacks({
                if (!ignoreExtraEvents) {
                    viewState.showNoAccessPurchaseState(PurchaseUIState.NONE)
                    ignoreExtraEvents = true
                }
            },
            { purchaseId: String? ->
                if (!ignoreExtraEvents && purchaseId != null && purchaseId == lastPurchaseFeedItem?.inapp_name) {
                    viewState.showNoAccessPurchaseState(PurchaseUIState.NONE)
                    ignoreExtraEvents = true
                }
            },
            { purchaseId ->
                if (!ignoreExtraEvents && purchaseId != null && purchaseId == lastPurchaseFeedItem?.inapp_name) {
                    viewState.showNoAccessPurchaseState(PurchaseUIState.PURCHASED)
                    ignoreExtraEvents = true
                    // Re-runs the gate with the remembered playlist and description, so the pack
                    // state is fetched again before playback.
                    showVideo(lastPlaylistToPlay!!, lastVideoDescriptionResponse!!)
                }
            })
        purchaseEventHelper?.subscribe()
    }

    /**
     * A logged-in user is looked up by item hash, anyone else by product id. Returns the
     * executor's request id. If building or executing the request throws, including on a null id,
     * onFinish(null) runs synchronously and null is returned.
     */
    private fun makePackRequest(
        videoHash: String?,
        productId: Long?,
        isLoggedForPaid: Boolean,
        onFinish: (response: RtMarketPackOfferResponse?) -> Unit
    ): Long? {
        return try {
            val wpb =
                if (isLoggedForPaid) RtMarketPackByItemHashRequest(videoHash!!)
                else RtMarketPackByProductRequest(productId!!)
            networkExecutor.execute(wpb, onFinish)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            onFinish(null)
            null
        }
    }

    /**
     * If the first video is the current one and is paused, it is only resumed. Otherwise the gate
     * UI is cleared, a start point is worked out from cached progress, and the list is played.
     */
    fun showVideoInternal(vidList: List<RtVideo>, sendAward: Boolean) {
        vidList.firstOrNull()?.let { videoToPlay ->
            if (videoToPlay.videoHash == playerController.getCurrentVideo()?.videoHash && playerController.isPaused()) {
                if (playerController.isPaused()) {
                    playerController.resume()
                }
                return
            }

            // Passing false leaves the player running because play is called next. This also
            // clears the remembered playlist and description.
            stopCurrentVideo(false)

            // Duration comes from the video itself, falling back to the cached progress.
            val progress = videoProgressManager.getProgressForVideoFromCache(videoToPlay.videoHash)
            val duration = videoToPlay.duration?.toLong() ?: progress?.durationSec

            // Resume from the saved position unless the video was almost finished
            if (videoToPlay.startProgress == null && duration != null && duration != 0L && videoToPlay.startSeconds == null && progress != null) {
                if (progress.positionSec.toFloat() < duration * 0.90f) {
                    videoToPlay.startProgress = progress.positionSec.toFloat() / duration
                }
            }

            // Only the first entry is played; the helper gets the whole list for the videos that
            // follow.
            playerController.play(vidList.first())
            nextVideoHelper.setPlaylist(vidList)

            // The title stays empty until onTrackinfoOptionsFinish supplies formattedTitle.
            viewState.setVideoTitle(null)

            // The "PlayVideo" event is closed by finishTimedEvent("PlayVideo") in
            // onStopCurrentVideo.
            analyticsManager.sendEvent(AnalyticsEvent("PlayVideo", "VideoId" to videoToPlay.videoHash), true)

        }
    }

    /**
     * Cancels any pack-offer request, clears every overlay and the quality dialog, and forgets the
     * gated playlist. andPlayer is false when the controller is already stopping or a new video is
     * about to play.
     */
    fun stopCurrentVideo(andPlayer: Boolean = true) {
        stopPreVideoLoading()
        viewState.removeError()
        viewState.removeNoAccess()
        viewState.removeLoading()
        viewState.cancelQualityDialog()
        if (andPlayer) {
            playerController.stop()
        }
        lastPlaylistToPlay = null
        lastVideoDescriptionResponse = null
    }

    /**
     * Replays only a video still waiting at the gate, so the paid check runs again with the new
     * login state.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        lastPlaylistToPlay?.let {
            showVideo(it, lastVideoDescriptionResponse!!)
        }
    }

    /**
     * Cancels the request but leaves requestId unchanged.
     */
    private fun stopLoading() {
        this.requestId?.let {
            networkExecutor.cancelRequest(it)
        }
    }

    private fun stopPreVideoLoading() {
        preVideoRequestId?.let {
            networkExecutor.cancelRequest(it)
        }
    }

    override fun onCollapseClicked() {
        parentPresenter.onPlayerCollapseClick()
    }

    fun changePlayerConstraints(isInQueueShown: Boolean) {
        viewState.setPlayerBottomMargin(isInQueueShown)
    }

    fun onComplain(videoHash: String) {
        parentPresenter.reportVideo(videoHash)
    }

    /**
     * Hashes in play order, duplicates included.
     */
    fun getPlayedVideos(): List<String> {
        return fullHistory.map { it.videoHash }
    }

    fun getLastPlayedVideo(): RtVideo? {
        return fullHistory.lastOrNull()
    }

    /**
     * Shows loading and cancels the previous description request, then requests the first video's
     * description, using an empty pepper if it has none. Only a successful result continues to
     * showVideo with the full list.
     */
    fun getVideoToShow(videoItem: List<RtVideo>) {
        onStartNewVideoLoading()
        stopLoading()

        videoItem.firstOrNull()?.let {
            this.requestId = networkExecutor.execute(RtVideoDescriptionRequest(
                it.videoHash, it.pepper ?: ""
            )
            )
            { result: RtVideoDescriptionResponse? ->
                if (result?.isSuccess() == true) {
                    ArrayList(videoItem).also { it.removeAt(0) }
                    // The live type from the response is copied onto the first video before it
                    // reaches the controller.
                    it.rtVideoLiveType = result.videoLiveType
                    showVideo(videoItem, result)
                }
            }
        }
    }

    /**
     * Registered in init and removed in onDestroy.
     */
    private val controllerListener = object : IPlayerEmptyListener() {
        override fun onStartVideoInitialization(video: RtVideo) {
            fullHistory.add(video)
        }

        override fun onProgressChanged(playerPosition: VideoPlaybackInfo) {
            if (playerPosition.isValid()) {
                // Positions go in whole seconds, so 125400 ms becomes 125. Nothing is recorded
                // when there is no current video.
                videoProgressManager.onVideoProgress(
                    playerController.getCurrentVideo()?.videoHash ?: return,
                    playerPosition.positionMs / 1000L,
                    playerPosition.durationMs / 1000L
                )
            }
        }

        override fun onPlayerStateEnded(time: Long, duration: Long) {
            viewState.cancelQualityDialog()
        }

        override fun onTrackinfoOptionsFinish(
            option: RtOptionsResponse?,
            info: RtPlayTrackinfoResponse?
        ) {
            viewState.setVideoTitle(info?.formattedTitle)
        }

        // Clears presenter state without stopping the player again, closes the PlayVideo timed
        // event, and reports whether the manifest's track count matches the qualities the player
        // exposed.
        override fun onStopCurrentVideo(
            playerPosition: VideoPlaybackInfo,
            currentPlayerSession: RtVideoInfo?
        ) {
            stopCurrentVideo(false)
            analyticsManager.finishTimedEvent("PlayVideo")
            val extParams = mapOf(
                "videoId" to (playerController.getCurrentVideo()?.videoHash ?: "null"),
                "qualitiesFromManifest" to (currentPlayerSession?.videoTracksCountFromManifest?.toString() ?: "null"),
                "qualitiesFromPlayer" to (currentPlayerSession?.availableQualities?.size?.toString() ?: "null"),
                "qualitiesEquals" to (currentPlayerSession?.videoTracksCountFromManifest == currentPlayerSession?.availableQualities?.size).toString(),
                "protocol" to (currentPlayerSession?.videoStreamSpec?.protocol?.name ?: "null")
            )
            analyticsManager.sendEvent(AnalyticsEvent("PlayVideoFinish", null, extParams))

        }

        override fun onPreviousVideoClick(currentVideoId: String?, nextVideoId: String?) {
            analyticsManager.sendEvent(AnalyticsEvent("PlayerPrevTapped"))
        }

        override fun onNextVideoClick(currentVideoId: String?, nextVideoId: String?) {
            analyticsManager.sendEvent(AnalyticsEvent("PlayerNextTapped"))
        }

        // Routes the open here or to the root loading presenter, and always reports the open as
        // handled.
        override fun interceptVideoOpen(videoItem: List<RtVideo>): Boolean {
            if (isExtra) {
                getVideoToShow(videoItem)
            } else {
                parentPresenter.videoLoadingPresenter.showVideo(videoItem)
            }
            return true
        }

        override fun onIsAdultButtonClick() {
            isAdultManager.update(true)
        }

        // Sends the error text, the exception class and its cause, and the HTTP codes of the
        // options, trackinfo and streaminfo responses, using "null" for each missing one.
        override fun onGrayErrorShown(
            playerError: PlayerControlsError,
            options: RtOptionsResponse?,
            trackinfo: RtPlayTrackinfoResponse?,
            streaminfo: RtStreamInfoResponse?
        ) {
            val extParams = mapOf(
                "text" to playerError.descriptionText,
                "exception" to (playerError.cause.javaClass.simpleName ?: "null"),
                "exception_secondary" to (playerError.cause.cause?.javaClass?.simpleName
                    ?: "null"),
                "options_http_code" to (options?.code?.toString() ?: "null"),
                "trackinfo_http_code" to (trackinfo?.code?.toString() ?: "null"),
                "streaminfo_http_code" to (streaminfo?.code?.toString() ?: "null"),
                "video_id" to (trackinfo?.id ?: "null")
            )
            analyticsManager.sendEvent(AnalyticsEvent("GrayError", null, extParams))
        }

        // Reports only when an exception is present. qualitiesCount excludes the auto entry, so
        // Auto, 360p and 720p gives "2".
        override fun onSourceError(
            playerPosition: Int,
            exType: String?,
            ex: Exception?,
            errorSoFar: VideoPlaybackInfo,
            mediaSource: RtProblemDetails?
        ) {
            if (ex != null) {
                analyticsManager.logError(ex::class.simpleName!!, ex.message, ex)
                val extParams = mapOf(
                    "exceptionTop" to ex.javaClass.simpleName,
                    "exceptionCause1" to (ex.cause?.javaClass?.simpleName ?: "null"),
                    "exceptionCause2" to (ex.cause?.cause?.javaClass?.simpleName ?: "null"),
                    "host" to (mediaSource?.videoServer ?: "null"),
                    "url" to (mediaSource?.url ?: "null"),
                    "responseCode" to (mediaSource?.responseCode?.toString() ?: "null"),
                    "videoId" to (playerController.getCurrentVideo()?.videoHash ?: "null"),
                    "qualitiesCount" to (playerController.getQualitiesInfo()?.availableQualities?.count { !it.auto }
                        ?.toString() ?: "null")
                )
                analyticsManager.sendEvent(AnalyticsEvent("VideoSourceRedError", null, extParams))
            }
        }
    }

    /**
     * Injection runs first because the rest of init already uses injected fields. nextVideoHelper
     * is a val, so it must be assigned here.
     */
    init {
        (RtApp.component as AppComponent).inject(this)

        playerController.addControllerEventListener(controllerListener)

        if (parentPresenter.isBlackDesign) {
            viewState.makeDesignBlack()
        }
        authorizationManager.addAuthListener(this)
        nextVideoHelper = NextVideoHelper()
        initDisposable()
    }

    /**
     * The playback gate. It cancels pending async work, keeps the controller's playlist in sync
     * with the helper, stops the current video, and then remembers this playlist and description.
     * A LIVE_WO_LIVE stream shows only its thumbnail. When registration is disabled the video
     * plays directly. A paid video goes through a pack-offer check; anything else plays.
     */
    fun showVideo(vidList: List<RtVideo>, response: RtVideoDescriptionResponse) {
        AsyncRunner.cancelPending()

        nextVideoHelper.setOnPlaylistChangedListener { videoList ->
            playerController.updatePlaylist(videoList)
        }

        stopCurrentVideo()
        lastVideoDescriptionResponse = response
        lastPlaylistToPlay = vidList

        val liveType = response.videoLiveType
        val isPaidLimitedVideo = response.isPaid == true
        val isLoggedForPaid = authorizationManager.isAuthorized()

        if (RtVideoLiveType.LIVE_WO_LIVE == liveType) {
            viewState.showPicture(response.thumbnailUrl)
        } else {
            viewState.removePicture()
            if (!parentPresenter.isAllowRegistration) {
                // lastPlaylistToPlay was assigned just above, so the early return is not taken
                // here.
                showVideoInternal(lastPlaylistToPlay ?: return, false)
            } else {
                //region Paid video
                if (isPaidLimitedVideo) {
                    // A logged-in user needs response.id, which is sent as the video hash. A
                    // logged-out user needs productId. Without the one needed, a network error is
                    // shown.
                    if ((response.id == null && isLoggedForPaid) || (response.productId == null && !isLoggedForPaid)) {
                        viewState.showError(applicationContext.getString(R.string.player_network_error))
                    } else {
                        this@PlayerAppPresenter.preVideoRequestId = makePackRequest(
                            response.id,
                            response.productId,
                            isLoggedForPaid
                        ) { packOfferResponse: RtMarketPackOfferResponse? ->
                            preVideoRequestId = null

                            viewState.removeLoading()

                            // Both the purchase state and the offer are read for "svod" on
                            // "android".
                            val rtMarketPurchaseState =
                                packOfferResponse?.getState("svod", "android")
                            val responsePackOffer =
                                packOfferResponse?.getPackOffer("svod", "android")
                            val purchaseFeedItem = PurchaseFeedItem.create(
                                responsePackOffer,
                                null,
                                CellStyle.PurchaseHeaderCard,
                                "svod",
                                false
                            )

                            // Plays when a logged-in user has no state or has purchased. A
                            // logged-out user never passes this branch and always sees the offer
                            // or an error.
                            if ((rtMarketPurchaseState == null && isLoggedForPaid) || (rtMarketPurchaseState?.purchased == true && isLoggedForPaid)) {
                                showVideoInternal(vidList, false)
                            } else {
                                // An offer is shown only when the item is not purchased and a feed
                                // item could be built; otherwise an error is shown.
                                if (!(rtMarketPurchaseState?.purchased ?: false) && purchaseFeedItem != null) {
                                    if (restartPurchase) {
                                        restartPurchase = false
                                        // Posting defers processPurchase to a later turn of the
                                        // current thread's looper, after this callback returns.
                                        Handler().post {
                                            processPurchase(purchaseFeedItem)
                                        }
                                    } else {
                                        viewState.showNoAccessPurchase(
                                            purchaseFeedItem,
                                            response.thumbnailUrl
                                        )
                                    }
                                } else {
                                    viewState.showError(applicationContext.getString(R.string.player_network_error))
                                }
                            }
                        }
                    }
                }
                //endregion
                else {
                    lastPlaylistToPlay?.let { showVideoInternal(it, false) }
                }
            }
        }
    }

    /**
     * Arms the purchase callbacks for this item, shows the in-progress state, and hands the item
     * to the root presenter as a resource click.
     */
    fun processPurchase(purchaseFeedItem: PurchaseFeedItem) {
        lastPurchaseFeedItem = purchaseFeedItem
        ignoreExtraEvents = false
        viewState.showNoAccessPurchaseState(PurchaseUIState.IN_PROGRESS)
        parentPresenter.onResourceClick(ResourceClickInfo(null, purchaseFeedItem, ""))
    }

    fun onStartNewVideoLoading() {
        stopCurrentVideo()
        viewState.showLoading()
    }

    fun onQualitySelected(manQuality: RtVideoQuality) {
        // Read before setQuality so the event records the old quality. An out-of-range
        // selectedIndex yields null through getOrNull.
        val qualitiesInfo = playerController.getQualitiesInfo()
        playerController.setQuality(manQuality)

        val map = mapOf(
            "NewQuality" to analyticsQualityName(manQuality),
            "OldQuality" to analyticsQualityName(
                qualitiesInfo?.availableQualities?.getOrNull(qualitiesInfo.selectedIndex)
            )
        )
        analyticsManager.sendEvent(AnalyticsEvent("PlayerChangeQuality", null, map))
    }

    fun onSpeedSelected(item: RtVideoSpeed) {
        playerController.setSpeed(item)
        // Stored by index in prefs.
        prefs.setSpeedIndex(item.index)
    }

    fun onPlayerPlaceChange(place: PlayerPlace) {
        // Counts as maximized for both MAXIMIZED and FULLSCREEN.
        nextVideoManager.setPlayerMaximized(place == PlayerPlace.MAXIMIZED || place == PlayerPlace.FULLSCREEN)
        // HIDDEN is reported with the activity of the first attached fragment view, and skipped if
        // none is attached.
        if (place == PlayerPlace.HIDDEN) {
            (attachedViews.firstOrNull() as? Fragment)?.activity?.let {
                videoJoyCounter.onPlayerMinimizedAndClosed(it)
            }
        }
    }

    fun onDownloadedNextVideo(item: DefaultFeedItem) {
        // Converted using the current endpoint URL and added to the helper's list of next videos.
        nextVideoHelper.addNextVideo(item.toRtVideo(endpoint.getUrl()))
    }

    /**
     * Undoes each registration made in init and initDisposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerController.removeControllerEventListener(controllerListener)
        authorizationManager.removeAuthListener(this)
        nextVideoHelper.release()
        purchaseEventHelper?.dispose()
    }
}
