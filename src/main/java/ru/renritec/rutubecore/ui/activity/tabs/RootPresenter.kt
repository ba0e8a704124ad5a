/*
 * Turns the root screen's user actions into navigation on RootView: feed item clicks,
 * authorization and phone binding, the player, uploads, pushes and diagnostics. Its dependencies
 * come from Koin and are resolved on first access. The init block registers the presenter as a
 * subscriptions and authorization listener, starts a remote config fetch, and starts two flows on
 * presenterScope. One flow pushes try-later and offline state to the view, the other hands RuPass
 * auth results on. onResourceClick throttles clicks and passes them to onResourceClickInternal,
 * which derives a base link and a feed url, then tests a fixed order of cases; the first case that
 * matches opens a screen and returns. onDestroy removes the two listeners that init added.
 */
package ru.renritec.rutubecore.ui.activity.tabs

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ParseException
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.analytics.auth.AuthAnalyticsTracker
import ru.renritec.rutubecore.analytics.auth.AuthEventLogger
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.toRtVideo
import ru.renritec.rutubecore.network.getQueryParameter
import ru.renritec.rutubecore.network.getUrlFromResource
import ru.renritec.rutubecore.network.urlFromResource
import ru.renritec.rutubecore.network.videoIdFromFeedItem
import config.describeConfigurationChanges
import ru.renritec.rutubecore.manager.analytics.DeviceIdProvider as DeviceIdManager
import ru.renritec.common.downloadedvideos.api.DownloadedVideosStateHolder
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.CategoryFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItemState
import feeditems.NotificationFeedItem
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.model.feeditems.PlaylistFeedItem
import ru.renritec.rutubecore.model.feeditems.RalratixFeedItem
import ru.renritec.rutubecore.model.feeditems.StatefulFeedItem
import ru.renritec.rutubecore.model.feeditems.tv.TabsFeedItem
import ru.renritec.rutubecore.model.feeditems.VideoBlockFeedItem
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.network.style.cellStyleOfSource
import feedurls.FeedUrls
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.analytics.ItemsEventsHandler
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.parseChannelId
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.rutubecore.data.MyVideosRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.observeOnTryLaterRequests
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.MutablePipModeProvider
import unnamed.ShowVideoArgs
import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.push.PushManager
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStore
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.core.coroutines.SharedEventSender
import ru.renritec.multiplatform.shared.commondatastore.CommonDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.ResourceClickToDataLoadedTrace
import ru.renritec.performanceanalytics.VideoStartLoadingTrace
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.dranevik.api.DraneVik as DraneVikProvider
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Minidrama as MinidramaScreenSource
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Shorts as ShortsScreenSource
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Slug as SlugScreenSource
import ru.renritec.rutubecore.manager.analytics.search.SearchAnalyticsTracker
import ru.renritec.rutubecore.manager.subscriptions.ISubscriptionsChangeListener
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import traces.traceAttributes
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker
import ru.renritec.videouploader.info.api.UploadVideoInfoApi
import ru.renritec.videouploader.info.api.UploadVideoInfoKoinApi
import ru.renritec.rutubeplayer.model.RtVideo
import unnamed.VideoTypes

/**
 * Presenter behind RootView; through ResourceRootPresenter it serves feed screens' requests for
 * auth, sharing, uploads and Play Store subscriptions.
 */
class RootPresenter : MvpPresenter<RootView>(), ResourceRootPresenter, ISubscriptionsChangeListener, AuthorizationChangeListener, KoinComponent {
    /**
     * Last configuration passed to logDeviceConfigurationChanged; it stays null until the first
     * call, which only stores it.
     */
    private var currentConfig: Configuration? = null
    var lastPlayerPlace: PlayerPlace? = null
    /**
     * elapsedRealtime of the last click that got past the 300 ms throttle in onResourceClick;
     * starting at 0 lets the first click through.
     */
    private var lastResourceClickTime = 0L
    /**
     * Cleared to null at the start of each click that onResourceClickInternal handles.
     */
    private var lastResourceData: ResourceClickInfo? = null
    private val TAG by lazy { "RootPresenter" }
    /**
     * Each by inject() property is looked up in Koin on its first access, not when the presenter
     * is constructed.
     */
    val context: Context by inject()
    internal val flavourConfig: FlavourConfig by inject()
    override val endpoint: Endpoint by inject()
    val authManager: AuthorizationManager by inject()
    internal val appConfig: AppConfig by inject()
    internal val subscriptionsManager: SubscriptionsManager by inject()
    internal val remoteConfig: RemoteConfig by inject()
    val coreFeatureProvider: CoreFeatureProvider by inject()
    val deeplinkManager: DeeplinkManager by inject()
    internal val draneVikProvider: DraneVikProvider by inject()
    internal val coreRuPassAuthorizationManagerProvider: CoreRuPassAuthorizationManager by inject()
    internal val authAnalyticsTracker: AuthAnalyticsTracker by inject()
    internal val popupNotificationManager: PopupNotificationManager by inject()
    val networkClient: NetworkClient by inject()
    private val networkExecutor: RtNetworkExecutor by inject()
    private val offlineModeManager: OfflineModeManager by inject()
    val playerRootPresenterHelper: PlayerRootPresenterHelper by inject()
    internal val resourcesProvider: ResourcesProvider by inject()
    private val performanceManager: PerformanceManager by inject()
    val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()
    val analyticsManager: AnalyticsManager by inject()
    val deviceIdManager: DeviceIdManager by inject()
    private val itemsEventsHandler: ItemsEventsHandler by inject()
    private val commonDataStore: CommonDataStore by inject()
    private val authEventLogger: AuthEventLogger by inject()
    private val submenuManager: SubmenuManager by inject()
    private val myVideosRepository: MyVideosRepository by inject()
    private val uploadVideoAnalyticsTracker: UploadVideoAnalyticsTracker by inject()
    private val renritecHostProvider: RenritecHostProvider by inject()
    private val trafficMonitorStore: TrafficMonitorStore by inject()
    private val downloadedVideosStateHolder: DownloadedVideosStateHolder by inject()
    private val authRouter: AuthRouter by inject()
    private val pushManager: PushManager by inject()

    /**
     * Read only by startResourceClickToDataLoadedMeasure, so that the load trace starts only while
     * a network connection exists.
     */
    private val networkConnectivityProvider: ConnectionProviders = AndroidNetworkConnectivityProvider
    /**
     * A shared flow with no replay and no buffer, exposed read-only by
     * observeReturnToMainFragment; a collector sees only emissions made while it is collecting.
     */
    private val returnedToMainFragment = MutableSharedFlow<Unit>()
    private val closeShortsEventSenderInternal = SharedEventSender<Unit>()
    /**
     * Observers receive a Unit from showVideo each time a new video is sent to the player.
     */
    internal val closeShortsEventSender = closeShortsEventSenderInternal.observe()

    /** The video the shorts tab opens at when it is next built; null opens the tab's own feed. */
    var shortsVideoIdReference: String? = null

    fun hasShortsVideoIdReference(): Boolean = shortsVideoIdReference != null

    /**
     * Built on first access; the injected properties it reads are resolved from Koin at that
     * moment, if they have not been already.
     */
    val uploadVideoInfoApi: UploadVideoInfoApi by lazy {
        val client = networkClient
        val hostProvider = renritecHostProvider
        val resources = resourcesProvider
        val popupManager = popupNotificationManager
        UploadVideoInfoKoinApi(client, hostProvider, resources, popupManager, myVideosRepository, submenuManager)
    }

    private val searchAnalyticsTracker: SearchAnalyticsTracker by inject()
    /**
     * Main-thread handler; isOurHost posts the external-link opening through it, so the view call
     * runs after the current click handling has returned.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Uses SupervisorJob so a failing child does not cancel its siblings.
     * Dispatchers.Main.immediate runs a launched block at once when the caller is already on the
     * main thread.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mutablePipModeProvider: MutablePipModeProvider by inject()
    private val notificationsManager: NotificationsManager by inject()
    private val exceptionLogger: ExceptionLogger = ExceptionLogger

    /**
     * True until isRooted has finished once; isRooted then sets it to false whatever its check
     * found.
     */
    var showRootWarningDialog = true
        private set

    var onOpenFeedFragment: ((CoreTabsFragment) -> Unit)? = viewState::navigateToFeedScreen
    /**
     * This line and the three below it read flavourConfig, coreFeatureProvider and
     * trafficMonitorStore during construction, which forces their Koin lookup then; the values are
     * not refreshed later.
     */
    override val isAllowRegistration = flavourConfig.isRegistrationAllowed
    override val isAllowVideoInfoInCard = flavourConfig.isAllowVideoInfoInCard
    val trafficMonitorWidgetEnabled = coreFeatureProvider.isNetworkMonitorWidgetEnabled
    val trafficMonitorData = trafficMonitorStore.data

    /**
     * The listeners added here are removed in onDestroy. The two observe calls start flows that
     * live in presenterScope.
     */
    init {
        observeOnTryLaterRequestsCountChanged()
        subscriptionsManager.addSubscriptionsChangeListener(this)
        authManager.addListener(this)
        mainAppAnalyticsLogger.onSessionStart(context)
        presenterScope.launch { remoteConfig.fetch(false, true) }
        observeRuPass()
    }

    var isScreenFromDeepLinkHolder = ValueHolder()
    var channelIdHolder = ValueHolder()

    override val renritecHost: String
        get() = renritecHostProvider.renritecHost

    /**
     * Empty string when nobody is authorized or the user has no id.
     */
    val userId: String
        get() = authManager.authorizedUserValue?.userId?.toString() ?: ""

    val isPhotoPickerEnabled: Boolean
        get() = flavourConfig.getIsPhotoPickerEnabled()

    /**
     * Returns true when Runtime.exec can start the command and false when exec throws. The process
     * is destroyed at once and its output is never read. isRooted calls this on Dispatchers.IO.
     */
    private fun canExecuteCommand(command: String): Boolean {
        val process = try {
            Runtime.getRuntime().exec(command)
        } catch (e: Exception) {
            return false
        }
        process?.destroy()
        return true
    }

    // Проверка ссылки на принадлежность хосту Рутуба
    private fun isOurHost(item: DefaultFeedItem): Boolean {
        // Получаем ссылку, если она есть
        val url: String? = urlFromResource(item.resource)
            ?: item.feedSource?.url

        // Stays false when the item has no url, which skips the external opening below. A url
        // without "http" is accepted as relative, and every url is accepted while the endpoint is
        // on the QA or AQ environment. Any other url must have the endpoint's host: an endpoint on
        // host a with an item url on host a passes, while an item url on host b fails.
        var isHostOk = false
        if (url != null) {
            if (!url.contains("http")
                || endpoint.getUrl().startsWith(Environment.QA.id)
                || endpoint.getUrl().startsWith(Environment.AQ.id)
            ) {
                isHostOk = true
            } else {
                val baseUrl = endpoint.getUrl()
                var oldUrl: URL? = null
                try {
                    oldUrl = URL(baseUrl)
                    val newUrl = URL(url)
                    isHostOk = oldUrl.host == newUrl.host
                } catch (e: Exception) {
                    // Reached when either URL fails to parse. If the endpoint URL parsed, a plain
                    // substring test on its host decides; if the endpoint URL itself failed,
                    // isHostOk stays false.
                    if (oldUrl != null) {
                        isHostOk = url.contains(oldUrl.host)
                    }
                }
            }
        }

        // A foreign url is handed to another app instead of being opened in this one; the caller
        // then drops the click.
        if (!isHostOk && url != null) {
            handler.post { viewState.openLinkWithApp(url) }
        }
        return isHostOk
    }

    private fun isChannelContentSource(feedItem: FeedItem): Boolean {
        val source = feedItem.feedSource
        return source != null && source.isChannelContentSource
    }

    private fun isPangolinUrl(clickInfo: ResourceClickInfo): Boolean {
        val url = clickInfo.feedItem.feedSource?.url
        return url != null && url.contains(PANGOLIN_PATH)
    }

    override fun setFullscreen(isFullscreen: Boolean) {
        viewState.setFullscreenMode(isFullscreen)
    }

    /**
     * combine emits only after all three sources have emitted once, and then again whenever any of
     * them changes. The try-later request count is reduced to "more than zero".
     */
    private fun observeOnTryLaterRequestsCountChanged() {
        combine(
            networkExecutor.observeOnTryLaterRequests().map { it.count > 0 },
            offlineModeManager.offlineModeEnabledFlow(),
            downloadedVideosStateHolder.currentHasDownloadedVideosState
        ) { hasTryLaterRequests, isOfflineMode, hasDownloadedVideos ->
            Triple(hasTryLaterRequests, isOfflineMode, hasDownloadedVideos)
        }
            // The sources are combined on Default; the view is called on the presenter's main scope (flowOn was below onEach).
            .flowOn(Dispatchers.Default)
            .onEach { (hasTryLaterRequests, isOfflineMode, hasDownloadedVideos) ->
                viewState.showTryLaterState(hasTryLaterRequests, isOfflineMode, hasDownloadedVideos)
            }
            .launchIn(presenterScope)
    }

    /**
     * Null results are dropped; each non-null result of the auth screen goes to the RuPass manager
     * on the main scope, for as long as presenterScope is active.
     */
    private fun observeRuPass() {
        draneVikProvider.getAuthScreenResult()
            .filterNotNull()
            .onEach { coreRuPassAuthorizationManagerProvider.handleAuthScreenResult(it) }
            .launchIn(presenterScope)
    }

    /**
     * Has three outcomes. Logged in with a linked phone: the callback gets true at once. Logged in
     * without a linked phone, or with no user object: phone binding opens with the callback. Not
     * logged in: auth opens first, and afterwards the callback gets auth's value if the phone is
     * now linked, otherwise phone binding opens. The return value is the callback's result in the
     * first case, null if there is no callback, and Unit otherwise.
     */
    private fun bindPhoneIfNeeds(
        authSourceParams: OpenAuthSource?,
        skipNotification: Boolean = false,
        callback: ((Boolean?) -> Unit)? = null
    ): Unit? {
        if (authManager.isLoggedIn()) {
            val user = authManager.authorizedUserValue
            if (user != null && user.isPhoneLinked()) {
                return callback?.invoke(true)
            }
        }

        if (authManager.isLoggedIn()) {
            val user = authManager.authorizedUserValue
            if (user == null || !user.isPhoneLinked()) {
                openPhoneBinding(authSourceParams, callback)
                return Unit
            }
        }
        openAuthInternal(authSourceParams, skipNotification) { value ->
            val user = authManager.authorizedUserValue
            if (user != null && user.isPhoneLinked()) {
                callback?.invoke(value)
            } else {
                openPhoneBinding(authSourceParams, callback)
            }
        }
        return Unit
    }

    /**
     * requirePhoneBinding picks between the auth-then-binding chain and a plain auth screen;
     * action is called back with the result.
     */
    override fun openAuth(
        source: OpenAuthSource?,
        skipNotification: Boolean,
        requirePhoneBinding: Boolean,
        action: ((Boolean?) -> Unit)?,
    ) {
        if (requirePhoneBinding) {
            bindPhoneIfNeeds(source, skipNotification, action)
        } else {
            openAuthInternal(source, skipNotification, action)
        }
    }

    /**
     * Suspends on the auth router inside presenterScope; action runs only when the router reports
     * success, and a failure ends silently.
     */
    override fun openAuthWithSubmenu(
        source: ru.renritec.multiplatform.navigation.AuthRouter.AuthSource?,
        skipNotification: Boolean,
        requirePhoneBinding: Boolean,
        action: (() -> Unit)?
    ) {
        presenterScope.launch {
            val result = authRouter.toAuthorization(source, true, skipNotification, requirePhoneBinding)
            if (result.isSuccess) {
                action?.invoke()
            }
        }
    }

    /**
     * The login click is logged only when a source is given; without one, the view gets null
     * source and screen names.
     */
    private fun openAuthInternal(
        authSourceParams: OpenAuthSource?,
        skipNotification: Boolean = false,
        callback: ((Boolean?) -> Unit)? = null
    ) {
        if (authSourceParams != null) {
            authEventLogger.onLoginClick(authSourceParams)
        }
        viewState.openAuth(
            authSourceParams?.sourceName,
            authSourceParams?.screenName,
            skipNotification,
            callback
        )
    }

    /**
     * The same source is passed twice: its name goes to aeSource, and the whole object goes to
     * AuthPhoneBindingSource. The callback runs after binding finishes.
     */
    private fun openPhoneBinding(
        authSourceParams: OpenAuthSource?,
        callback: ((Boolean?) -> Unit)? = null
    ) =
        viewState.openPhoneBinding(
            aeSource = authSourceParams?.sourceName,
            source = AuthPhoneBindingSource(authSourceParams),
            postAction = callback
        )

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {}

    override fun onSubscriptionsChanged(count: Int) {}

    /**
     * Throttles clicks: the current time minus the last handled click time must be at least 300
     * ms. Example: a click handled at 1000 makes a click at 1200 (200 ms) ignored and a click at
     * 1350 handled. Ignored clicks do not move the stored time.
     */
    fun onResourceClick(info: ResourceClickInfo?, fromCatalog: Boolean = false) {
        val lastResourceClickTime = lastResourceClickTime
        if (SystemClock.elapsedRealtime() - lastResourceClickTime >= 300L) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            onResourceClickInternal(info, fromCatalog)
            // Stores the time read before handling, so a slow handler does not lengthen the
            // window.
            this.lastResourceClickTime = elapsedRealtime
        }
    }

    private fun onResourceClickInternal(info: ResourceClickInfo?, fromCatalog: Boolean = false) {
        lastResourceData = null

        // Ends quietly for a null info or an info without a feed item.
        if (info?.feedItem == null) return

        val href = (info.feedItem as? DefaultFeedItem)?.resource?.let { getUrlFromResource(it) }

        // link is the base that relative urls are resolved against and that video models are built
        // with. It is the bare origin when the resource href is itself a pangolin url. It is
        // origin plus PANGOLIN_PATH when the source's parsed url is a pangolin feed or the TV
        // resource. Otherwise it is the endpoint url.
        val link = if (href != null && href.contains(PANGOLIN_PATH)) {
            // Кейс 1, это полноценный href
            endpoint.getOrigin()
        } else {
            val parsed = info.feedItem.feedSource?.parcedUrl
            if (parsed != null && parsed.contains(FEEDS_PATH) && parsed.contains(PANGOLIN_PATH) ||
                parsed != null && parsed.contains(PANGOLIN_API_MOBILE_RESOURCE_TV)
            ) {
                // Кейс 2, мы вытянули что-то из url самого объекта
                endpoint.getOrigin() + PANGOLIN_PATH
            } else {
                // Кейс 3, мы вытянули что-то случайное
                endpoint.getUrl()
            }
        }
        // The card click is logged before the state check below, so items that will not open are
        // still counted.
        if (info.feedItem is VideoBlockFeedItem) {
            (info.feedItem as? DefaultFeedItem)?.let { it.toRtVideo(link) }?.let { video ->
                mainAppAnalyticsLogger.logVideoCardClick(video.originType.orEmpty(), video.authorId.toString(), video.videoHash)
            }
        }
        val feedItem = info.feedItem
        // Stateful items that are not in the NORMAL state do not navigate.
        if (feedItem is StatefulFeedItem && feedItem.state != FeedItemState.NORMAL) {
            return
        }
        // Ralratix items open only through embedUrl. Without it the click is consumed with no effect.
        if (feedItem is RalratixFeedItem) {
            val ralratixLink = feedItem.resource.embedUrl
            if (ralratixLink != null) {
                viewState.showRalratix(ralratixLink)
            }
            return
        }

        // The type branches below fill these variables; the url rewriting and the case checks
        // after them read these values.
        var video: RtVideo? = null
        var absoluteUrl: String? = null
        var newSource: RtFeedSource? = null
        var url: String? = null
        // Tabs and category items keep their source's content type, inline widget and extra
        // params; the final url is copied into this source further down.
        if (feedItem is TabsFeedItem || feedItem is CategoryFeedItem) {
            newSource = RtFeedSource(
                contentType = feedItem.feedSource?.contentType,
                inlineWidget = feedItem.feedSource?.inlineWidget,
                extraParams = feedItem.feedSource?.extraParams
            )
            url = feedItem.feedSource?.parcedUrl
            absoluteUrl = url
        } else if (feedItem is NotificationsFeedItem) {
            // A bell click leaves both video and url null, so none of the url-based or video-based
            // opens below apply to it.
            notificationsManager.bellClick()
        } else if (feedItem is NotificationFeedItem) {
            val notification = feedItem.notification
            if (notification != null) {
                // Marking the notification read runs in a coroutine; a missing id is sent as 0 and
                // a missing target as an empty string.
                presenterScope.launch { notificationsManager.readNotification(notification.id?.toInt() ?: 0, notification.targetId.orEmpty()) }
            }
            video = feedItem.video
        } else if (feedItem is DefaultFeedItem) {
            // A foreign item stops here; isOurHost has already posted it to an external app.
            if (!isOurHost(feedItem)) {
                return
            }
            // A list item whose action is "activate_promocode" shows the promo code info dialog
            // (as the app RootPresenter does), with the item's url or else the host.
            if (feedItem.cellStyle == get<CellStylesProvider>().listItem() && feedItem.resource.extraParams?.action == "activate_promocode") {
                viewState.showPromoCodeInfoDialog(feedItem.resource.extraParams?.url ?: endpoint.schemeHost)
                return
            }
            // A promo click is only logged; navigation goes on.
            if (feedItem.cellStyle == get<CellStylesProvider>().promo()) {
                itemsEventsHandler.onPromoClick(feedItem.resource.title, feedItem.resource.id)
            }
            // A video model is built only when a non-blank video id can be extracted with the
            // current link.
            val videoLink = videoIdFromFeedItem(feedItem, link)
            video = if (videoLink != null && !videoLink.isBlank()) {
                feedItem.toRtVideo(link)
            } else {
                null
            }
            absoluteUrl = feedItem.resource.absoluteUrl
            val resource = feedItem.resource
            // If resolving throws, the stack trace is printed and url becomes null, which rules
            // out every url-based case below.
            url = try {
                FeedUrls.resolveUrl(getUrlFromResource(resource), link)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            getQueryParameter(feedItem.resource.absoluteUrl, "p")
        }

        // When resolving against link does not give a full url, url is replaced by its resolved
        // form. History, reactions, TV broadcast info and pangolin urls are left in their current
        // form.
        if (!FeedUrls.isFullUrl(FeedUrls.resolveUrl(url, link))) {
            if (!FeedUrls.isUrlWithPath(url, endpoint.getUrl(), "video/history")) {
                if (!FeedUrls.isUrlWithPath(url, endpoint.getUrl(), "reactions/videos") &&
                    (url == null || !url.contains("video/stream/tvbroadcastinfo")) &&
                    url != null && !url.contains(PANGOLIN_PATH)
                ) {
                    url = FeedUrls.resolveUrl(url, link)
                }
            }
        }
        // A user videos url loses its query and gets a fixed ordering by newest creation time,
        // with moderated videos shown.
        if (FeedUrls.isUserVideosUrl(url, endpoint.getUrl())) {
            url = (if (url != null) FeedUrls.removeQuery(url) else null) + "?ordering=-created_ts&show_moderation=1"
        }
        // For video lists, only the query parameters of absoluteUrl whose text contains "live" are
        // carried over. Example: a query "live=1&page=2" keeps "live=1", so "/?live=1" is appended
        // to url.
        if (FeedUrls.isUrlWithPath(url, link, "video/list")) {
            var liveQuery = ""
            if (absoluteUrl != null && absoluteUrl.length != 0) {
                val query = URL(absoluteUrl).query
                if (query != null) {
                    val liveParams = query.split("?", "&").filter { it.contains("live") }.toMutableList()
                    if (liveParams.isNotEmpty()) {
                        liveQuery = "/?" + liveParams.joinToString("&")
                    }
                }
            }
            url = url + liveQuery
        }

        // A tabs or category source receives the url; other items get a source that holds only the
        // url. cellStyleOfSource then decides whether the url maps to a tabs layout.
        val feedSource = newSource?.copy(url = url) ?: RtFeedSource(url = url)
        val tabsType = cellStyleOfSource(feedSource, link)
        val isMetaInfoTv = FeedUrls.isUrlWithPath(url, link, "metainfo/tv")
        val isCustomPlaylist = FeedUrls.isUrlWithPath(url, link, "playlist/custom")
        val isChannelUrl = FeedUrls.isChannelUrl(url, link)
        // Looks at the path after link with leading slashes removed. Example: with a link
        // containing "pangolin" and a url of link plus "/channel/5", the path is "channel/5", so
        // the value is true.
        val isPangolinPersonUrl = if (url != null && url.length != 0) {
            val path = url.removePrefix(link).trimStart('/')
            link.contains("pangolin") && (path.contains("channel/") || path.contains("video/person"))
        } else {
            false
        }
        // Whether a slug is found decides between the slug-based tabs opens and the slugless one
        // further down.
        val tabsSlug = FeedUrls.extractSlug(url, link)
        // A click with no playable video logs the source url instead.
        if (video == null || video.videoHash.isNullOrEmpty()) {
            val sourceUrl = info.feedItem.feedSource?.url
            if (sourceUrl != null) {
                itemsEventsHandler.onSourceUrlClick(sourceUrl)
            }
        }
        val isShorts = video != null && video.isShorts
        val isMinidramaScreen = info.sourceFrom is MinidramaScreenSource
        coreFeatureProvider.isMinidramaEnabled()
        // The channel id is parsed from the feed source url; the video click analytics below fall
        // back to the feed source id when it is null.
        val channelId = parseChannelId(info.feedItem.feedSource?.url, renritecHostProvider)

        // The checks below run in order and the first match wins: playlist cell style, then tabs
        // with a slug (custom playlist, TV metainfo, channel), then tabs without a slug, then the
        // video. An empty string is passed when the item has no source url.
        if (info.feedItem.cellStyle == get<CellStylesProvider>().playlist() && (info.feedItem as? PlaylistFeedItem)?.model != null) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(info.feedItem.feedSource?.url ?: "", info.feedItem, fromCatalog = fromCatalog)
            return
        }
        if (info.feedItem.cellStyle == get<CellStylesProvider>().playlist()) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(info.feedItem.feedSource?.url ?: "", info.feedItem, fromCatalog = fromCatalog)
            return
        }
        // The three slug cases need a non-empty url and a slug, and they pass the url converted by
        // toTabsUrl together with the slug.
        if (url != null && url.length > 0 && (tabsType != null || isCustomPlaylist) && tabsSlug != null) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(FeedUrls.toTabsUrl(url, link), info.feedItem, tabsSlug, fromCatalog)
            return
        }
        if (url != null && url.length > 0 && (tabsType != null || isMetaInfoTv) && tabsSlug != null) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(FeedUrls.toTabsUrl(url, link), info.feedItem, tabsSlug, fromCatalog)
            return
        }
        if (url != null && url.length > 0 && (tabsType != null || isChannelUrl) && tabsSlug != null) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(FeedUrls.toTabsUrl(url, link), info.feedItem, tabsSlug, fromCatalog)
            return
        }
        if (isShorts) {
            val slug = (info.sourceFrom as? SlugScreenSource)?.slug
            if (slug == MINIDRAM_SLUG) {
                val entryPoint = info.feedItem.feedSource?.extraParams?.entryPoint
                val isMinidramaEntryPoint = entryPoint == ShortsSdkEntryPoint.MINIDRAMA_ITEM.value
            }
        }
        if (isShorts && (isMinidramaScreen || info.sourceFrom is ShortsScreenSource)) {
            val entryPoint = info.feedItem.feedSource?.extraParams?.entryPoint
            if (entryPoint != null && entryPoint == ShortsSdkEntryPoint.MINIDRAMA_ITEM.value) {
                coreFeatureProvider.isMinidramaEnabled()
            }
        }
        val isFromMainScreen = isShorts && info.screenName == "main"
        val isShortsFeed = url != null && url.endsWith(SHORTS_URL_END)
        // Without a slug, the url is passed unconverted and the slug is null; pangolin person urls
        // open here as well.
        if (url != null && url.length > 0 && (tabsType != null || isChannelUrl || isPangolinPersonUrl) && tabsSlug == null) {
            startResourceClickToDataLoadedMeasure()
            viewState.openTabsFragment(url, info.feedItem, null, fromCatalog)
            return
        }
        val isFromOtherChannel = isShorts && info.screenName != "channel" && isChannelContentSource(feedItem)
        val isWatchHistory = isShorts && channelId == null &&
            info.feedItem.feedSource?.type == RtFeedSource.ItemType.WatchHistory
        // Runs only when no earlier case returned. Analytics get the extracted video id, the
        // author id, and the channel id or else the source id. The playlist id is parsed from the
        // source url and may be null. Playlist entries that cannot convert are dropped.
        if (video != null) {
            itemsEventsHandler.onVideoClick(
                video,
                videoIdFromFeedItem(info.feedItem, link),
                (info.feedItem as? DefaultFeedItem)?.resource?.getAuthorId(),
                channelId ?: info.feedItem.feedSource?.id
            )
            // Mended: the clicked video opens in the player (nothing called this click's showVideo), the click's list after it.
            showVideo(listOf(video) + info.playlist.orEmpty().mapNotNull { it.toRtVideo(link) }, null, PlaylistsHelper.parsePlaylistIdFromUrl(info.feedItem.feedSource?.url, renritecHostProvider), info)
        }
    }

    fun analytycsTrackBackEvent() {
        mainAppAnalyticsLogger.logCommonEvent()
    }

    fun canUploadNewVideos(): Boolean {
        return myVideosRepository.canUploadNewVideos()
    }

    /**
     * Hides the player screen through setHiddenScreen(true); hidePlayer and minimizePlayer below
     * use separate view calls.
     */
    fun closePlayer() {
        viewState.setHiddenScreen(true)
    }

    fun hidePlayer() {
        viewState.hidePlayer()
    }

    fun minimizePlayer() {
        viewState.minimizePlayer()
    }

    fun showBrowser(url: String) {
        viewState.openUrl(url)
    }

    fun openDebugPanel() {
        viewState.openDebugPanel()
    }

    /**
     * EXTRA_REFERRER as a Uri takes priority. Otherwise the REFERRER_NAME string is parsed as a
     * Uri. Null is returned when the intent has neither extra.
     */
    fun getExternalIntentSource(intentToHandle: Intent): Uri? {
        val referrer = intentToHandle.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
        if (referrer != null) {
            return referrer
        }
        val referrerName = intentToHandle.getStringExtra(REFERRER_NAME)
        var uri: Uri? = null
        if (referrerName != null) {
            try {
                uri = Uri.parse(referrerName)
            } catch (e: ParseException) {
                // Некорректный реферер не учитываем
            }
        }
        return uri
    }

    /**
     * Must be called from a coroutine. It tries to start "su" off the main thread and shows the
     * warning dialog only if that succeeds; the flag is then cleared whatever the result.
     */
    suspend fun isRooted() {
        val isRooted = withContext(Dispatchers.IO) { canExecuteCommand("su") }
        if (isRooted) {
            openRootWarningDialog()
        }
        showRootWarningDialog = false
    }

    fun logClickSearch(source: String, authorIds: String?) {
        mainAppAnalyticsLogger.logCommonSource(source, null)
        searchAnalyticsTracker.onSearchIconClick(authorIds)
    }

    /**
     * The first call only stores newConfig. Later calls pass Configuration.diff's bit mask of
     * changed fields, plus both configs, to the describer and log its message when it returns one.
     * The stored config is replaced on every call after the first.
     */
    fun logDeviceConfigurationChanged(newConfig: Configuration) {
        val currentConfig = currentConfig
        if (currentConfig == null) {
            this.currentConfig = newConfig
            return
        }
        val message = describeConfigurationChanges(newConfig.diff(currentConfig), currentConfig, newConfig)
        if (message != null) {
            exceptionLogger.log(message)
        }
        this.currentConfig = newConfig
    }

    fun observeReturnToMainFragment(): SharedFlow<Unit> = returnedToMainFragment.asSharedFlow()

    suspend fun onRootFragmentShown() {
        commonDataStore.setRootFragmentShown()
    }

    /**
     * Retries the queued requests; the try-later flow updates the view as their count changes.
     */
    fun onTryAgain() {
        networkExecutor.tryAgainLaterRequests()
    }

    fun openStreamCreatingFragment() {
        viewState.openStreamCreatingFragment()
    }

    /**
     * Animates the player opening from the clicked item, then loads with forceLoad true and no
     * start-loading callback.
     */
    fun showVideo(
        playlist: List<RtVideo>,
        args: ShowVideoArgs?,
        playlistId: String?,
        info: ResourceClickInfo
    ) {
        viewState.animatePlayerOpen(info)
        showVideo(playlist, args, playlistId)
    }

    /**
     * The video start trace begins only when a start-loading callback is given.
     */
    fun showVideo(
        playlist: List<RtVideo>,
        args: ShowVideoArgs? = null,
        playlistId: String? = null,
        onStartLoading: (() -> Unit)? = null,
        forceLoad: Boolean = true
    ) {
        if (onStartLoading != null) {
            val params = traceAttributes()
            performanceManager.startNewMeasure(
                VideoStartLoadingTrace,
                params
            )
        }

        // With Main.immediate, the send starts at once on the main thread; it may suspend until
        // observers take it, while the video is handed to the player helper without waiting.
        presenterScope.launch {
            closeShortsEventSenderInternal.suspendSend(Unit)
        }
        playerRootPresenterHelper.showVideoInNewPlayer(
            playlist = playlist,
            args = args,
            playlistId = playlistId,
            forceLoad = forceLoad,
            onStartLoading = onStartLoading,
        )
    }

    /**
     * A resource carrying only the shorts origin type drives the opening animation. The one-video
     * list has a fixed hash; its start-loading callback switches the view to shorts mode and also
     * causes showVideo to start the loading trace.
     */
    fun showShorts() {
        val view = viewState
        val shortsType = VideoTypes.SHORTS
        val resource = RtResourceResult(originType = shortsType.value)
        val feedItem = DefaultFeedItem(resource, null, get<CellStylesProvider>().videoFeed())
        view.animatePlayerOpen(ResourceClickInfo(null, feedItem, ""))
        showVideo(
            listOf(RtVideo(videoHash = "EMPTY_VIDEO_ID_SHORTS", originType = shortsType.value)),
            onStartLoading = { viewState.goToShortsMode() }
        )
    }

    /**
     * Skipped while offline, so offline clicks produce no load trace.
     */
    fun startResourceClickToDataLoadedMeasure() {
        if (networkConnectivityProvider.getNetworkState().isConnected()) {
            performanceManager.startNewMeasure(ResourceClickToDataLoadedTrace, emptyMap())
        }
    }

    override fun openPlayStoreSubscriptions(productName: String?) {
        // As the older root presenter does: the sku and package are added only for a non-empty
        // product name, otherwise the general subscriptions page opens.
        val url = if (!productName.isNullOrEmpty()) {
            String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productName, context.packageName)
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        viewState.openLinkWithApp(url)
    }

    override fun showShare(text: String) {
        viewState.showShare(text)
    }

    override fun resetScreens() {
        viewState.resetScreens()
    }

    fun openRootWarningDialog() {
        viewState.showRootWarningDialog()
    }

    fun openUnknownShorts(video: String) {
        viewState.openUnknownShorts(video)
    }

    fun openSearchWithQuery(query: String) {
        viewState.openSearch(query)
    }

    fun openTabsFragment(
        url: String,
        feedItem: FeedItem,
    ) {
        viewState.openTabsFragment(url, feedItem)
    }

    override fun openEditUpload(uploadingVideoStatusModel: UploadingVideoStatusModel) {
        viewState.openUploadVideoEdit(uploadingVideoStatusModel)
    }

    override fun openUploadDeniedReason(model: UploadingVideoStatusModel) {
        uploadVideoAnalyticsTracker.onUploadDeniedReasonClick(model)
        // Mended: the screen opens (the root view's openUploadDeniedReason had no caller); the video has no thumbnail here.
        val reason = (model.uploadingState as? UploadingVideoState.Denied)?.reason
        // When the model's state is not Denied, reason is null and code 0 is sent.
        viewState.openUploadDeniedReason(DeniedReasonArgs(reason?.code ?: 0, model.descriptionModel.title, model.videoId, null))
    }

    fun openUploadVideoFragment(video: VideoItemGallery) {
        uploadVideoAnalyticsTracker.onUploadVideoClicked()
    }

    fun sendPushClick(intent: Intent?) {
        pushManager.onPushClicked(intent)
    }

    /**
     * Passes the activity's picture-in-picture state to the shared provider, which other
     * components read.
     */
    fun updatePipMode(isInPictureInPictureMode: Boolean) {
        mutablePipModeProvider.updatePipMode(isInPictureInPictureMode)
    }

    /**
     * Removes the two listeners that init registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        TAG
        authManager.removeListener(this)
        subscriptionsManager.removeSubscriptionsChangeListener(this)
    }

    /**
     * Substring markers that onResourceClickInternal and its helpers match against urls.
     */
    companion object {
        private const val FEEDS_PATH = "feeds/"
        private const val MINIDRAM_SLUG = "minidram"
        private const val PANGOLIN_API_MOBILE_RESOURCE_TV = "pangolin/api/mobile/resource/tv"
        private const val PANGOLIN_PATH = "pangolin/api/mobile"
        private const val PANGOLIN_PATH_SEGMENT = "pangolin/"
        private const val REFERRER_NAME = "android.intent.extra.REFERRER_NAME"
        private const val SHORTS_URL_END = "/feeds/shorts"
    }
}
