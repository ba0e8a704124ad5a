/*
 * A Moxy presenter for a TV showcase screen. It works out the feed URL, loads the showcase and its
 * tabs through a TvTabsLoader, builds the feed item list the view draws, and sends clicks to
 * showcases, videos, playlists, safe mode or ad banner removal, with analytics along the way.
 * Construction starts the first-batch load and subscribes to several event flows in
 * presenterScope. onFirstViewAttach calls reloadFeed, which runs loadNewVideos and then
 * showShowcase. The loading path writes currentShowcase, tabs, currentTab, fromScreen and
 * isFromLoginForPaidSubscription on the main dispatcher, and click and analytics handlers read
 * them. One-off alerts go out on navigationCommands, and onDestroy cancels the scope and releases
 * the list trackers.
 */
package ru.renritec.app.ui.fragment.showcase

import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsScreenParams
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.rutubeapi.network.request.feed.ActionType
import org.koin.core.context.GlobalContext
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.rutubecore.network.formatUrl
import ru.renritec.rutubecore.network.getAbsoluteUrl
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.utils.extensions.isPangolinUrl
import ru.renritec.app.utils.getFeedType
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.fragment.alert.AlertScreenResult
import ru.renritec.app.model.feeditems.TabsFeedItem
import ru.renritec.app.model.feeditems.ProjectInfoFeedItem
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.BaseFeedRecyclerView as AnalyticsFeedRecycler
import ru.renritec.app.ui.view.feed.AnalyticsScrollListenersHolder
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.core.ResourcesProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.network.source.AdditionalSource
import ru.renritec.app.network.tab.PangolinQueryParamsProvider
import ru.renritec.app.network.tab.ShowcaseTabLoader
import ru.renritec.app.network.tab.TvTabLoaderResponse
import ru.renritec.app.network.tab.TvTabsLoader
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.app.ui.fragment.showcase.adbanner.ShowcaseAdBannerFeedItem as AdBannerItem
import ru.renritec.app.ui.view.adbanner.toAdBannerState
import ru.renritec.app.utils.JobContainer
import ru.renritec.app.utils.UrlHelper
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.tv.UserCommunicationPopupShowManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl as ListTracker
import ru.renritec.multiplatform.shared.analytics.listtracker.ScrollListTracker
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.CheckSubscriptionActiveUseCase
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.PaidSubscriptionActivated
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ReloadShowcase
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ShowcaseScreenAction
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManager
import unnamed.TraceName
import unnamed.finishTrace
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey.Showcase.ShowcaseLoading
import ru.renritec.performanceanalytics.PerformanceTraceKey.TvVideoLaunch
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.feed.ButtonType
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.canLoadMoreInline
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.SubscriptionsDeeplink
import ru.renritec.tv.feature.subscription.payment.SubPaymentFlowLauncher
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker.SafeModeClickSource
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.app.manager.analytics.AnalyticsScreen
import ru.renritec.app.model.feeditems.InlineFeedItem
import showcaseitems.ShowcaseHeaderFeedItem
import unnamed.MetricsSink
import unnamed.MetricsStartRequest
import unnamed.ShowcaseReadyEvent
import ru.renritec.app.model.datasource.StaticDataSource
import ru.renritec.rutubecore.model.tab.Tab
import tvshow.buildTvShowFeed
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * A null url makes the presenter use the main TV feed. catalogCategoryId is passed into the tab
 * strip item. onContentShown runs just before every showFeed call. previousShowcase is compared
 * with CATALOG_INDEX_PATH to tag error alerts.
 */
class ShowcasePresenter(
    private val url: String?,
    private val catalogCategoryId: String?,
    private val onContentShown: () -> Unit,
    private val previousShowcase: String?
) : MvpPresenter<ShowcaseView>(), KoinComponent {

    /**
     * Each dependency is resolved lazily from the global Koin context through getKoin. showcaseUrl
     * reads appConfig and endpoint in its initializer, so those two resolve during construction,
     * and Koin must already be started before the presenter is created.
     */
    internal val appConfig: AppConfig by inject()
    private val endpoint: Endpoint by inject()
    internal val networkClient: NetworkClient by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    private val networkExecutor: RtNetworkExecutor by inject()
    private val staticDataSource: StaticDataSource by inject()
    private val analyticsProvider: AnalyticsProvider by inject()
    private val favouritesManager: FavouritesManager by inject()
    private val router: Router by inject()
    private val screenResultDispatcher: ScreenResultDispatcher by inject()
    private val renritecHostProvider: RenritecHostProvider by inject()
    private val analyticsListenersHolder: AnalyticsScrollListenersHolder by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()
    private val safeModeManager: SafeModeManager by inject()
    private val safeModeAnalyticsTracker: SafeModeAnalyticsTracker by inject()
    val analyticsScreenHolder: AnalyticsScreenHolder by inject()
    private val userCommunicationManager: UserCommunicationManager by inject()
    private val performanceManager: PerformanceManager by inject()
    private val compositeMetricsManager: MetricsSink by inject()
    private val changeReactionsManager: ChangeReactionsManager by inject()
    private val pageLoadIdHolder: PageLoadIdHolder by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val userCommunicationPopupShowManager: UserCommunicationPopupShowManager by inject()
    private val pangolinQueryParamsProvider: PangolinQueryParamsProvider by inject()
    private val interactionMediator: InteractionMediator by inject()
    private val checkSubscriptionActiveUseCase: CheckSubscriptionActiveUseCase by inject()
    private val subPaymentFlowLauncher: SubPaymentFlowLauncher by inject()

    /**
     * The SupervisorJob keeps one failing child, such as a single flow collector, from cancelling
     * the others. Everything runs on the main dispatcher, so the shared fields below are touched
     * from one thread. onDestroy cancels the scope.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With replay 0, a command emitted while nothing collects is dropped, and later subscribers do
     * not see earlier alerts. While a collector exists, emit suspends until that collector takes
     * the value.
     */
    private val navigationCommandsInternal = MutableSharedFlow<Any>(replay = 0)
    internal val navigationCommands: SharedFlow<Any> = navigationCommandsInternal

    /**
     * Every ShowcaseInteractionMediator action that passes the TV-show filter is re-emitted here
     * after the presenter has handled it.
     */
    private val interactionActionsInternal = MutableSharedFlow<ShowcaseScreenAction>()
    internal val interactionActions: SharedFlow<ShowcaseScreenAction> = interactionActionsInternal

    /**
     * This is true only until the first attachView finishes. It lets later attaches resend the
     * screen-show event.
     */
    private var firstAttach = true
    /**
     * The constructor url is used as given. Otherwise the main feed path "pangolin/api/tv/feeds/"
     * plus the feed platform is resolved against the endpoint URL, and construction fails if
     * formatUrl returns null. isMainScreen recognises this same path.
     */
    val showcaseUrl: String = url ?: (formatUrl(
        "pangolin/api/tv/feeds/" + appConfig.feedPlatrorm, endpoint.getUrl()
    ) ?: throw IllegalStateException("url or formatUrl is null"))

    /**
     * configureTvTabsLoader is passed as the request hook, so every tab request gets version and
     * platform parameters.
     */
    private var showcaseLoader = TvTabsLoader(
        url = showcaseUrl,
        networkExecutor = networkExecutor,
        networkClient = networkClient,
        auth = authorizationManager,
        renritecHostProvider = renritecHostProvider,
        staticDataSource = staticDataSource,
        isTv = true,
        configureTabLoader = ::configureTvTabsLoader,
        resourcesProvider = resourcesProvider
    )

    /**
     * This holds the single pending, delayed banner-show job, so that a newer banner show can
     * cancel it.
     */
    private val analyticsBannerShowJob = JobContainer()

    /**
     * loadNewVideos captures this from the last screen name. showShowcase compares it with the
     * catalog name, and FAST_FILTER events attach it.
     */
    private var fromScreen: String? = null
    var currentShowcase: RtFeedResponse? = null
        private set

    /**
     * showShowcase stores both. When currentTab is null, getTabLoader and the ad-banner lookup
     * fall back to the first tab.
     */
    private var tabs: List<Tab>? = null
    var currentTab: Tab? = null
        private set
    /**
     * This stays set after the job completes. onLoadMore only checks whether it is still active.
     */
    private var loadMoreItemsJob: Job? = null

    private var analyticsScrollListener: ListTracker? = null

    /**
     * This is set when a matching paid subscription is activated. The next showShowcase reads it
     * and clears it.
     */
    private var isFromLoginForPaidSubscription: Boolean = false

    /**
     * loadFirstBatchTabItems is only dispatched here, not run at once. It returns immediately if
     * showShowcase has not stored any tabs yet. The flow observers are attached for the
     * presenter's whole life.
     */
    init {
        presenterScope.launch { loadFirstBatchTabItems() }
        observeOnPlaylistFutureUpdatesIfNeeded()
        observeAddOrRemovePlaylistFromFavourite()
        subscribeToFullScreenFragmentClosed()
        subscribeToOnboardingPopupClosed()
        observeOnReactionChange()
        observeInteractionMediator()
        // showShowcase publishes the selected tab into activeTabState, so the popup manager
        // follows tab changes.
        userCommunicationPopupShowManager.observeActiveTab(showcaseLoader.activeTabState.asStateFlow())
    }

    // Adds the version and platform query parameters unless they are already set
    private fun configureTvTabsLoader(tabLoader: HttpRequestBuilder) {
        // Ktor's parameter call appends, so the contains checks stop a URL that already carries
        // version or platform from getting a second copy. The provider's values are used only when
        // the parameter is missing.
        val version = pangolinQueryParamsProvider.version
        val platform = pangolinQueryParamsProvider.platform
        if (!tabLoader.url.parameters.contains("version")) {
            tabLoader.parameter("version", version)
        }
        if (!tabLoader.url.parameters.contains("platform")) {
            tabLoader.parameter("platform", platform)
        }
    }

    /**
     * This wraps the callback-based loadMoreItems as a suspend call. A null item list from the
     * loader resumes the caller with an empty list.
     */
    private suspend fun awaitLoadMoreItems(
        tabLoader: ITabLoader,
        skipCache: Boolean,
    ): List<ru.renritec.rutubecore.model.feeditems.FeedItem> {
        // The tab loader hands back its own (rutubecore) feed items.
        return suspendCancellableCoroutine { continuation ->
            tabLoader.loadMoreItems(skipCache) { items -> continuation.resumeWith(Result.success(items.orEmpty())) }
        }
    }

    private fun cacheLoadedItemsVideoId(items: List<FeedItem>) {
        presenterScope.launch(Dispatchers.Default) {

        }
    }

    /**
     * The banner comes from the communications map entry for the current tab, or for the first
     * tab. It returns null when there is no tab, no entry for that tab id, or an entry with no
     * elements. Only the first element decides the banner state.
     */
    private fun createShowcaseAdBannerItem(): AdBannerItem? {
        val tab = currentTab ?: tabs?.firstOrNull()
        val tabWithPlayerAdBanner = tab?.let { showcaseLoader.communications[it.id] } ?: return null
        val bannerAsId = tabWithPlayerAdBanner.elements.firstOrNull() ?: return null

        val type = bannerAsId.toAdBannerState()
        return AdBannerItem(type, tabWithPlayerAdBanner, cellStyle = CellStyleImpl.AdBanner)
    }

    /**
     * Category items send NAVIGATION_CATEGORY and subscription items send SUBSCRIPTION. Any other
     * item sends nothing here; the play events are sent later by the open methods.
     */
    private fun detectAnalyticsEvent(contentItem: DefaultFeedItem, position: Int?) {
        when {
            contentItem.isCategoryItem() -> {
                sendAnalyticsEvent(
                    event = TvAnalyticsEventsEnum.NAVIGATION_CATEGORY,
                    params = mapOf(
                        AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                        AnalyticsKeys.TAB_TITLE to contentItem.resource.getVideoTitle(),
                        AnalyticsKeys.TAB_ID to contentItem.resource.id
                    )
                )
            }

            contentItem.isSubscriptionItem() -> {
                // The author id becomes a string. A missing or blank id is replaced by the integer
                // -1, so CHANNEL_ID is either a String or an Int. For example, author id 42 gives
                // "42", and no author gives -1.
                val channelId: Any = (contentItem.resource.author?.id?.toString() ?: "").takeIf { it.isNotBlank() } ?: -1
                sendAnalyticsEvent(
                    event = TvAnalyticsEventsEnum.SUBSCRIPTION,
                    params = mapOf(
                        AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                        AnalyticsKeys.LIST_NAME to "подписки на каналы",
                        AnalyticsKeys.CHANNEL_ID to channelId,
                        AnalyticsKeys.CHANNEL_NAME to (contentItem.resource.getResourceName() ?: ""),
                        AnalyticsKeys.PAYED to 0,
                    )
                )
            }
        }

    }

    /**
     * Only Promo cells pass their resource id on as the next showcase's catalog category. Every
     * other cell style passes null.
     */
    private fun getCatalogCategoryId(contentItem: DefaultFeedItem): String? {
        if (contentItem.cellStyle == CellStyleImpl.Promo) {
            return contentItem.resource?.id
        }

        return null
    }

    /**
     * This returns null before any tabs are stored or when the tab list is empty. Otherwise it
     * uses the selected tab, or the first tab.
     */
    private fun getTabLoader(): ITabLoader? {
        val tabs = tabs ?: return null
        val tab = currentTab ?: tabs.firstOrNull() ?: return null
        return showcaseLoader.getTabLoader(tab)
    }

    private fun onDefaultFeedItemClicked(
        contentItem: DefaultFeedItem,
        data: Any?,
        position: Int?
    ) {
        // Analytics are sent before any branch, so an activate-button click is also recorded.
        detectAnalyticsEvent(contentItem, position)

        // An item whose button is ACTIVATE_BUTTON never opens a showcase or a video.
        if (contentItem.resource.button?.type == ButtonType.ACTIVATE_BUTTON) {
            handleActivateButtonClick(contentItem)
            return
        }

        // 0 opens only a showcase, 1 only a video, anything else a showcase with a video fallback
        when (getFeedType(contentItem, renritecHostProvider).ordinal) {
            0 -> tryOpenShowcase(contentItem, data, position)
            1 -> tryOpenVideo(contentItem, data, position)
            else -> if (!tryOpenShowcase(contentItem, data, position)) {
                tryOpenVideo(contentItem, data, position)
            }
        }
    }

    /**
     * Buttons without an actionType, and actions other than SAFE_MODE, are ignored.
     */
    private fun handleActivateButtonClick(item: DefaultFeedItem) {
        val button = item.resource.button?.takeIf { it.actionType != null } ?: return
        if (button.actionType == ActionType.SAFE_MODE.typeName) {
            handleSafeMode(button, item)
        }
    }

    /**
     * Safe mode is switched on and flagged as started from the showcase before analytics are sent.
     * PromoBanner cells report KIDS_SHOWCASE, TvBannerCell cells report MAIN_SHOWCASE, and all
     * other styles report UNKNOWN.
     */
    private fun handleSafeMode(button: Button, item: DefaultFeedItem) {
        safeModeManager.setEnabled(true)
        safeModeManager.isActivatedFromShowcase = true
        val itemType = item.cellStyle
        val screen = if (itemType == CellStyleImpl.PromoBanner) {
            SafeModeClickSource.KIDS_SHOWCASE
        } else {
            if (itemType == CellStyleImpl.TvBannerCell) SafeModeClickSource.MAIN_SHOWCASE else SafeModeClickSource.UNKNOWN
        }
        safeModeAnalyticsTracker.onSafeModeEnabled(true, screen)
        // The target is acted on only when it is non-empty and the router is not busy. The flags
        // above are set either way.
        button.target
            ?.takeIf { it.isNotEmpty() && !router.isBusy() }
            ?.let {
                presenterScope.launch {
                }
            }
    }

    /**
     * This clears the login-for-subscription flag and closes the loading fragment shown for the
     * payment button.
     */
    private fun hideLoaderFromPaymentButton() {
        isFromLoginForPaidSubscription = false
        router.closeLoadingFragment()
    }

    /**
     * A null id does nothing. The click event is sent before the view navigates.
     */
    private fun onPlaylistClicked(playlistId: String?) {
        playlistId ?: return

        sendPlaylistClickedEvent(playlistId)

        (viewState as ShowcaseView).toPlaylist(playlistId)
    }

    private fun onTabClicked(tabsFeedItem: TabsFeedItem, tab: Tab) {
        presenterScope.launch {

        }
    }

    /**
     * The main feed path can appear anywhere in the URL. The safe feed path has to be its prefix,
     * so it matches only URLs that begin with that relative path.
     */
    private fun isMainScreen(): Boolean {
        return showcaseUrl
            .contains("pangolin/api/tv/feeds/${appConfig.feedPlatrorm}") ||
                showcaseUrl.startsWith("pangolin/api/tv/feeds/safe")
    }

    /**
     * For example, ".../smart_category/" loses its trailing slash and returns "smart_category".
     * ".../feeds/tv" returns null.
     */
    private fun getCurrentLastSegmentUrlIfNeeded(): String? {
        val segment = showcaseUrl.removeSuffix("/").substringAfterLast('/')
        return when (segment) {
            CATALOG_INDEX_PATH -> segment
            else -> null
        }
    }

    /**
     * An empty showcaseUrl is treated as not a channel without asking RtUrlUtils.
     */
    private fun isChannelScreen(): Boolean {
        val url = showcaseUrl
        return if (url.isNotEmpty()) {
            RtUrlUtils.isUserChannel(url, endpoint)
        } else false
    }

    /**
     * This is a substring test, so any URL that contains "smart_category" counts, wherever it
     * appears.
     */
    private fun isCategoryIndexScreen(): Boolean {
        return showcaseUrl.contains(CATALOG_INDEX_PATH)
    }

    private fun isWatchLaterScreen(): Boolean {
        return showcaseUrl.contains("playlist/future")
    }

    /**
     * The whole query string is matched literally, so the same parameters in a different order are
     * not recognised.
     */
    private fun isLikedVideoScreen(): Boolean {
        return showcaseUrl.contains("v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts")
    }

    private fun isPlaylistsScreen(): Boolean {
        return showcaseUrl.contains("metainfo/playlist/favorite")
    }

    private fun isWatchHistoryScreen(): Boolean {
        return showcaseUrl.contains("video/history")
    }

    /**
     * After each successful load, only the main screen tells the safe mode manager that the
     * showcase reloaded.
     */
    private fun handleTabReloaded() {
        if (isMainScreen()) {
            safeModeManager.onShowcaseReloaded()
        }
    }

    /**
     * This hides the report button in the project header and gates the interaction mediator
     * actions.
     */
    private fun isTvShowScreen(): Boolean {
        return RtUrlUtils.isTvShow(showcaseUrl, endpoint)
    }

    /**
     * Paging is started only when the first batch is empty and the loader says more is available.
     * For example, 0 items with haveMore true shows the list spinner and calls onLoadMore, while 5
     * items, or 0 items with nothing more, returns.
     */
    private suspend fun loadFirstBatchTabItems() {
        val loader = getTabLoader() ?: return
        val items = loader.getItemsAsync().orEmpty()

        val isEmptyAndHasMore = items.isEmpty() && loader.haveMore()
        if (isEmptyAndHasMore.not()) return

        if (items.isEmpty() && loader.haveMore()) {
            (viewState as ShowcaseView).setListLoading(true)
            onLoadMore()
        }
    }

    /**
     * SCROLL_BOTTOM is sent only on the main screen and only once the tab loader reports no more
     * items. Without a tab loader nothing is sent.
     */
    fun onFeedScrolledToEnd() {
        getTabLoader()?.let {
            if (!it.haveMore() && isMainScreen()) {
                sendAnalyticsEvent(
                    event = TvAnalyticsEventsEnum.MAIN_SCREEN,
                    params = mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SCROLL_BOTTOM),
                )
            }
        }
    }

    /**
     * A second call while a load is active is dropped. Once the job has finished or been
     * cancelled, the next call starts a new one.
     */
    fun onLoadMore() {
        if (loadMoreItemsJob?.isActive == true) {
            return
        }

        loadMoreItemsJob = presenterScope.launch {

        }
    }

    // The first load (nothing else starts it): Moxy calls this once the screen first attaches.
    override fun onFirstViewAttach() {
        reloadFeed()
    }

    /**
     * Loads the showcase again, as on the first load (the screen's reload request, ReloadableView).
     */
    fun reloadFeed() {
        // Each call launches its own load, and overlapping calls are not merged, so each one that
        // succeeds runs showShowcase again.
        presenterScope.launch { loadNewVideos() }
    }

    /**
     * Nothing is launched when there is no tab loader or when canLoadMoreInline returns false for
     * this inline item.
     */
    fun onLoadMoreInline(position: Int, inlineFeedItem: InlineFeedItem, onFinish: (List<FeedItem>) -> Unit) {
        getTabLoader()?.let { loader ->
            val isNeedLoadMore = loader.canLoadMoreInline(inlineFeedItem)
            if (isNeedLoadMore) {
                presenterScope.launch {
                }
            }
        }
    }

    private suspend fun loadNewVideos() {
        val loader = showcaseLoader
        // This turns the loader's callback into a suspension. If the coroutine is cancelled, for
        // example by onDestroy, the loader is stopped.
        val response = suspendCancellableCoroutine<TvTabLoaderResponse> { continuation ->
            loader.load { continuation.resume(it) }
            continuation.invokeOnCancellation { loader.stopLoading() }
        }

        val loadedTabs = response.tabs
        val currentLoadedShowcase = response.response

        // A null response gives null != false, which is true, so both a missing response and a
        // cancelled one abort. On the main screen the pending metrics are then cancelled, and the
        // stored showcase stays as it was.
        if (currentLoadedShowcase?.wasCancelled() != false) {
            logError("showcase not loaded")
            if (isMainScreen()) {
                compositeMetricsManager.cancelMetric(MetricsStartRequest())
                performanceManager.cancelMeasure(ShowcaseLoading.OnlyLoadMainShowcaseTv)
                performanceManager.cancelMeasure(ShowcaseLoading.MainShowcaseLoadingTv)
            }
            return
        }
        // showShowcase returns early without this value, so it has to be stored first.
        currentShowcase = currentLoadedShowcase

        // This is read before setScreenShowEvent reports this screen, so it records where the user
        // came from.
        fromScreen = analyticsProvider.lastScreenName

        // A random value from the whole Int range keys this render metric, so each load is
        // measured separately.
        val viewId = (Int.MIN_VALUE..Int.MAX_VALUE).random().toString()

        setScreenShowEvent()

        val metricsManager = compositeMetricsManager
        val key = ShowcaseRenderMetric(viewId)

        // The segment spans showShowcase, which suspends while tab items load, so that time is
        // included in the render measure.
        metricsManager.startSegment(key)

        showShowcase(
            tabs = loadedTabs,
            currentTab = null,
            additionalError = response.additionalError,
        )

        metricsManager.finishSegment(key)

        handleTabReloaded()

        // On the main screen an additional error cancels the load measures. The finish and stop
        // calls below still run afterwards.
        if (isMainScreen()) {
            if (response.additionalError != null) {
                compositeMetricsManager.cancelMetric(MetricsStartRequest())
                performanceManager.cancelMeasure(ShowcaseLoading.OnlyLoadMainShowcaseTv)
                performanceManager.cancelMeasure(ShowcaseLoading.MainShowcaseLoadingTv)
            }
            finishTrace(TraceName.MAIN_SHOWCASE_LOADING_TV.key)
            compositeMetricsManager.finishSegment(ShowcaseReadyEvent.READY)
            compositeMetricsManager.finishMetric(MetricsStartRequest())
            performanceManager.stopMeasure(ShowcaseLoading.OnlyLoadMainShowcaseTv)
            performanceManager.stopMeasure(ShowcaseLoading.MainShowcaseLoadingTv)
        }
    }

    /**
     * On the first attach the screen-show event is left to loadNewVideos. Each later attach, such
     * as on returning to the screen, marks the fragment visible and sends the event again.
     */
    override fun attachView(view: ShowcaseView?) {
        super.attachView(view)
        if (!firstAttach) {
            (viewState as ShowcaseView).setCurrentVisibleFragment()
            setScreenShowEvent()
        }
        firstAttach = false
    }

    /**
     * This makes every inject call above use the process-wide Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Cancelling the scope stops all flow collectors and in-flight loads; loadNewVideos'
     * cancellation handler stops the loader. The trackers are released after that.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenterScope.cancel()
        // Releases every held list tracker and empties the holder.
        analyticsListenersHolder.clear()
        analyticsScrollListener?.release()
        analyticsScrollListener = null
    }

    private suspend fun showShowcase(
        tabs: List<Tab>?,
        currentTab: Tab? = null,
        additionalError: AlertType? = null,
    ) {
        // Without a loaded showcase, nothing changes, not even the stored tabs.
        val loadedShowcase = currentShowcase ?: return
        this.tabs = tabs
        // loadNewVideos passes null here, so every reload selects the first tab again.
        this.currentTab = currentTab ?: tabs?.firstOrNull()
        showcaseLoader.activeTabState.value = this.currentTab
        // relatedPerson wins over relatedTv. Either one turns the page into a project page with a
        // ProjectInfoFeedItem at the top.
        val person = loadedShowcase.relatedPerson ?: loadedShowcase.relatedTv
        val tvShowOrChannel = person?.let {
            buildTvShowFeed(
                it,
                loadedShowcase.channel,
                loadedShowcase.buttonMetaInfo,
                loadedShowcase.commonSubscriptionProductCodes
            )
        }

        val viewState = viewState as ShowcaseView
        // The showcase picture becomes the background only when there is no project header.
        if (tvShowOrChannel == null) {
            viewState.setBackground(loadedShowcase.picture)
        }
        val result = ArrayList<FeedItem>(100)
        val commonSubscriptionProductCode = tvShowOrChannel?.commonSubscriptionProductCodes?.firstOrNull()
        // This is true only for a project page where the project or the showcase carries button
        // meta info.
        val shouldChangeWatchButtonForVodFphk = tvShowOrChannel != null &&
                (tvShowOrChannel.buttonMetaInfo ?: loadedShowcase.buttonMetaInfo) != null
        tvShowOrChannel?.let {
            result.add(ProjectInfoFeedItem(tvShowOrChannel, hideDescription = false, hideReportButton = isTvShowScreen()))
        }
        // A plain header with the showcase name and logo is added only for showcases that are
        // neither a project page nor one of the listed list screens.
        val hasCategories = isCategoryIndexScreen()
            || isMainScreen()
            || isWatchLaterScreen()
            || isPlaylistsScreen()
            || isWatchHistoryScreen()
            || isLikedVideoScreen()
        if (tvShowOrChannel == null && !hasCategories) {
            val params = RtFeedExtraParams(
                bgPng = loadedShowcase.logo?.url
            )
            val source = RtFeedSource(
                name = loadedShowcase.name,
                extraParams = params,
            )

            result.add(ShowcaseHeaderFeedItem(source, CellStyleImpl.ShowcaseHeader, null))
        }

        if (tabs != null) {
            val isFromCatalog = fromScreen == CATALOG_SCREEN_NAME_ENG
            // A single tab reached from anywhere but the catalog shows its items directly. With
            // more than one tab, or when the user came from the catalog, the else branch runs, and
            // a strip is added only for more than one tab. For example, one tab from the catalog
            // shows no strip, just that tab's items.
            if (tabs.size == 1 && isFromCatalog.not()) {
                // asAppItems drops any loader item that is neither an app FeedItem nor a
                // rutubecore DefaultFeedItem.
                val tabFeedItems = tabs.flatMap { showcaseLoader.getTabLoader(it)?.getItemsAsync().orEmpty().asAppItems() }
                result.addAll(tabFeedItems)
                cacheLoadedItemsVideoId(result)
            } else {
                if (tabs.size > 1) {
                    // The strip carries the selected tab id, the project id and catalogCategoryId
                    // so that tab clicks can be attributed.
                    result.add(
                        TabsFeedItem(
                            tabs,
                            currentTab?.id,
                            tvShowOrChannel?.id,
                            catalogCategoryId,
                        )
                    )
                }

                // The items come from the selected tab, or the first tab. If that tab has no
                // loader, the call throws.
                val loaderTab = showcaseLoader.getTabLoader(currentTab ?: tabs.first())
                    ?: throw IllegalStateException("currentTab or first tab is null")
                result.addAll(loaderTab.getItemsAsync().orEmpty().asAppItems())
            }
        } else {
            // With no tabs, the showcase's own results are shown, each as a Resource cell, after
            // an ad banner if one exists.
            loadedShowcase.results?.let {
                val adItem = createShowcaseAdBannerItem()
                if (adItem != null) {
                    result.add(adItem)
                }
                val items = it.map { resource ->
                    DefaultFeedItem(resource, null, CellStyleImpl.Resource)
                }
                result.addAll(items)
            }
        }

        // The callback runs before showFeed, on every successful load.
        onContentShown()

        viewState.showFeed(result, additionalError)

        val isFeedEmpty = result.isEmpty()
        // This is the constructor url, not showcaseUrl. On the main screen, where url is null, it
        // is empty, so none of the URL branches below can match there.
        val currentUrl = url.orEmpty()

        // The subscription screen opens only after a matching paid-subscription activation, on a
        // project page with button meta info and a product code.
        val shouldShowSubscription = shouldChangeWatchButtonForVodFphk &&
                isFromLoginForPaidSubscription &&
                commonSubscriptionProductCode != null

        // If the flag was set but the conditions above fail, the payment loader is closed here.
        if (shouldShowSubscription.not() && isFromLoginForPaidSubscription) {
            hideLoaderFromPaymentButton()
        }

        when {
            shouldShowSubscription -> {
                isFromLoginForPaidSubscription = false
                // A null or false state counts as inactive and opens the subscriptions deeplink.
                // commonSubscriptionProductCode is non-null here because shouldShowSubscription
                // already required it.
                val isSubscriptionActive = checkSubscriptionActiveUseCase.repository.isSubscriptionActive.value
                if (isSubscriptionActive != true) {
                    router.toFullScreenFragment(
                        SubscriptionsDeeplink.create(commonSubscriptionProductCode!!),
                        "deeplink_subscriptions"
                    )
                } else {
                    hideLoaderFromPaymentButton()
                }
            }

            currentUrl.contains("video/history") -> {
                if (isFeedEmpty) {
                    navigationCommandsInternal.emit(ShowEmptyAlertCommand(AlertType.HISTORY_EMPTY))
                }
            }

            currentUrl.contains("playlist/future") -> {
                if (isFeedEmpty) {
                    navigationCommandsInternal.emit(ShowEmptyAlertCommand(AlertType.WATCH_LATER_EMPTY))
                }
            }

            // On the liked-videos screen an error alert takes precedence over the empty alert.
            currentUrl.contains("v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts") -> {
                if (additionalError != null) {
                    navigationCommandsInternal.emit(ShowErrorAlertCommand(additionalError, false, null))
                } else if (isFeedEmpty) {
                    navigationCommandsInternal.emit(ShowEmptyAlertCommand(AlertType.LIKED_VIDEOS_EMPTY))
                }
            }
            currentUrl.contains("metainfo/playlist/favorite") -> {
                if (isFeedEmpty) {
                    navigationCommandsInternal.emit(ShowEmptyAlertCommand(AlertType.PLAYLISTS_EMPTY))
                }
            }

            // When the previous showcase was the category index, the error alert is tagged
            // "category_item_showcase" and told whether the feed is empty.
            getPreviousShowcaseLastSegment() == CATALOG_INDEX_PATH && additionalError != null -> {
                navigationCommandsInternal.emit(
                    ShowErrorAlertCommand(additionalError, isFeedEmpty, "category_item_showcase")
                )
            }

            additionalError != null -> {
                navigationCommandsInternal.emit(ShowErrorAlertCommand(additionalError, isFeedEmpty, null))
            }
        }

        // A result with exactly one item is logged as unsupported; it might be only a header.
        if (result.size == 1) {
            logError("showcase not supported $showcaseUrl")
        }
    }

    private fun setScreenShowEvent() {
        // Only non-null values from the new screen overwrite the shared screen info. The name
        // falls back to the screen type.
        analyticsProvider.setCurrentScreen(AnalyticsScreen(null, getAnalyticsScreenName()))
        // This runs after setCurrentScreen, so the event goes out under this screen.
        sendScreenShowAnalyticsEvent()
    }

    /**
     * Channel id and name are added only on user-channel screens, and they may be null before the
     * showcase loads.
     */
    fun sendScreenShowAnalyticsEvent() {
        val params = mutableMapOf<AnalyticsKeys, Any?>()
        params[AnalyticsKeys.ACTION] = AnalyticsActions.SHOW
        if (isChannelScreen()) {
            val person = currentShowcase?.relatedPerson
            params[AnalyticsKeys.CHANNEL_ID] = person?.id
            params[AnalyticsKeys.CHANNEL_NAME] = person?.name
        }
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, params)
    }

    /**
     * This is null until a showcase has loaded, and setScreenShowEvent passes that null on.
     */
    fun getAnalyticsScreenName(): String? {
        return currentShowcase?.name
    }

    private fun logError(message: String) {
    }

    /**
     * Only actions on TV-show screens reach this method. A PaidSubscriptionActivated action
     * reloads only when its showcaseId equals the relatedPerson or relatedTv id, and it sets the
     * flag so that showShowcase opens the subscription flow. ReloadShowcase always reloads. Every
     * action is re-emitted only after any reload has finished.
     */
    private suspend fun handleInteractionMediatorActions(action: ShowcaseScreenAction) {
        if (action is PaidSubscriptionActivated) {
            val loadedShowcase = currentShowcase
            val showcaseCategoryId = loadedShowcase?.let {
                val person = it.relatedPerson ?: it.relatedTv
                person?.id
            }

            if (showcaseCategoryId != null && showcaseCategoryId == action.showcaseId) {
                isFromLoginForPaidSubscription = true
                loadNewVideos()
            }
        } else if (action is ReloadShowcase) {
            loadNewVideos()
        }

        interactionActionsInternal.emit(action)
    }

    private fun removeShowcaseAdBanner(position: Int?) {
        // Focus moves to the row above the banner. For example, position 3 gives 2, and null or 0
        // gives 0.
        val focusPosition = if (position != null && position > 0) position - 1 else 0
        (viewState as ShowcaseView).restoreFocusToPosition(focusPosition)

        val loader = showcaseLoader
        val tab = currentTab ?: tabs?.firstOrNull()

        if (tab != null) {
            val currentTabId = tab.id
            // Dropping the tab's communications entry makes createShowcaseAdBannerItem return null
            // for this tab from now on.
            loader.communications = loader.communications.minus(currentTabId)

            // The loaded tab loader is found by tab id, and only a ShowcaseTabLoader is changed.
            val tabLoader = loader.loadedTabs?.entries
                ?.find { it.key.id == currentTabId }
                ?.value as? ShowcaseTabLoader

            tabLoader?.let { tl ->
                val leaves = tl.leaves
                // The additional sources are stopped and all leaves cleared. Only the default
                // leaf, if there is one, is put back, so later loads use just that leaf.
                val mutableList = tl.sources.filterIsInstance<AdditionalSource>()
                mutableList.forEach { it.stop() }

                leaves.removeAll { true }

                if (tl.hasDefaultLeaf()) {
                    val loaderParams = tl.defaultLeaf
                    leaves.add(loaderParams)
                }
            }
        }

        presenterScope.launch {
        }
    }

    /**
     * Only alert results restore the view's selection; other closed screens change nothing.
     */
    private fun onFullScreenFragmentClosed(it: ScreenResultDispatcher.Result) {
        if (it is AlertScreenResult) {
            (viewState as ShowcaseView).restoreViewSelection()
        }
    }

    private fun subscribeToOnboardingPopupClosed() {
        userCommunicationManager.closePopupEventFlow.onEach {
        }.launchIn(presenterScope)
    }

    /**
     * The TV-show check is made per action. Each action passes through
     * handleInteractionMediatorActions before it is re-emitted.
     */
    private fun observeInteractionMediator() {
        interactionMediator
            .actions
            .filter { isTvShowScreen() }
            .onEach(::handleInteractionMediatorActions)
            .launchIn(presenterScope)
    }

    /**
     * The dispatcher is observed in presenterScope, so observation ends when the presenter is
     * destroyed.
     */
    private fun subscribeToFullScreenFragmentClosed() {
        screenResultDispatcher
            .observe(presenterScope, ::onFullScreenFragmentClosed)
    }

    /**
     * The screen check runs per event, so only the watch-later screen reacts to playlist add and
     * remove events.
     */
    private fun observeOnPlaylistFutureUpdatesIfNeeded() {
        favouritesManager.playlistAddRemoveEvent
            .filter { isWatchLaterScreen() }
            .onEach {
            }.launchIn(presenterScope)
    }

    /**
     * Only the liked-videos screen reacts to reaction changes.
     */
    private fun observeOnReactionChange() {
        changeReactionsManager.observeReactionChange()
            .filter { isLikedVideoScreen() }
            .onEach {
            }.launchIn(presenterScope)
    }

    private fun observeAddOrRemovePlaylistFromFavourite() {
        // The check ignores case and runs once at construction. Other screens never subscribe to
        // these results.
        if (showcaseUrl.contains("metainfo/playlist/favorite", true)) {
            screenResultDispatcher.getResults().onEach {
            }.launchIn(presenterScope)
        }
    }

    private fun tryOpenShowcase(feedItem: DefaultFeedItem, data: Any?, position: Int?): Boolean {
        // Pangolin items are resolved against the renritec host plus "pangolin/api/tv/". All other
        // items use the endpoint URL.
        val hostValue = if (feedItem.isPangolinUrl()) {
            "${renritecHostProvider.renritecHost}pangolin/api/tv/"
        } else endpoint.getUrl()
        val showcaseUrl = getAbsoluteUrl(feedItem.resource, hostValue)
        // A false return lets onDefaultFeedItemClicked fall back to opening a video.
        if (showcaseUrl == null) {
            return false
        }

        // Only TV-show URLs go through UrlHelper.updateUrl; every other URL is used as built.
        val showcaseUrlWithDeduplication = if (RtUrlUtils.isTvShow(showcaseUrl, endpoint)) {
            UrlHelper.getInstance().updateUrl({ }, showcaseUrl)
        } else {
            showcaseUrl
        }

        sendPlayItemClickEvent(feedItem, position)
        // On the category index screen the transition animation is turned off. fromScreen is
        // "smart_category" only when this screen's own URL ends with that segment.
        val canDeeplink = isCategoryIndexScreen().not()
        (viewState as ShowcaseView).toShowcase(
            url = showcaseUrlWithDeduplication,
            catalogCategoryId = getCatalogCategoryId(feedItem),
            isNeedAnimation = canDeeplink,
            fromScreen = getCurrentLastSegmentUrlIfNeeded()
        )
        return true
    }

    /**
     * The item type is always sent as "channel/project", whatever the item is. The tab position
     * comes from the item's feed source.
     */
    private fun sendPlayItemClickEvent(
        feedItem: DefaultFeedItem,
        position: Int?
    ) {
        val id = feedItem.resource.uniqueId()
        val name = feedItem.resource.getResourceName()
        sendAnalyticsEvent(
            event = TvAnalyticsEventsEnum.PLAY_ITEM,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.ITEM_ID to id,
                AnalyticsKeys.ITEM_NAME to name,
                AnalyticsKeys.TYPE to "channel/project",
                AnalyticsKeys.LIST_ID to feedItem.feedSource?.id,
                AnalyticsKeys.LIST_NAME to feedItem.feedSource?.name,
                AnalyticsKeys.LIST_POSITION to position,
                AnalyticsKeys.TAB_POSITION to feedItem.feedSource?.orderNumber
            )
        )
    }

    private fun tryOpenVideo(feedItem: DefaultFeedItem, data: Any?, position: Int?): Boolean {
        // The method returns false when the item cannot become an RtVideo or the video is invalid,
        // so the caller may treat the click as unhandled.
        val playItem = feedItem.toRtVideo(endpoint.getUrl()) ?: return false

        if (!playItem.isValid()) return false

        val commonSubscriptionProductCodes = feedItem.resource.commonSubscriptionProductCodes
        val shouldChangeWatchButtonForVodPhk = !commonSubscriptionProductCodes.isNullOrEmpty()

        // Items with subscription product codes do not go through openVideo here. Both branches
        // report the click as handled.
        return if (shouldChangeWatchButtonForVodPhk) {
            presenterScope.launch {
            }
            true
        } else {
            openVideo(feedItem, playItem, data, position)
            true
        }
    }

    private fun openVideo(
        feedItem: DefaultFeedItem,
        videoItem: RtVideo,
        data: Any?,
        position: Int?
    ) {
        // Both launch measures are keyed by the video hash and started before the click event, so
        // they cover the whole path to playback.
        val attributes = mapOf("video_id" to videoItem.videoHash)
        performanceManager.startNewMeasure(TvVideoLaunch.ClickToPlaybackStart, attributes)
        performanceManager.startNewMeasure(TvVideoLaunch.ClickToFirstFrame, attributes)

        sendPlayVideoClickEvent(feedItem, videoItem, position)

        // The screen's own playlist id is kept only when it is the FUTURE (watch later) type.
        // Otherwise the id comes from the item's feed source URL. For example, on the watch-later
        // screen every video carries its list, and elsewhere the source's playlist id is used.
        var listId = PlaylistsHelper.parsePlaylistIdFromUrl(showcaseUrl, renritecHostProvider)
        if (listId?.let { PlaylistsHelper.resolvePlaylistType(it) } != PlaylistsHelper.PlaylistType.FUTURE) {
            listId = null
        }

        if (listId == null) {
            listId = PlaylistsHelper.parsePlaylistIdFromUrl(feedItem.feedSource?.url, renritecHostProvider)
        }

        // Non-list data gives a null video list. Items that cannot be turned into an RtVideo are
        // dropped.
        @Suppress("UNCHECKED_CAST")
        val videoList = (data as? List<DefaultFeedItem>)
            ?.mapNotNullTo(ArrayList()) { item ->
                item.toRtVideo(endpoint.getUrl())
            }

        (viewState as ShowcaseView).toPlayer(videoItem, videoList, listId)
    }

    /**
     * The channel fields come from the resource author and may be null. The stream value comes
     * from getSuitableStreamType.
     */
    private fun sendPlayVideoClickEvent(
        feedItem: DefaultFeedItem,
        videoItem: RtVideo,
        position: Int?
    ) {
        sendAnalyticsEvent(
            event = TvAnalyticsEventsEnum.PLAY_VIDEO,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.LIST_POSITION to position,
                AnalyticsKeys.VIDEO_ID to videoItem.videoHash,
                AnalyticsKeys.LIST_NAME to feedItem.feedSource?.name,
                AnalyticsKeys.CHANNEL_ID to feedItem.resource.author?.id,
                AnalyticsKeys.CHANNEL_NAME to feedItem.resource.author?.name,
                AnalyticsKeys.STREAM to feedItem.resource.getSuitableStreamType(),
                AnalyticsKeys.TAB_POSITION to feedItem.feedSource?.orderNumber,
            )
        )
    }

    /**
     * On the user's own playlists screen this sends PLAYLISTS_SCREEN with CLICK_PLST. Everywhere
     * else it sends MAIN_PLAYLIST with CLICK_PLAYLIST.
     */
    private fun sendPlaylistClickedEvent(playlistId: String) {
        val pageNameId = analyticsProvider.lastScreenName
        val screenName = if (pageNameId == AnalyticsScreenParams.MY_PLAYLIST.screenType) {
            TvAnalyticsEventsEnum.PLAYLISTS_SCREEN
        } else {
            TvAnalyticsEventsEnum.MAIN_PLAYLIST
        }
        val currentPageNameId = analyticsProvider.lastScreenName
        val action = if (currentPageNameId == AnalyticsScreenParams.MY_PLAYLIST.screenType) {
            AnalyticsActions.CLICK_PLST
        } else {
            AnalyticsActions.CLICK_PLAYLIST
        }
        val params = mapOf(
            AnalyticsKeys.ACTION to action,
            AnalyticsKeys.PLAYLIST_ID to playlistId,
        )

        sendAnalyticsEvent(screenName, params)
    }

    /**
     * The constructor value is returned as it was passed. showShowcase compares it with
     * CATALOG_INDEX_PATH.
     */
    private fun getPreviousShowcaseLastSegment(): String? {
        return previousShowcase
    }

    fun sendAnalyticsEvent(
        event: TvAnalyticsEventsEnum,
        params: Map<AnalyticsKeys, Any?>,
    ) {
        // The caller's map is copied, so the additions below never change it.
        val extendedParams = params.toMutableMap()
        // For FAST_FILTER, FROM and the related person's channel fields are added, replacing any
        // values the caller passed for those keys.
        if (event == TvAnalyticsEventsEnum.FAST_FILTER) {
            extendedParams[AnalyticsKeys.FROM] = fromScreen

            val person = currentShowcase?.relatedPerson
            extendedParams[AnalyticsKeys.CHANNEL_ID] = person?.id
            extendedParams[AnalyticsKeys.CHANNEL_NAME] = person?.name
        }

        // A banner event counts as a show when any of its parameter values equals SHOW.
        if (
            event == TvAnalyticsEventsEnum.BANNER_MAIN &&
            params.values.contains(AnalyticsActions.SHOW)
        ) {
            // The banner show event is sent only if no other one follows within a second
            val scope = analyticsProvider.analyticsCoroutineScope
            // For example, two shows 300 ms apart cancel the first, and only the second is sent 1
            // s later. The job runs in the analytics scope, so presenterScope's cancellation does
            // not stop it.
            analyticsBannerShowJob.job?.cancel()
            analyticsBannerShowJob.job = scope.launch {
                delay(1000L)
                analyticsProvider.sendEvent(event, extendedParams)
            }
        } else {
            analyticsProvider.sendEvent(event, extendedParams)
        }
    }

    /**
     * The first call attaches a tracker for showcaseUrl. Later calls report the list as visible
     * again, recompute the first and last visible positions, and track the items on screen. The
     * cast throws if the stored tracker is not a ScrollListTracker.
     */
    fun toggleAnalyticsScrollListener(feedRecycler: AnalyticsFeedRecycler) {
        val listener = analyticsScrollListener
        if (listener == null) {
            analyticsScrollListener = feedRecycler.attachRenritecAnalyticsListTracker(
                showcaseUrl, null, -1, null, null,
                analyticsScreenHolder.getCurrentScreenName(), false, analyticsManager,
                feedRecycler.analyticsListItemInfoProvider, analyticsListSourceResolver, null
            )
        } else {
            val tracker = listener as ScrollListTracker
            val listName = tracker.listName
            if (listName != null) {
                tracker.visibilityCallback?.onVisibilityChanged(listName, true)
            }
            tracker.firstVisible = ScrollListTracker.firstVisiblePosition(feedRecycler)
            tracker.lastVisible = ScrollListTracker.lastVisiblePosition(feedRecycler)
            tracker.trackVisibleItems(feedRecycler)
        }
    }

    fun trackNewAnalyticsEvent(event: AnalyticsEvent) {
        analyticsManager.trackEvent(event)
    }

    /**
     * Clicks are handled in this order: ad banner removal, a tab strip click with a Tab payload,
     * default items, and finally the history header. Any other item is ignored.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null, position: Int?) {
        if (feedItem is AdBannerItem) {
            removeShowcaseAdBanner(position)
            return
        }

        if (feedItem is TabsFeedItem && payload is Tab) {
            onTabClicked(feedItem, payload)
            return
        }

        if (feedItem is DefaultFeedItem) {
            // A click counts as a playlist click when the cell style is a playlist style or either
            // link contains "/plst/". The id falls back to entityId, and a null id is ignored.
            val isPlaylistType = feedItem.cellStyle == CellStyleImpl.Playlist ||
                    feedItem.cellStyle == CellStyleImpl.PlaylistInline
            val relatedLink = feedItem.resource.related?.url.orEmpty()
            val itemLink = feedItem.resource.link.orEmpty()
            val isPlaylistLinkExist = relatedLink.contains(PLAYLIST_LINK_PREFIX) ||
                    itemLink.contains(PLAYLIST_LINK_PREFIX)
            if (isPlaylistType || isPlaylistLinkExist) {
                val resourceId = feedItem.resource.id ?: feedItem.resource.entityId
                onPlaylistClicked(resourceId)

                return
            }

            onDefaultFeedItemClicked(feedItem, payload, position)
            return
        }

        if (feedItem.cellStyle == CellStyleImpl.HistoryHeader) {
            (viewState as ShowcaseView).toFullscreenAlert(AlertType.HISTORY_CLEAR)
        }
    }

    companion object {
        /**
         * This path segment marks the category index screen, both in URL checks and as the
         * fromScreen passed to the next showcase.
         */
        const val CATALOG_INDEX_PATH = "smart_category"
        private const val PLAYLIST_LINK_PREFIX = "/plst/"
        private const val CATALOG_SCREEN_NAME_ENG = "category"
    }
}

/** The TV tab loaders' rutubecore items as the app's feed items the grid draws (a video keeps its resource, source, style and loader). */
private fun List<ru.renritec.rutubecore.model.feeditems.FeedItem>.asAppItems(): List<FeedItem> =
    mapNotNull { it as? FeedItem ?: (it as? ru.renritec.rutubecore.model.feeditems.DefaultFeedItem)?.run { DefaultFeedItem(resource, feedSource, cellStyle, loader = sourceLoaderFrom) } }
