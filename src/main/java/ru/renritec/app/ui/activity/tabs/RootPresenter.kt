/*
 * This presenter runs the root tab screen. It routes feed-item clicks and external or deep links
 * either to tab screens or to the video player, and it tracks where the player sits on screen. It
 * also raises retry, update, root-warning and theme prompts through the MVP view state.
 * Construction injects every dependency before anything else runs, then registers the presenter
 * with the network executor, the subscriptions manager and the auth manager; onDestroy removes
 * those registrations. Clicks flow from onExternalIntent through onResourceClick to view
 * navigation or videoLoadingPresenter.showVideo. A second player controller and its presenter are
 * built lazily and reused after that.
 */
package ru.renritec.app.ui.activity.tabs

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.branch.referral.BranchError
import io.reactivex.schedulers.Schedulers

import ru.renritec.app.config.AppConfig
import ru.renritec.app.model.ResourceClickInfo
import lib.mobile.app.events.branch.BranchParams
import ru.renritec.rutubecore.model.events.ConfigurationChangedEvent
import core.common.player.bus.events.PauseEvent
import ru.renritec.app.manager.adult.IsAdultManager
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.manager.testdata.TestDataSender
import ru.renritec.oauth.model.AuthorizationVisibilityParams

import java.io.File
import java.net.URL
import javax.inject.Inject

import org.json.JSONObject

import ru.renritec.app.di.AppComponent
import feedurls.FeedUrls
import ru.renritec.app.network.formatUrl
import ru.renritec.app.network.getAbsoluteUrl
import ru.renritec.app.network.urlFromResource
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.common.showcase.utils.isMetaInfoUrl
import ru.renritec.common.showcase.utils.isPlaylistUrl
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.products.ProductsManager
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.rate.RateManager
import ru.renritec.app.manager.rate.RateReason
import ru.renritec.rutubecore.manager.subscriptions.ISubscriptionsChangeListener
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.model.gallery.BaseMediaGallery
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.app.ui.adapter.feed.live.LiveVideoRecyclerBackpressListener
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.fragment.profile.mediafile.MediaFileResultListener
import ru.renritec.app.ui.fragment.profile.mediafile.MediaType
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.app.ui.view.youtubelayout.PlayerPositionListener
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.EventBus
import ru.renritec.core.permissions.PermissionResult
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.IRtNetworkExecutorListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.log.events.RtLogChangeThemeEvent
import ru.renritec.rutubeapi.network.log.events.RtLogSessionStartEvent
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.SuggestUpdateConfig
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.Source
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.PlayerController
import ru.renritec.rutubeplayer.player.controller.PlayerControllerBuilder

/**
 * The Moxy annotation generates the viewState proxy, so the viewState calls below, including those
 * made from init, are queued and replayed to views that attach later.
 */
@InjectViewState
class RootPresenter : MvpPresenter<RootView>(),
        IRtNetworkExecutorListener,
        ISubscriptionsChangeListener,
        AuthorizationChangeListener {

    /**
     * Built on first use and used only as the Log tag.
     */
    private val tag by lazy { RootPresenter::class.java.simpleName }

    /**
     * Every injected field is lateinit and is filled by the inject call at the top of init.
     * Reading one before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    lateinit var endpoint: Endpoint
    @Inject
    internal lateinit var context: Context
    @Inject
    lateinit var userAgent: String
    @Inject
    internal lateinit var appConfig: AppConfig
    @Inject
    internal lateinit var renritecPlayerController: PlayerController
    @Inject
    internal lateinit var isAdultManager: IsAdultManager
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var launchTracker: LaunchTracker
    @Inject
    internal lateinit var authManager: AuthorizationManager
    @Inject
    internal lateinit var authManagerNew: OAuthManager
    @Inject
    internal lateinit var purchase: PurchaseManager
    @Inject
    internal lateinit var productsManager: ProductsManager
    @Inject
    internal lateinit var prefs: Prefs
    @Inject
    internal lateinit var syncManager: SyncManager
    @Inject
    internal lateinit var rateManager: RateManager
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager
    @Inject
    internal lateinit var testDataSender: TestDataSender
    @Inject
    internal lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject
    internal lateinit var subscriptionsManager: SubscriptionsManager

    /**
     * Built in init around the injected primary controller. Clicked videos, played-video history
     * and player place changes all go to it.
     */
    val playerPresenter: PlayerAppPresenter
    /**
     * Stays null until getExtraPlayerAppPresenter first runs.
     */
    private var extraPlayerAppPresenter: PlayerAppPresenter? = null
    val videoLoadingPresenter: VideoLoadingPresenter

    /**
     * Mirrors the view's try-again button. Change it only through setHasTrylaterRequests, so the
     * view is told only when the value flips.
     */
    private var hasTrylaterRequests: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * posted blocks run on that thread after the current call returns.
     */
    private var handler = Handler()
    /**
     * Notified after the player presenter in onPlayerPlaceChange. A listener added twice is
     * notified twice.
     */
    private val playerPositionExtraListeners: MutableList<PlayerPositionListener> = ArrayList()

    /**
     * Set by openMediaFragment; read and cleared by returnDataToCaller.
     */
    private var caller: MediaFileResultListener? = null
    /**
     * Built once by getExtraController. pauseSecondPlayer does nothing while this is null.
     */
    private var extraController: PlayerController? = null

    /**
     * Starts at 0 and is updated only while an Activity view is attached, so changes that arrive
     * with no view attached are not recorded.
     */
    private var oldSubscriptionsCount: Int = 0
    /**
     * Each assignment goes through the private setter, which saves the value in prefs and asks the
     * view to reapply the theme. That includes the first assignment in init, so prefs must already
     * be injected by then.
     */
    var isBlackDesign: Boolean = false
        private set(value) {
            field = value
            prefs.setBlackDesign(value)
            viewState.applyNewTheme()
        }

    var lastPlayerPlace: PlayerPlace? = null
    var isAllowRegistration: Boolean = true
    var isAllowVideoInfoInCard: Boolean = true
    /**
     * Only isRooted clears this, so after the first check the value stays false for the life of
     * the presenter.
     */
    var showRootWarningDialog: Boolean = true
        private set

    /**
     * onBackPressed offers the press to this listener first. If it accepts, the player is left as
     * it is.
     */
    var liveVideoRecyclerBackpressListener: LiveVideoRecyclerBackpressListener? = null

    /**
     * Order matters here: injection must come first, because the theme setter, both player
     * presenters and the listener registrations all read injected fields.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
        isAllowRegistration = true
        isAllowVideoInfoInCard = true
        // Goes through the setter, so the stored theme is written back to prefs and the view is
        // asked to apply it at startup.
        isBlackDesign = prefs.getBlackDesign()
        playerPresenter = PlayerAppPresenter(this, renritecPlayerController)
        videoLoadingPresenter = VideoLoadingPresenter(this)

        // Each of these three registrations has a matching removal in onDestroy.
        networkExecutor.addListener(this)
        analyticsManager.sendEvent(AEvent("ScreenMain", parameters = mapOf("isAuthorized" to authManager.isAuthorized().toString())))
        subscriptionsManager.addListener(this)
        authManager.addAuthListener(this)
        checkDeviceVersion()
        prefs.saveFirstLaunch()

        // Logs a session start that carries the current theme.
        sendThemeEvent(isBlackDesign, "session_start")
    }

    /**
     * The result tells only whether the process could be launched: it is destroyed at once, and
     * its output and exit code are never read. Any exception from exec, such as a missing binary,
     * gives false.
     */
    private fun canExecuteCommand(command: String): Boolean {
        return try {
            Runtime.getRuntime().exec(command)?.destroy()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun checkDeviceVersion() {
        val sdkInt = Build.VERSION.SDK_INT
    }

    /**
     * A single parameter is attached only when both param and typeEvent are non-null. If either is
     * null, the bare event name is sent.
     */
    fun eventsSuggestUpdate(event: String, param: String? = null, typeEvent: String? = null) {
        if (param != null && typeEvent != null) {
            analyticsManager.sendEvent(AEvent(event, parameters = mapOf(param to typeEvent)))
        } else {
            analyticsManager.sendEvent(AEvent(event))
        }
    }

    private fun isOurHost(item: DefaultFeedItem): Boolean {
        var res = true
        var link = item.resource.urlFromResource()
        if (link == null) {
            link = item.feedSource?.url
        }
        if (link != null) {
            if (link.contains("http")) {
                var currentHost: URL? = null
                try {
                    // The endpoint URL is parsed first, so if only the link fails to parse, the
                    // catch can still look for the endpoint host as a substring of the raw link.
                    currentHost = URL(endpoint.getUrl())
                    val linkHost = URL(link)
                    res = currentHost.host == linkHost.host
                } catch (e: Exception) {
                    res = if (currentHost != null) {
                        link.contains(currentHost.host)
                    } else {
                        false
                    }
                }
            }
        } else {
            res = false
        }
        if (!res && link != null) {
            val externalLink: String = link
            // Posted rather than called directly, so the view opens the link after the click
            // handling has returned.
            handler.post {
                viewState.openLinkWithApp(externalLink)
            }
        }
        return res
    }

    /**
     * Sends the screen analytics with the caller's source before the view opens the OAuth screen.
     */
    fun openAuth(from: String, login: String? = null) {
        analyticsManager.sendEvent(AEvent("ScreenPhoneCheck", from))
        viewState.openOAuth()
    }

    private fun openSync(userForSync: AuthorizedUser, from: String) {
        analyticsManager.sendEvent(AEvent("ScreenSync", from))
        viewState.openSync(userForSync)
    }

    /**
     * The old and new users are ignored. Purchases are re-checked after any auth change that
     * leaves a user signed in.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        if (authManager.isAuthorized()) {
            purchase.checkPurchases()
        }
    }

    /**
     * Posts the pause event through a fresh Handler on the calling thread's looper, so subscribers
     * get it after the current call finishes.
     */
    fun sendPauseSecondPlayerEvent(toPause: Boolean = true) {
        Handler().post {
            EventBus.getInstance()?.post(PauseEvent(toPause))
        }
    }

    /**
     * Runs on a background thread and sends the request synchronously there; the completion
     * callback is empty. Only "change_color" builds a theme-change log and only "session_start"
     * builds a session log. Any other name builds nothing and sends nothing. A missing install id
     * or user id becomes an empty string, and the device info is the device name, manufacturer and
     * OS release joined by commas.
     */
    private fun sendThemeEvent(isBlack: Boolean, event: String) {
        AsyncRunner.runInBackground(
                {
                    val id: String? = SharedPrefs.getInstance(context).installUUID
                    val time = System.currentTimeMillis()
                    val theme = if (isBlack) "dark" else "white"
                    val res: BaseJsonRequest<BaseJsonResponse>? =
                            if (event == "change_color") {
                                RtLogChangeThemeEvent(
                                        Endpoint("log.videohost.example", scheme = SCHEME.HTTPS),
                                        time,
                                        theme,
                                        sid = id ?: "",
                                        deviceInfo = Functions.getDeviceName() + "," + Build.MANUFACTURER + "," + Build.VERSION.RELEASE,
                                        userId = authManager.user?.userId?.toString() ?: "",
                                        refererUrl = "android.videohost.example",
                                        event = event
                                )
                            } else if (event == "session_start") {
                                RtLogSessionStartEvent(
                                        Endpoint("log.videohost.example", scheme = SCHEME.HTTPS),
                                        time,
                                        sid = id ?: "",
                                        userId = authManager.user?.userId?.toString() ?: "",
                                        deviceInfo = Functions.getDeviceName() + "," + Build.MANUFACTURER + "," + Build.VERSION.RELEASE,
                                        refererUrl = "android.videohost.example",
                                        event = event
                                )
                            } else {
                                null
                            }
                    res?.let { networkExecutor.execRequestSync(it) }
                }, {
        })
    }

    /**
     * The view is called only on a real change, so repeated counts with the same sign do not
     * redraw the button.
     */
    private fun setHasTrylaterRequests(value: Boolean) {
        if (hasTrylaterRequests != value) {
            hasTrylaterRequests = value
            viewState.setTryAgainVisible(value)
        }
    }

    /**
     * A null listener is ignored. The list does not check for duplicates.
     */
    fun addPlayerPlaceExtraListener(listener: PlayerPositionListener?) {
        listener?.let {
            playerPositionExtraListeners.add(listener)
        }
    }

    /**
     * The log request is built from the value held before the assignment. The assignment then
     * saves the new value and reapplies the theme through the setter.
     */
    fun changeAppTheme(isBlack: Boolean) {
        sendThemeEvent(isBlackDesign, "change_color")
        isBlackDesign = isBlack
    }

    /**
     * Reads a JSON update suggestion from Remote Config and shows nothing if the string is empty.
     * All four fields must be present. The version must have at least three dot-separated parts,
     * and any parts after the third are ignored. The code is major*100000 + minor*1000 + patch:
     * "25.0.0" gives 2500000, which is above 2400011 and so shows the dialog, while "2.41.0" gives
     * 241000 and shows nothing. A non-numeric part throws NumberFormatException, which the generic
     * catch absorbs.
     */
    fun checkAppVersion() {
        val config = firebaseRemoteConfig.getString("ANDROID_SUGGEST_UPDATE")
        if (config != "") {
            try {
                val configApiResponse = Gson().fromJson(config, SuggestUpdateConfig::class.java)
                if (configApiResponse.force != null && configApiResponse.url != null && configApiResponse.text != null && configApiResponse.new_version != null) {
                    val version = configApiResponse.new_version ?: return
                    val versionElements = version.split(".").toTypedArray()

                    if (versionElements.size < 3) {
                        return
                    }

                    val versionCode = versionElements[0].toInt() * 100 * 1000 + versionElements[1].toInt() * 1000 + versionElements[2].toInt()

                    // A non-forced suggestion is skipped once the stored value equals the
                    // constant. Because the stored value is always that constant, never the new
                    // version code, a non-forced dialog appears at most once. A forced one appears
                    // on every call.
                    if (configApiResponse.force != true) {
                        prefs.getLastSuggestedVersion()?.let { savedVersionCode ->
                            if (2400011 == savedVersionCode) {
                                return
                            }
                        }
                    }

                    if (versionCode > 2400011) {
                        prefs.setLastSuggestedVersion(2400011)
                        // The dialog is posted through the handler, so it reaches the view after
                        // this check returns.
                        handler.post {
                            viewState.showUpdateDialog(configApiResponse, 2400011.toString())
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkPremission(permission: String, onPermisionsResult: (PermissionResult) -> Unit) {
        viewState.checkPremission(permission, onPermisionsResult)
    }

    fun closeAllScreens(module: NavigationModule) {
        viewState.closeAllScreens(module)
    }

    fun closePlayer() {
        viewState.setHiddenScreen(true)
    }

    fun extraPresenterExists() = extraPlayerAppPresenter == null

    /**
     * Builds the secondary controller once and reuses it. It shares the network executor and user
     * agent with the primary player, is marked as extra and not primary, and its adult source
     * wraps isAdultManager.isAdultConfirmed.
     */
    fun getExtraController(): PlayerController {
        if (extraController == null) {
            val isGeoBlocked: Source<Boolean> = Source { isAdultManager.isAdultConfirmed() }
            val builder = PlayerControllerBuilder(context)
            builder.setNetworkExecutor(networkExecutor)
            builder.setExtraPlayer(true)
            builder.setUserAgent(userAgent)
            builder.setAdultSource(isGeoBlocked)
            builder.setPrimaryPlayer(false)
            extraController = builder.build()
        }
        return extraController!!
    }

    /**
     * Reuses one presenter, built around the extra controller with the extra flag set to true.
     */
    fun getExtraPlayerAppPresenter(): PlayerAppPresenter {
        if (extraPlayerAppPresenter == null) {
            extraPlayerAppPresenter = PlayerAppPresenter(this, getExtraController(), true)
        }
        return extraPlayerAppPresenter!!
    }

    fun getPlayedVideos(): List<String>? = playerPresenter.getPlayedVideos()

    /**
     * Runs the root check on the IO scheduler and sends the result to a callback, so the function
     * itself returns nothing. An emulator is never reported as rooted. Build tags containing
     * "test-keys" report rooted at once. Otherwise each known su path is probed. If any step
     * throws, the error is logged and the result is false. The warning dialog opens only on a true
     * result.
     */
    fun isRooted() {
        AsyncRunner.runInBackground(
                checkRoot@{
                    val isAnEmulator: Boolean = CommonUtils.isEmulator(context)
                    val systemProperty = Build.TAGS
                    val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/system/app/Superuser.apk")
                    if (!isAnEmulator && systemProperty != null && systemProperty.contains("test-keys")) {
                        return@checkRoot true
                    }
                    try {
                        for (path in paths) {
                            if (!isAnEmulator && File(path).exists()) {
                                // the first existing su binary decides the result
                                return@checkRoot canExecuteCommand("/system/xbin/which su") ||
                                        canExecuteCommand("/system/bin/which su") ||
                                        canExecuteCommand("which su")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(tag, e.toString())
                    }
                    false
                },
                { rooted ->
                    if (rooted == true) {
                        openRootWarningDialog()
                    }
                },
                Schedulers.io()
        )
        // Cleared as soon as the check is scheduled, before the background result arrives.
        showRootWarningDialog = false
    }

    /**
     * Returns true when the press was handled here. The live-video listener is asked first. A
     * maximized player is minimized. A fullscreen player leaves fullscreen and is set back to
     * maximized, so a second press then minimizes it. In any other place it returns false so the
     * caller can handle the press.
     */
    fun onBackPressed(): Boolean {
        liveVideoRecyclerBackpressListener?.let { if (it.isBackPressedOk()) return true }

        if (lastPlayerPlace == PlayerPlace.MAXIMIZED) {
            viewState.minimizePlayer()
            return true
        } else if (lastPlayerPlace == PlayerPlace.FULLSCREEN) {
            viewState.exitFullscreen(false)
            viewState.setPlayerPlace(PlayerPlace.MAXIMIZED)
            return true
        }
        return false
    }

    /**
     * The Branch params are turned into a string and parsed by Gson into BranchParams. The source
     * analytics depend on isLinkClick: true sends BranchSource, false sends BranchLaunch, and null
     * sends nothing. The deep link URL is used first, then the canonical URL, then the fallback; a
     * blank result opens nothing. An error or null params sends BranchError with the error
     * message, or a fixed text when the error itself is null.
     */
    fun onBranchDeepLink(referringParams: JSONObject?, error: BranchError?) {
        if (error == null && referringParams != null) {
            val branchParams = Gson().fromJson(referringParams.toString(), BranchParams::class.java)

            if (branchParams.source != null) {
                if (branchParams.isLinkClick == true) {
                    analyticsManager.sendEvent(AEvent("BranchSource", "source" to branchParams.source))
                } else if (branchParams.isLinkClick == false) {
                    analyticsManager.sendEvent(AEvent("BranchLaunch", "source" to branchParams.source))
                }
            }

            val url: String? = branchParams.deepLinkUrl ?: branchParams.canonicalUrl ?: branchParams.fallbackUrl
            url?.takeIf { it.isNotBlank() }?.let {
                onExternalIntent(it)
            }
        } else {
            val message = error?.message ?: "referringParams is NULL"
            analyticsManager.sendEvent(AEvent("BranchError", "error" to message))
        }
    }

    /**
     * Removes the registrations made in init and releases the purchase manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy")
        authManager.removeAuthListener(this)
        subscriptionsManager.removeListener(this)
        networkExecutor.removeListener(this)
        subscriptionsManager.removeListener(this)
        purchase.release()
    }

    fun onDownloadedNextVideo(video: DefaultFeedItem) {
        playerPresenter.onDownloadedNextVideo(video)
    }

    /**
     * Wraps the URL in a synthetic DefaultFeedItem with the VideoFeedMini style and a 1×1 rect, so
     * outside links follow the same routing as feed clicks. The "bmstart" query value is read as a
     * float start mark and becomes null if it is missing or not numeric. Any other exception is
     * printed and the link is dropped.
     */
    fun onExternalIntent(url: String) {
        try {
            analyticsManager.sendEvent(AEvent("OpeningExternalUrl", "url" to url))
            val beautyMark = try {
                Uri.parse(url).getQueryParameter("bmstart")?.toFloat()
            } catch (e: Exception) {
                null
            }

            val rect = Rect(0, 0, 1, 1)
            val style = CellStyleImpl.VideoFeedMini
            val item: DefaultFeedItem = DefaultFeedItem(RtResourceResult(absoluteUrl = url), RtFeedSource(), style)
            onResourceClick(ResourceClickInfo(rect, item, style.name, ArrayList(), null, beautyMark))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once, when the first view attaches, so an already signed-in user's purchases are
     * checked at startup.
     */
    override fun onFirstViewAttach() {
        if (authManager.isAuthorized()) {
            purchase.checkPurchases()
        }
    }

    /**
     * Logs where the player was collapsed from, then reuses the back-press logic. Its return value
     * is ignored.
     */
    fun onPlayerCollapseClick() {
        val titleBy = if (lastPlayerPlace == PlayerPlace.FULLSCREEN) "Fullscreen" else "Portrait"
        analyticsManager.sendEvent(AEvent("PlayerMinimizeTapped", "From" to titleBy))
        onBackPressed()
    }

    /**
     * A hidden player stops its current video. The keyboard closes only when reaching MAXIMIZED
     * from any place other than FULLSCREEN. Screen sleep is allowed only while hidden, and
     * fullscreen is allowed only in MAXIMIZED or FULLSCREEN. lastPlayerPlace is updated before
     * anyone is notified, so listeners that read it see the new place.
     */
    fun onPlayerPlaceChange(place: PlayerPlace) {
        if (place == PlayerPlace.HIDDEN) {
            playerPresenter.stopCurrentVideo()
        }

        if (lastPlayerPlace != PlayerPlace.FULLSCREEN && place == PlayerPlace.MAXIMIZED) {
            viewState.closeKeyboard()
        }
        viewState.allowScreenSleep(place == PlayerPlace.HIDDEN)
        viewState.setAllowFullscreen(place == PlayerPlace.MAXIMIZED || place == PlayerPlace.FULLSCREEN)
        lastPlayerPlace = place

        // The two semi places are not pushed back into the view's setPlayerPlace, but they still
        // reach the test sender, the player presenter and the extra listeners.
        if (place != PlayerPlace.SEMI_MAXIMIZED && place != PlayerPlace.SEMI_CLOSED) {
            viewState.setPlayerPlace(place)
        }
        testDataSender.onPlayerPlaceChange(place)
        playerPresenter.onPlayerPlaceChange(place)
        for (listener in playerPositionExtraListeners) {
            listener.onPlayerPlaceChange(place)
        }
    }

    /**
     * A null event or null feed item does nothing. Live-schedule and purchase items open their own
     * dialogs, and a subscription-info item in any mode other than NORMAL is ignored. Inline and
     * decorator items give a link but never a video. A default item first passes the host check; a
     * foreign host returns here because isOurHost has already opened it outside. Feed item types
     * not listed leave link null and reach the routing with nothing to open.
     */
    fun onResourceClick(event: ResourceClickInfo?) {
        val result = event?.feedItem ?: return

        var item: RtVideo? = null
        var link: String? = null
        var pepper: String? = null
        val currentHost: String = endpoint.getUrl()

        when (result) {
            is LiveScheduleFeedItem -> {
                viewState.showDialog(result)
                return
            }
            is PurchaseFeedItem -> {
                viewState.processPurchase(result)
                return
            }
        }
        if (result is SubscriptionInfoFeedItem && result.mode != SubscriptionInfoFeedItem.CellMode.NORMAL) {
            return
        }
        when (result) {
            is InlineFeedItem, is DecoratorFeedItem -> {
                link = result.feedSource?.parcedUrl
            }
            is DefaultFeedItem -> {
                if (!isOurHost(result)) return
                if (result.cellStyle == CellStyleImpl.ListItem && (result.resource?.extraParams?.action == "restore_purchases")) {
                    openRestorePurchase()
                    return
                }

                if (result.cellStyle == CellStyleImpl.ListItem && (result.resource?.extraParams?.action == "activate_promocode")) {
                    val promoCodeInfoUrl = result.resource?.extraParams?.url ?: endpoint.schemeHost
                    viewState.showPromoCodeInfoDialog(promoCodeInfoUrl)
                    return
                }

                // link first holds the video id and only decides whether a playable RtVideo is
                // built. It is then replaced by the absolute URL for routing, so these two steps
                // must stay in this order.
                link = videoIdFromFeedItem(result, currentHost)
                item = if (link.isNullOrBlank()) null else result.toRtVideo(currentHost)
                link = getAbsoluteUrl(result.resource, currentHost) // полный или абсолютный
                val uri = result.resource.absoluteUrl
                // The "p" query value is kept only for a video that has none of its own. A parse
                // failure leaves it null.
                pepper = try {
                    Uri.parse(uri).getQueryParameter("p")
                } catch (e: Exception) {
                    null
                }
            }
        }
        val parsedUrl = link.formatUrl(currentHost) // Парсим данные
        val style = CellStyleResolver.resolve(RtFeedSource(url = parsedUrl), currentHost)
        val isPlaylist = isPlaylistUrl(parsedUrl, endpoint.getUrl())
        val isCategory = isMetaInfoUrl(parsedUrl, endpoint.getUrl())
        val currentLink = FeedUrls.extractSlug(parsedUrl, endpoint.getUrl())

        // Routing checks run in order. A URL with a slug opens tabs when it has a resolved style
        // or is a playlist, or failing that when it has a style or is a category. Without a slug,
        // a URL with a style or a category opens tabs from the raw URL. Only if none of these
        // match does a built video start playing.
        if (!parsedUrl.isNullOrEmpty() && (style != null || isPlaylist) && currentLink != null) {
            viewState.openTabsFragment(FeedUrls.toTabsUrl(parsedUrl, endpoint.getUrl()), result, currentLink)
        } else if (!parsedUrl.isNullOrEmpty() && (style != null || isCategory) && currentLink != null) {
            viewState.openTabsFragment(FeedUrls.toTabsUrl(parsedUrl, endpoint.getUrl()), result, currentLink)
        } else if (!parsedUrl.isNullOrEmpty() && (style != null || isCategory) && currentLink == null) {
            viewState.openTabsFragment(parsedUrl, result)
        } else if (item != null) { // видео
            viewState.animatePlayerOpen(event)
            val playItems = ArrayList<RtVideo>()
            playItems.add(item)
            if (item.pepper == null && pepper != null) item.pepper = pepper
            // Playlist entries are added after the clicked video in their original order. Null
            // entries, and entries whose conversion returns null, are skipped.
            if (event.playlist != null) {
                val videoList = event.playlist as Iterable<DefaultFeedItem?>
                for (video in videoList) {
                    val shortVideo = video?.toRtVideo(currentHost)
                    shortVideo?.let { playItems.add(shortVideo) }
                }
            }
            videoLoadingPresenter.showVideo(playItems)
        }
    }

    /**
     * Uses the first attached view that is an Activity. With none attached, nothing happens and
     * the old count is kept. A rating prompt is offered when the previous count was at least 1 and
     * the new count is larger: 1 to 2 prompts, while 0 to 1 only records 1.
     */
    override fun onSubscriptionsChanged(count: Int) {
        val view: RootView? = attachedViews.firstOrNull { it is Activity }
        view?.let {
            if (1 <= oldSubscriptionsCount && count - 1 >= oldSubscriptionsCount) {
                rateManager.maybeRateApp(view as FragmentActivity, RateReason.SUBSCRIBE)
            }
            oldSubscriptionsCount = count
        }
    }

    fun onTryAgain() {
        networkExecutor.tryAgainLaterRequests()
    }

    /**
     * A count of 0 hides the retry button and sends nothing. Any other count shows it and logs the
     * URL, count and last code; null values are sent as the text "null".
     */
    override fun onTryLaterRequestsCountChanged(url: String?, count: Int, lastCode: Int?) {
        setHasTrylaterRequests(count != 0)
        if (!hasTrylaterRequests) return
        analyticsManager.sendEvent(AEvent("NetworkError", parameters = hashMapOf("NetworkErrorUrl" to url.toString(), "NetworkErrorCount" to count.toString(), "Code" to lastCode.toString())))
    }

    /**
     * Stores the caller, replacing any earlier one, so only the latest caller gets the gallery
     * result.
     */
    fun openMediaFragment(profileFeedItem: ProfileFeedItem?, mediaType: MediaType, caller: MediaFileResultListener?) {
        this.caller = caller
        viewState.openMediaGallery(profileFeedItem, mediaType)
    }

    /**
     * With a product name, the store page is narrowed to that product and this app's package;
     * otherwise the general subscriptions page opens.
     */
    fun openPlayStoreSubscriptions(productName: String?) {
        val url = if (!productName.isNullOrEmpty()) {
            String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productName, context.packageName)
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        viewState.openLinkWithApp(url)
    }

    fun openProfileSettings(profileFeedItem: ProfileFeedItem?) {
        viewState.openProfileSettings(profileFeedItem)
    }

    /**
     * Does nothing when the purchase manager reports that restore is not possible.
     */
    fun openRestorePurchase() {
        if (purchase.isRestorePossible()) viewState.restorePurchases()
    }

    fun openRootWarningDialog() = viewState.showRootWarningDialog()

    fun openUploadVideoFragment(video: VideoItemGallery) {
        viewState.openUploadVideoFragment(video)
    }

    /**
     * Pauses only an extra controller that exists and is playing.
     */
    fun pauseSecondPlayer() {
        extraController?.let {
            if (!it.isPaused()) {
                it.setPlaying(false)
            }
        }
    }

    fun removePlayerPlaceExtraListener(listener: PlayerPositionListener?) {
        listener?.let {
            playerPositionExtraListeners.remove(listener)
        }
    }

    /**
     * Builds a report-form URL from the session id, the build fingerprint, the OS release, a fixed
     * app marker and the video id. The values are joined as they are, then opened in the in-app
     * browser.
     */
    fun reportVideo(videoId: String) {
        val osversion = Build.VERSION.RELEASE
        val device = Build.FINGERPRINT
        val id = SharedPrefs.getInstance(context).sessionUUID
        val uri = "https://videohost.example/forms/1/?Field6=" + id + "&Field8=" + device + ":" + osversion + ":24.0.11-android&Field113=" + videoId
        showBrowser(url = uri)
    }

    /**
     * Closes the popped fragment before delivering the result, then clears the caller so a second
     * call delivers nothing.
     */
    fun returnDataToCaller(media: BaseMediaGallery?) {
        viewState.closePopFragment()
        caller?.takeResult(media)
        caller = null
    }

    /**
     * Posted on the calling thread's looper, so subscribers get the event after the current call
     * returns.
     */
    fun sendConfigurationChangedEvent() {
        Handler().post {
            EventBus.getInstance()?.post(ConfigurationChangedEvent())
        }
    }

    fun showBrowser(url: String) {
        viewState.showBrowser(url)
    }

    fun showSettings() {
        viewState.showSettings()
    }

    /**
     * Функция, для сохранения параметров авторизации.
     */
    fun setParamsToAuthManager(params: AuthorizationVisibilityParams) {
        authManager.setAuthParams(params)
    }

    fun makeLogin() {
    }
}
