/*
 * Drives one feed list with the Moxy presenter pattern: it takes a tab loader from the parent
 * presenter, collects the loader's state and pushes the loader's items, with any forced header
 * items in front, to the FeedView. Load requests, refreshes and item updates are queued as events
 * in an EventsQueue and run in arrival order by one collector. That collector calls load,
 * loadNextPage or setDataFromLoader on whichever loader is current. Per-item cell presenters are
 * cached by unique id, so a rebound cell gets back its presenter. The same queue and the presenter
 * scope also carry placeholder selection for empty lists, the analytics scroll tracker on the
 * recycler, performance metrics, and timed refreshes for live streams and uploading videos. Every
 * collector runs in presenterScope, which onDestroy cancels.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import links.parseChannelId
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import authext.isAuthorized
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.ui.adapter.feed.base.ResourceParentPresenter as CellPresenterHost
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.network.style.CellStylesProvider as CellStyleProvider
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubeapi.network.utils.ChannelType
import channeltabs.ChannelVideoTabProvider
import channeltabs.ChannelVideoTabProviderImpl
import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.common.favoriteplaylistmanager.FavoritePlaylistsManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.rutubecore.analytics.FavouritesEventsHandler
import feedext.dispatchScrollEvent
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.AdsFeedItem as BannerFeedItem
import ru.renritec.rutubecore.model.feeditems.MyVideosFeedItem
import ru.renritec.videouploader.core.model.UploadingVideoState
import feeditems.PushDisabledFeedItem
import feeditems.WatchHistoryFeedItem
import ru.renritec.rutubecore.model.tab.Tab.TabType as FeedTabType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider as AnalyticsListPositionsConfig
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListPositionsProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import mainanalytics.SourceNameProvider
import mainpage.MainPageSlowFirstLoadingHandler
import ru.renritec.common.mediapicker.MediaPickerManager
import unnamed.MainShowcaseCompositeMetric
import metricevents.SuffixAttribute
import unnamed.MetricsSink as CompositeMetricsManager
import moxy.MvpPresenter
import ru.renritec.rutubecore.data.MyVideosRepository
import ru.renritec.core.utils.isPushAvailableInSystem as areNotificationsEnabled
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import unnamed.PageViewTracker
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.common.rateus.RateUsVisibilityManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.ads.banner.AdsBannerStateStore
import ru.renritec.ads.banner.AdsBannerStateStoreImpl
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProviderImpl
import ru.renritec.multiplatform.core.utils.coroutines.events.EventsQueue
import ru.renritec.multiplatform.shared.analytics.listtracker.FeedScrollEventsHolder
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl as ListTracker
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.commondatastore.CommonDataStore
import ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManagerImpl
import ru.renritec.multiplatform.shared.managers.subscriptions.factory.SubscriptionsManagerImpl
import ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManager
import ru.renritec.mutliplatform.core.localstorage.preferences.read
import ru.renritec.mutliplatform.core.platformutils.traceStartAsyncSection
import ru.renritec.performanceanalytics.FavoritesMetric
import ru.renritec.performanceanalytics.FavoritesRenderMetric
import ru.renritec.performanceanalytics.MainShowcaseContentMetric
import ru.renritec.performanceanalytics.MainShowcaseMetric
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PlayerOpenMetric
import ru.renritec.performanceanalytics.PlayerStartMetric
import ru.renritec.performanceanalytics.SearchMetric
import ru.renritec.performanceanalytics.SearchRecommendationsMetric
import ru.renritec.performanceanalytics.ShowcaseRenderViewHoldersMetric
import ru.renritec.performanceanalytics.SubscriptionsMetric
import unnamed.TraceSection
import ru.renritec.rutubecore.network.source.EmptyLoadState
import ru.renritec.rutubecore.network.source.FeedSourceLoader
import ru.renritec.rutubecore.network.source.HttpErrorLoadState
import ru.renritec.rutubecore.network.tab.first.OwnPlaylistsTabLoader
import ru.renritec.rutubecore.network.tab.main.InitialLoadRequest
import ru.renritec.rutubecore.network.tab.main.load
import ru.renritec.rutubecore.network.tab.main.loadNextPage
import ru.renritec.rutubecore.network.tab.main.release
import ru.renritec.rutubecore.network.tab.main.DefaultWithLikedVideosTabLoader
import ru.renritec.rutubecore.network.tab.main.MyUploadsTabLoader
import ru.renritec.rutubecore.network.tab.main.NotificationTabLoader
import ru.renritec.rutubecore.network.tab.main.PromoTabLoader
import ru.renritec.rutubecore.network.tab.main.SubscriptionsAuthorsTabLoader
import ru.renritec.rutubecore.network.tab.main.DefaultWithSubscriptionTabLoader
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubecore.network.tab.main.DefaultWithWatchHistoryTabLoader
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.main.OpenUploadVideoScreenDelegate
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentPresenter
import ru.renritec.rutubecore.ui.listeners.recycler.RecyclerScrollListener.ScrollSource.CommonFeed as CategoryScrollSource
import ru.renritec.rutubecore.ui.listeners.recycler.RecyclerScrollListener.ScrollSource.ShowCaseMain as MainTabScrollSource
import ru.renritec.rutubecore.ui.listeners.recycler.RecyclerScrollListener.ScrollSource.RecommendationFeed as RecommendationsScrollSource
import ru.renritec.rutubecore.ui.listeners.recycler.RecyclerScrollListener.ScrollSource
import ru.renritec.rutubecore.ui.listeners.recycler.SearchScrollSource
import ru.renritec.showcase.data.model.feed.RtFeedSource
import analyticsevents.ScreenButtonClickEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Channel as ChannelScreenSource
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Channel.ChannelTab
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Unknown as DefaultScreenSource
import ru.renritec.rutubecore.manager.analytics.SourceFrom as ScreenSource
import showcasefactories.createSourceFrom as resolveScreenSource
import stubanalytics.StubAction
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import stubanalytics.StubScreen
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager
import subscriptionsources.SelectedSubscriptionSourcesBuilder
import ru.renritec.multiplatform.shared.analytics.clicktracker.renritec.AnalyticsListTargetPositionStore
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager.State as HistoryDeletionEvent
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager

/**
 * Built with a tab taken from params. If the parent is null, there is no tab loader and nothing
 * loads. lazyInitialize leaves the first load to loadFirstItemsIfNotLoaded or a refresh.
 * optionalRefresher, when given, queues a first-page load on each emission.
 */
class FeedPresenter(
    private val params: FeedFragmentParams,
    private val parentPresenter: IFeedFragmentParentPresenter?,
    val rootPresenter: RootPresenter,
    private val optionalRefresher: Flow<Unit>? = null,
    private val lazyInitialize: Boolean
) : MvpPresenter<FeedView>(), FeedItemsPresenter, CellPresenterHost, SourceNameProvider, KoinComponent {

    /**
     * Tracker created by setupAnalyticsScrollListener for the recycler held in rv. It is released
     * and nulled by clearAnalyticsScrollListener. It also serves as the positions provider for
     * click analytics.
     */
    private var analyticsScrollListener: ListTracker? = null
    /**
     * The loader that was in use before a subscription selection swapped in a filtered one.
     * unselectView and an empty-slug click with no selection put it back.
     */
    private var cachedTabLoader: ITabLoader? = null
    private var isEditVideo: Boolean = false
    /**
     * Makes sure ShowcaseRenderViewHoldersMetric is stopped at most once per presenter.
     */
    private var isSendRenderViewHolders = false
    private var mainPageFirstLoadingJob: Job? = null
    /**
     * Set when a subscription changes while the view is paused on a subscriptions feed. onResume
     * or onFragmentEvent(0) clears it and runs a refresh that skips the cache.
     */
    private var needUpdateSubscriptions = false
    private var preloaded: Boolean = false
    /**
     * Collection of the current loader's state flow. It is cancelled before a new one starts, so
     * only one loader feeds the list at a time.
     */
    private var presenterTabLoaderSubscriberJob: Job? = null
    /**
     * Recycler the analytics tracker belongs to. It is compared in setupAnalyticsScrollListener to
     * skip a repeat setup, and it is cleared when the view is destroyed.
     */
    private var rv: RecyclerView? = null

    /**
     * Snapshot of what the view shows, so adapter positions index into it. setDataFromLoader
     * replaces it, while removePresenter and removeHistoryVideoItem remove from it in place.
     */
    private var items: MutableList<FeedItem> = ArrayList()
    /**
     * Items always placed before the loader's items, such as the push-disabled header on the
     * notifications feed. They survive reloads until cleared.
     */
    private val forcedFirstItems: MutableList<FeedItem> = ArrayList()
    /**
     * Cell presenters keyed by FeedItem.uniqueId(). They are cleared when inline items change, so
     * cells then get new presenters.
     */
    private val presenters = HashMap<String, BaseResourcePresenter<out BaseResourceView>>()
    /**
     * Lets the render-view-holders metric start only on the first non-empty data set.
     */
    private var isFirstSendRenderViewHolders = true

    internal val subscriptionsManager: SubscriptionsManager by inject()
    internal val renritecHostProvider: RenritecHostProvider by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    internal val channelVideoTabProvider: ChannelVideoTabProvider by inject()
    private val context: Context by inject()
    internal val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()
    private val favouritesManager: FavouritesManager by inject()
    val popupNotificationManager: PopupNotificationManager by inject()
    private val pushAnalyticsLogger: PushAnalyticsLogger by inject()
    internal val coreFeatureProvider: CoreFeatureProvider by inject()
    private val stubAnalytic: StubAnalytic by inject()
    private val commonDataStore: CommonDataStore by inject()
    private val watchHistoryManager: WatchHistoryManager by inject()
    private val myVideosRepository: MyVideosRepository by inject()
    private val analyticsClickTracker: AnalyticsClickTracker by inject()
    private val analyticsListTargetPositionStore: AnalyticsListTargetPositionStore by inject()
    private val performanceManager: PerformanceManager by inject()
    private val mediaPickerManager: MediaPickerManager by inject()
    private val favouritesEventsHandler: FavouritesEventsHandler by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val favoritePlaylistsManager: FavoritePlaylistsManager by inject()
    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()
    private val likedVideosManager: LikedVideosManager by inject()
    private val onMainPageSlowFirstLoading: MainPageSlowFirstLoadingHandler by inject()
    private val feedScrollEventsHolder: FeedScrollEventsHolder by inject()
    private val pageLoadIdHolder: PageLoadIdHolder by inject()
    private val changeReactionsManager: ChangeReactionsManager by inject()
    private val rateUsVisibilityManager: RateUsVisibilityManager by inject()
    private val compositeMetricsManager: CompositeMetricsManager by inject()
    private val adsBannerStateStore: AdsBannerStateStore by inject()
    private val pageViewTracker: PageViewTracker by inject()
    private val analyticsScreenTracker: AnalyticsScreenTracker by inject()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other collectors.
     * Main.immediate runs launches from the main thread without a re-dispatch.
     */
    private val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Event queue consumed by observeOnPresenterUpdater. post and postUnique add events, and the
     * collector handles them one after another on presenterScope.
     */
    private val presenterUpdater = EventsQueue(presenterScope)

    /**
     * Main-looper handler for the delayed refresh that postForUpdate schedules and removeForUpdate
     * cancels.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * On firing, the uploads feed queues a refresh that skips the cache, so upload states are read
     * again. Any other loader only re-reads the items it already holds.
     */
    private val runnable = Runnable {
        val event: FeedUpdateEvent = if (tabLoader is MyUploadsTabLoader) {
            RefreshFeedEvent(true)
        } else {
            UpdateFeedItemsEvent
        }
        presenterUpdater.post(event)
    }

    /**
     * Created on first use, which is the my-videos placeholder's button. It shares this
     * presenter's scope, so its coroutines end with the presenter.
     */
    private val openUploadVideoScreenDelegate: OpenUploadVideoScreenDelegate by lazy(LazyThreadSafetyMode.NONE) {
        OpenUploadVideoScreenDelegate(
            context,
            rootPresenter,
            presenterScope,
            popupNotificationManager,
            resourcesProvider
        )
    }

    /**
     * Id of the selected view; "-1" means no selection. handleResourceClick reads it to choose
     * between filtering and restoring the subscription loader.
     */
    private val selectionViewIdMutableFlow: MutableStateFlow<String> = MutableStateFlow("-1")
    override val selectionViewId: StateFlow<String> = selectionViewIdMutableFlow.asStateFlow()

    /**
     * Scroll listeners of nested horizontal lists, keyed by string. A swipe refresh empties the
     * map.
     */
    override val inlineRecyclerScrollListeners: MutableMap<String, RecyclerView.OnScrollListener> = LinkedHashMap()

    private val cellStyleProvider: CellStyleProvider by inject()

    /**
     * True between onResume and onPause. The subscription observer uses it to defer refreshes
     * until the view is back.
     */
    var isViewResumed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val configDependentViewTypes: Set<Int> = setOf(0, 0, 0, 0)

    private val isHeader = params.isHeaderPart

    /**
     * A header part uses the parent's header loader for the tab; other parts use the normal
     * loader. The field is reassigned when a subscription selection swaps loaders, and each swap
     * is followed by observeOnTabLoader.
     */
    var tabLoader: ITabLoader? =
        if (params.isHeaderPart) parentPresenter?.getHeaderTabLoader(params.tab)
        else parentPresenter?.getTabLoader(params.tab)

    /**
     * The collectors start before anything is queued. The first page is queued only with a loader,
     * without lazyInitialize, and outside the subscription cases matched by
     * exceptInitialAsyncLoading.
     */
    init {
        observeOnTabLoader()
        observeOnPresenterUpdater()
        observeOnPresenterUpdaterTriggers()

        // The loader is captured now, so the launched check sees the loader from construction
        // time.
        val initialTabLoader = tabLoader
        presenterScope.launch {
            if (initialTabLoader != null && !lazyInitialize && !exceptInitialAsyncLoading()) {
                presenterUpdater.post(LoadFeedFirstItemsEvent)
            }
        }

        if (tabLoader is NotificationTabLoader) {
            // Mended decompiler gap: the notifications page logs the "turn pushes on" banner's showing (the logger sends it only when pushes are off).
            pushAnalyticsLogger.onNotificationScreenShowedPushDisabledBanner("show", "notifications", areNotificationsEnabled(context))
        }
    }

    /**
     * True only for the own-playlists loader when its first source URL is null or empty.
     */
    private fun areAllPlaylistsInOwnTabEmpty(url: String?): Boolean {
        return url.isNullOrEmpty() && tabLoader is OwnPlaylistsTabLoader
    }

    /**
     * Only the first loader is kept. Repeated selections therefore always restore the unfiltered
     * loader, not an earlier filtered one. releaseState still runs on every call.
     */
    private fun cacheTabLoader(tabLoader: ITabLoader?) {
        (tabLoader as? TabLoader)?.releaseState()
        if (cachedTabLoader == null) {
            cachedTabLoader = tabLoader
        }
    }

    /**
     * Position sent with a click. With no tracker the position is index + 1, so index 4 gives 5,
     * and a null index gives -1. With a tracker, its trackable index is used, and the same
     * fallbacks apply when that index is null.
     */
    private suspend fun calculateTrackablePosition(originalIndex: Int?): Int {
        val listener = analyticsScrollListener ?: return originalIndex?.plus(1) ?: -1

        val trackablePosition = listener.listTracker.getTrackableIndex(originalIndex)

        return trackablePosition
            ?: originalIndex?.plus(1)
            ?: -1
    }

    /**
     * Mirrors stopMeasureOnFirstLoading but cancels. On search it picks the recommendations metric
     * or the plain search metric by the first source; on subscriptions it cancels the
     * subscriptions metric.
     */
    private fun cancelMeasureOnError() {
        if (params.tab.type == FeedTabType.SEARCH) {
            if (
                tabLoader?.sources?.firstOrNull()?.isSearchRecommendationSource == true
            ) {
                performanceManager.cancelMeasure(SearchRecommendationsMetric)
            } else {
                performanceManager.cancelMeasure(SearchMetric)
            }
        } else if (params.tab.type == FeedTabType.SUBSCRIPTIONS) {
            performanceManager.cancelMeasure(SubscriptionsMetric)
        }
    }

    /**
     * Groups the items by unique id on a background dispatcher. Every id seen more than once is
     * reported; for ids [a, b, a, c] only [a] is sent to sendWrongUniqueId.
     */
    private fun checkWrongUniqueId(data: List<FeedItem>) {
        presenterScope.launch(Dispatchers.Default) {
            val duplicates = data
                .groupBy { it.uniqueId() }
                .filter { it.value.size > 1 }
                .keys
                .toList()
            if (duplicates.isNotEmpty()) {
                sendWrongUniqueId(duplicates)
            }
        }
    }

    /**
     * Only the root main tab owns ad banners here. Each stored banner is destroyed before the map
     * is emptied, so no banner view outlives the store.
     */
    private fun clearAdsStateStore() {
        if (!isRootMainTab()) return

        with((adsBannerStateStore as AdsBannerStateStoreImpl).banners) {
            values.forEach { it.destroy() }
            clear()
        }
    }

    private fun clearAnalyticsScrollListener() {
        analyticsScrollListener?.release()
        analyticsScrollListener = null
    }

    /**
     * Builds a subscription loader narrowed to the clicked card. Its sources are the current
     * loader's subscription-cards source followed by what SelectedSubscriptionSourcesBuilder
     * derives from the video id, author id and channel type suffix. It returns null if the item is
     * not a DefaultFeedItem, the content has no channel type, the current loader is not a
     * subscription loader, or that loader has no cards source.
     */
    private fun createSelectedSubscriptionTabLoader(item: FeedItem): DefaultWithSubscriptionTabLoader? {
        if (item is DefaultFeedItem) {
            val content = item.resource.`object`?.content ?: ""
            val videoId = item.resource.id?.toInt()
            val authorId = item.resource.getAuthorId()
            val channelKey = ChannelType.getChannelType(content)?.suffix

            if (channelKey != null) {
                (tabLoader as? DefaultWithSubscriptionTabLoader)?.let { loader ->
                    val source = loader.subscriptionCardsSourceLoader?.rtFeedSource ?: return null

                    val sources = listOf(source) + SelectedSubscriptionSourcesBuilder(
                        videoId,
                        authorId,
                        channelKey,
                        loader
                    ).build()

                    return DefaultWithSubscriptionTabLoader(
                        sources,
                        rootPresenter.networkClient,
                        authorizationManager,
                        renritecHostProvider
                    )
                }
            }
        }

        return null
    }

    /**
     * && binds tighter than ||. The result is true for the parent slug "/subscriptions", or for a
     * SUBSCRIPTIONS tab served by the subscription-authors loader.
     */
    private fun exceptInitialAsyncLoading(): Boolean {
        return getParentScreenSlug() == SUBSCRIPTION_TAB_SLUG
                || params.tab.type == FeedTabType.SUBSCRIPTIONS
                && tabLoader is SubscriptionsAuthorsTabLoader
    }

    /**
     * Checks run in order, so a channel parent gives "channel" before any tab kind is looked at.
     * Catalog, profile and main tabs use their slug or a fixed fallback name, and anything else
     * gives an empty string.
     */
    private fun getAESource(): String {
        return when {
            (parentPresenter as? TabsFragmentPresenter)?.getChannelType() != null -> "channel"
            params.tab.isCatalogTab() -> params.tab.slug ?: "catalog"
            params.tab.isProfileTab() -> params.tab.slug ?: "profile"
            params.tab.isMainTab() -> params.tab.slug ?: "main"
            else -> ""
        }
    }

    private fun getAnalyticsListPositionsProvider(): AnalyticsListPositionsProvider? = analyticsScrollListener

    /**
     * Only channel and user-channel parents yield an id, parsed from the parent's link URL. Any
     * other parent or channel type gives null.
     */
    private fun getChannelId(): String? {
        return (parentPresenter as? TabsFragmentPresenter)?.params?.let {
            when ((parentPresenter as? TabsFragmentPresenter)?.getChannelType()) {
                ChannelType.CHANNEL -> {
                    parseChannelId(it.link.url, renritecHostProvider)
                }

                ChannelType.USER_CHANNEL -> {
                    parseChannelId(it.link.url, renritecHostProvider)
                }

                else -> {
                    null
                }
            }
        }
    }

    private fun getPinnedPlaylistPosition(feedSource: RtFeedSource): Int? {
        return feedSource.extraParams?.pinnedPlaylistPosition
    }

    private fun getTabLoaderUrl(): String? {
        return tabLoader?.sources?.firstOrNull()?.url
    }

    /**
     * Works only for loaders that are FeedSourceLoader. A non-HTTP error state gives a null code,
     * and null is not in 400..599, so it is ignored. This method only sets the failure flag and
     * never clears it.
     */
    private fun ITabLoader.handlePaginationFailure() {
        if (this is FeedSourceLoader) {
            val httpCode = (loadState as? HttpErrorLoadState)?.httpCode
            if (httpCode in 400..599) {
                // Пагинация не удалась из-за HTTP-ошибки
                viewState.setPaginationFailed(true)
            }
        }
    }

    /**
     * Any slug other than the empty string, including the null slug of a null info, sends the
     * click to the parent. Before that it is tagged with analytics source, screen source and tab
     * title. An empty slug is a chip selection on the subscriptions feed, which either swaps in a
     * filtered loader or restores the cached one.
     */
    private fun handleResourceClick(info: ResourceClickInfo?) {
        val slug = info?.slug

        if (slug != "" && info?.slug != "") {
            info?.source = getAESource()
            info?.sourceFrom = getSourceFrom()
            info?.sourceTitle = params.tab.title

            parentPresenter?.onResourceClick(info)
        } else {
            if (tabLoader is DefaultWithSubscriptionTabLoader) {
                // A real selection starts the subscriptions metric and keeps the original loader.
                // It then replaces the loader if a narrowed one can be built, and reloads the
                // result.
                if (selectionViewId.value != "-1") {
                    performanceManager.startNewMeasure(SubscriptionsMetric)
                    cacheTabLoader(tabLoader)
                    // If no narrowed loader can be built, tabLoader stays the same and the load on
                    // the next step reloads the current feed.
                    val subscriptionTabLoaderVariation = createSelectedSubscriptionTabLoader(item = info!!.feedItem)
                    subscriptionTabLoaderVariation?.let { subscriptionTabLoader ->
                        tabLoader = subscriptionTabLoader
                        observeOnTabLoader()
                    }
                    tabLoader?.load(InitialLoadRequest, false)
                } else {
                    // With nothing selected, the loader cached at the first selection comes back
                    // and is observed again. No reload is requested here.
                    cachedTabLoader?.let {
                        tabLoader = it
                        observeOnTabLoader()
                    }
                }
            }
        }
    }

    /**
     * Player metrics start only for resource items whose cell style is neither UNDEFINED nor the
     * standard feed style. They start before the null check on info.
     */
    private fun handleResourceClickAnalytics(info: ResourceClickInfo?) {
        val feedItem = info?.feedItem
        val cellStyle = feedItem?.cellStyle
        val hasPresenters = presenters.values.isNotEmpty()

        if (feedItem is DefaultFeedItem) {
            val provider = cellStyleProvider
            if (cellStyle !in setOf<CellStyle?>(CellStyle.UNDEFINED, provider.videoFeed(), CellStyle.UNDEFINED)) {
                val attributes = mapOf("video_id" to feedItem.resource.getSuitableVideoId().toString())
                performanceManager.startNewMeasure(PlayerOpenMetric, attributes)
                performanceManager.startNewMeasure(PlayerStartMetric, attributes)
                traceStartAsyncSection(TraceSection.PLAYER_MAIN_LOADING.sectionName)
            }
        }

        info ?: return

        // The cell styles of the items up to and including the clicked one are stored under the
        // last source URL. With index 2 in 10 items, 3 names are stored. With index 12 in 10
        // items, the position is capped at 10.
        if (items.isNotEmpty() && info.index != null && hasPresenters) {
            val targetPosition = info.index?.let { (it + 1).coerceAtMost(items.size) } ?: 0
            val targetPositionStore = analyticsListTargetPositionStore
            val url = tabLoader?.sources?.lastOrNull()?.url
            val itemNames = items.subList(0, targetPosition).map { it.cellStyle.name }
            targetPositionStore.updateCurrentListOfCellStylesIfNeeded(url!!, itemNames)
        }

        val clickCellStyleProvider = get<CellStyleProvider>()
        // UNDEFINED counts as both inline and none.
        val isShortsCell = cellStyle == clickCellStyleProvider.shortsFeed()
        val isInlineCell = cellStyle == clickCellStyleProvider.videoFeedInline()
                || cellStyle == CellStyle.UNDEFINED
                || cellStyle == clickCellStyleProvider.promoInline()
        val isNoneCell = cellStyle == CellStyle.UNDEFINED

        // The trackable position can suspend, so it and the click tracking run off the main
        // thread.
        presenterScope.launch(Dispatchers.Default) {
            val trackablePosition = calculateTrackablePosition(info.index)
            analyticsClickTracker.trackClick(info, trackablePosition, isShortsCell, isInlineCell, isNoneCell)
        }
    }

    /**
     * Channel and user channel both count; the type comes from a TabsFragmentPresenter parent, and
     * other parents give false.
     */
    private fun isChannel(): Boolean {
        val channelType = (parentPresenter as? TabsFragmentPresenter)?.getChannelType()
        return channelType == ChannelType.CHANNEL || channelType == ChannelType.USER_CHANNEL
    }

    private fun isChannelShortsTab(): Boolean {
        return (getSourceFrom() as? ChannelScreenSource)?.tab == ChannelTab.SHORTS
    }

    private fun isChannelVideoTab(): Boolean {
        return (getSourceFrom() as? ChannelScreenSource)?.tab == ChannelTab.VIDEOS
    }

    /**
     * Matches on the URL alone. Unlike the favourite and user playlist checks next to it, it does
     * not look at the load state.
     */
    private fun isCustomPlaylistEmpty(url: String?): Boolean {
        return url?.contains("/playlist/custom/") == true
    }

    private fun isFavoritePlaylistsEmpty(url: String?): Boolean {
        return url?.contains("metainfo/playlist/favorite") == true &&
                (tabLoader as? FeedSourceLoader)?.loadState == EmptyLoadState
    }

    private fun isFavoritesTab(): Boolean {
        return isUrlCategory(getTabLoaderUrl(), "/playlist/future/")
    }

    /**
     * The loader type is checked first. Other loaders still match if the first source URL contains
     * the liked-videos path.
     */
    private fun isLikedVideosTab(): Boolean {
        return tabLoader is DefaultWithLikedVideosTabLoader
                || getTabLoaderUrl()?.contains(LIKED_VIDEOS_TAB_CATEGORY_URL) == true
    }

    private fun isMyVideosTab() =
        (tabLoader is MyUploadsTabLoader) ||
                isUrlCategory(getTabLoaderUrl(), MY_VIDEOS_URL)

    private fun isNotifications() = tabLoader is NotificationTabLoader

    /**
     * True only when the loader has exactly one source and that source's URL contains the fixed
     * digit string.
     */
    private fun isRecommendationFeed() = tabLoader?.sources?.takeIf {
        it.size == DEFAULT_NUMBER_TABS
    }?.firstOrNull { it.url?.contains("5989") == true } != null

    private fun isRootMainTab(): Boolean {
        return params.tab.isMainTab()
    }

    /**
     * Both values get a trailing slash before the suffix test. So ".../playlist/future" matches
     * "/playlist/future/", while ".../playlist/future/12" does not. A null URL becomes "/".
     */
    private fun isUrlCategory(url: String?, category: String): Boolean {
        val urlValue = url ?: ""
        val urlString = if (!urlValue.endsWith("/")) "$urlValue/" else urlValue
        return urlString.endsWith(if (!category.endsWith("/")) "$category/" else category)
    }

    private fun isUserPlaylistsEmpty(url: String?): Boolean {
        return url?.contains("/playlist/user/") == true &&
                (tabLoader as? FeedSourceLoader)?.loadState == EmptyLoadState
    }

    private fun isWatchHistory(url: String? = getTabLoaderUrl()) =
        (tabLoader is DefaultWithWatchHistoryTabLoader) || (url?.contains(HISTORY_TAB_CATEGORY_URL) == true)

    /**
     * One collector maps each queued event to a loader call. Any event without its own branch,
     * such as LoadFeedFirstItemsEvent, becomes an initial load that may use the cache.
     * UpdateFeedItemsEvent only redraws from the loader's current items.
     */
    private fun observeOnPresenterUpdater() {
        presenterUpdater.events().onEach { event ->
            when (event) {
                is RefreshFeedEvent -> tabLoader?.load(InitialLoadRequest, event.skipCache)
                is LoadFeedMoreItemsEvent -> tabLoader?.loadNextPage()
                is UpdateFeedItemsEvent -> setDataFromLoader()
                else -> tabLoader?.load(InitialLoadRequest, false)
            }
        }.launchIn(scope = presenterScope)
    }

    /**
     * favoritesTab and invalidateLoaderTrigger are computed once from the loader held at
     * construction. A later loader swap does not change which triggers are active.
     */
    private fun observeOnPresenterUpdaterTriggers() {
        val favoritesTab = isFavoritesTab()
        val currentTabLoader = tabLoader
        val invalidateLoaderTrigger =
            favoritesTab
                    || currentTabLoader is DefaultWithSubscriptionTabLoader
                    || currentTabLoader is NotificationTabLoader
                    || currentTabLoader is PromoTabLoader

        optionalRefresher?.let { refresher ->
            refresher.postUpdateEvents(presenterUpdater) { LoadFeedFirstItemsEvent }
                .launchIn(scope = presenterScope)
        }

        favouritesManager.playlistAddRemoveEvent.filter { favoritesTab }
            .postUpdateEvents(presenterUpdater) { RefreshFeedEvent(true) }
            .launchIn(scope = presenterScope)

        // These events never reload directly. They only set a flag for onResume or onFragmentEvent
        // when the feed is a subscription feed and the view is not resumed.
        subscriptionsManager.observeOnSubscriptionEvent()
            .onEach {
                if (tabLoader is DefaultWithSubscriptionTabLoader && !isViewResumed.value) {
                    needUpdateSubscriptions = true
                }
            }
            .launchIn(scope = presenterScope)

        // A change of current user reloads favourites, subscription, notification and promo feeds,
        // whose content depends on the account.
        authorizationManager.currentUser.filter { invalidateLoaderTrigger }
            .postUpdateEvents(presenterUpdater) { LoadFeedFirstItemsEvent }
            .launchIn(scope = presenterScope)

        // Mended (a decompiler's gap): a playlist added to or removed from the favourites refreshes the favourites tab,
        // as the favourites manager's playlist events above do.
        favoritePlaylistsManager.observeAddOrRemovePlaylistEvent().filter { favoritesTab }
            .postUpdateEvents(presenterUpdater) { RefreshFeedEvent(true) }
            .launchIn(scope = presenterScope)
    }

    /**
     * Returns early with no loader, which leaves any existing collection running. Otherwise each
     * state emission first flags an HTTP pagination failure and then redraws from the loader's
     * items.
     */
    private fun observeOnTabLoader() {
        val currentTabLoader = tabLoader ?: return
        unObserveOnTabLoader()

        presenterTabLoaderSubscriberJob = currentTabLoader.state.onEach {
            currentTabLoader.handlePaginationFailure()
            setDataFromLoader()
        }.launchIn(scope = presenterScope)
    }

    private fun onHistoryDeletionEvent(state: HistoryDeletionEvent) {}

    /**
     * Removes the first history or default item whose video id matches, drops its cached presenter
     * and redraws from the edited list. If nothing matches, a refresh that skips the cache is
     * queued instead.
     */
    private fun removeHistoryVideoItem(videoId: String?, items: MutableList<FeedItem>) {
        val foundItem = items.find {
            (it is WatchHistoryFeedItem && it.resource.video?.id == videoId) ||
                    (it is DefaultFeedItem && it.resource.video?.id == videoId)
        }

        if (foundItem != null) {
            items.remove(foundItem)
            presenters.remove(foundItem.uniqueId())
            setDataFromLoader(data = items)
        } else {
            presenterUpdater.post(RefreshFeedEvent(true))
        }
    }

    /**
     * Standalone screens report the unknown source. Others build the source from this presenter,
     * the tab, the current loader and the parent's channel type.
     */
    private fun resolveSourceFrom(): ScreenSource {
        return when {
            params.isStandalone -> DefaultScreenSource()
            else -> resolveScreenSource(
                this,
                params.tab,
                tabLoader,
                (parentPresenter as? TabsFragmentPresenter)?.getChannelType()
            )
        }
    }

    /**
     * Duplicates are logged as a non-fatal exception that names the screen slug, so the feed keeps
     * showing.
     */
    private fun sendWrongUniqueId(duplicates: List<String?>) {
        val error = DuplicateFeedItemIdException(
            screen = getParentScreenSlug(),
            duplicates = duplicates
        )

        CrashlyticsLogger.logException(error)
    }

    /**
     * Runs on the main dispatcher. Forced items come first, then either the given data or the
     * loader's items: forced [header] with loaded [v1, v2] gives [header, v1, v2].
     * handleInlineItemsChange drops the cached presenters before the view gets the list. Empty
     * results go to the placeholder logic, and the first non-empty result starts the render
     * metric.
     */
    private fun setDataFromLoader(
        handleInlineItemsChange: Boolean = false,
        calledFromInit: Boolean = false,
        data: List<FeedItem>? = null
    ) {
        presenterScope.launch {
            val loadedItems = data ?: tabLoader?.items.orEmpty()
            val newItems = ArrayList<FeedItem>(forcedFirstItems)
            newItems.addAll(loadedItems)
            checkWrongUniqueId(newItems)
            items = newItems
            if (handleInlineItemsChange) {
                presenters.clear()
            }
            viewState.setData(newItems, handleInlineItemsChange)
            if (newItems.isEmpty()) {
                setEmptyStateUi(calledFromInit)
            } else {
                startShowcaseRenderViewHolders()
            }
            stopMeasureOnFirstLoading()
            stopMeasure(haveItems = newItems.isNotEmpty(), suffix = "")
        }
    }

    /**
     * Header parts never set a placeholder. Outside init, EMPTY is shown only once the loader has
     * stopped working, so an empty list in the middle of a load is not shown as empty.
     */
    private suspend fun setEmptyStateUi(calledFromInit: Boolean) {
        if (!isHeader) updatePlaceholders()
        if (calledFromInit) {
            withContext(Dispatchers.Main) {
                viewState.switchTo(FeedContentState.LOADING)
            }
        } else {
            val currentTabLoader = tabLoader
            if (currentTabLoader != null && !currentTabLoader.isWorking) {
                withContext(Dispatchers.Main) {
                    viewState.switchTo(FeedContentState.EMPTY)
                }
            }
        }
    }

    /**
     * Starts the render metric only on the first call, and only when a source URL exists to tag it
     * with. Later calls return at once.
     */
    private fun startShowcaseRenderViewHolders() {
        if (!isFirstSendRenderViewHolders) {
            return
        }
        isFirstSendRenderViewHolders = false
        val url = getTabLoaderUrl()
        if (url != null) {
            val attributes = mapOf("url_screen" to url)
            performanceManager.startNewMeasure(ShowcaseRenderViewHoldersMetric, attributes)
        }
    }

    /**
     * Nothing happens for empty results. The favourites tab stops its load metric and cancels its
     * render metric. The root main tab tags the composite metric with the suffix before finishing
     * it, then stops its showcase metrics.
     */
    private fun stopMeasure(haveItems: Boolean, suffix: String) {
        if (haveItems) {
            if (isFavoritesTab()) {
                performanceManager.stopMeasure(FavoritesMetric)
                performanceManager.cancelMeasure(FavoritesRenderMetric)
            }

            if (isRootMainTab()) {
                compositeMetricsManager.putAttribute(SuffixAttribute(suffix))
                compositeMetricsManager.finishMetric(MainShowcaseCompositeMetric())
                performanceManager.stopMeasure(PerformanceTraceKey.Showcase.ShowcaseLoading.MainShowcaseLoadingMobile)
                performanceManager.stopMeasure(MainShowcaseMetric)
                performanceManager.stopMeasure(MainShowcaseContentMetric)
            }
        }
    }

    /**
     * Stops the metric that handleResourceClick or the search screen started. Search picks
     * recommendations or plain search by the first source's flag, and subscriptions stops its own
     * metric.
     */
    private fun stopMeasureOnFirstLoading() {
        if (params.tab.type == FeedTabType.SEARCH) {
            if (
                tabLoader?.sources?.firstOrNull()?.isSearchRecommendationSource == true
            ) {
                performanceManager.stopMeasure(SearchRecommendationsMetric)
            } else {
                performanceManager.stopMeasure(SearchMetric)
            }
        } else if (params.tab.type == FeedTabType.SUBSCRIPTIONS) {
            performanceManager.stopMeasure(SubscriptionsMetric)
        }
    }

    /**
     * Called on each holder attach, but only the first call stops the metric.
     */
    private fun stopShowcaseRenderViewHolders() {
        if (!isSendRenderViewHolders) {
            isSendRenderViewHolders = true
            performanceManager.stopMeasure(ShowcaseRenderViewHoldersMetric)
        }
    }

    private fun unObserveOnTabLoader() {
        presenterTabLoaderSubscriberJob?.cancel()
    }

    private fun updateMoreOptionsVisibility(isVisible: Boolean) {
        (parentPresenter as? TabsFragmentPresenter)?.setMoreOptionVisibility(isVisible)
    }

    /**
     * The first branch that matches decides the placeholder, so order matters. The notifications
     * URL is checked before the loader-type checks. The "/playlist/favorites/" URL is checked
     * before the "/playlist/future/" favourites tab. The fallback is the generic error stub.
     */
    private fun updatePlaceholders() {
        val emptyIcon = R.drawable.ic_placeholder_bird
        val playButtonText = R.string.placeholder_watch_video
        val placeholderEmptyIcon = R.drawable.ic_placeholder_empty
        val tabLoaderUrl = getTabLoaderUrl()
        val promoFeed = tabLoaderUrl?.contains("/feeds/promogroup") == true
        val viewState = viewState
        when {
            isUrlCategory(tabLoaderUrl, "/v2/notifications/") -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.notifications_empty_stub_title,
                        descriptionRes = R.string.notifications_empty_stub_description,
                        iconRes = R.drawable.ic_placeholder_notifications
                    )
                )
            }

            isMyVideosTab() -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.you_do_not_have_any_videos_yet,
                        descriptionRes = R.string.record_add_and_share_your_video,
                        iconRes = R.drawable.ic_placeholder_my_video,
                        actionButtonTextRes = R.string.ic_placeholder_my_video_button_text,
                        actionButtonVisible = rootPresenter.isPhotoPickerEnabled,
                        pleaseWaitVisible = rootPresenter.isPhotoPickerEnabled,
                        listener = {
                            openUploadVideoScreenDelegate.open()
                            stubAnalytic.track(StubScreen.OWN_VIDEOS, StubAction.CLICK)
                        }
                    )
                )
                stubAnalytic.track(StubScreen.OWN_VIDEOS, StubAction.SHOW)
            }

            isUrlCategory(tabLoaderUrl, "/playlist/favorites/") -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.no_favorites,
                        descriptionRes = R.string.do_not_lose_your_favorite
                    )
                )
            }

            isWatchHistory(tabLoaderUrl) -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.watch_history_stub_title,
                        descriptionRes = R.string.you_did_not_watch_anything,
                        iconRes = emptyIcon,
                        actionButtonTextRes = playButtonText,
                        listener = {
                            rootPresenter.resetScreens()
                            stubAnalytic.track(StubScreen.HISTORY, StubAction.CLICK)
                            analyticsManager.trackEvent(ScreenButtonClickEvent(getParentScreenSlug()))
                        }
                    )
                )
                stubAnalytic.track(StubScreen.HISTORY, StubAction.SHOW)
            }

            isFavoritesTab() -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.no_pending_video,
                        descriptionRes = R.string.later_videos_msg,
                        iconRes = R.drawable.ic_placeholder_saved_videos,
                        actionButtonTextRes = playButtonText,
                        listener = {
                            rootPresenter.resetScreens()
                            stubAnalytic.track(StubScreen.WATCH_LATER, StubAction.CLICK)
                        }
                    )
                )
                stubAnalytic.track(StubScreen.WATCH_LATER, StubAction.SHOW)
            }

            promoFeed -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.placeholder_no_purchases_title,
                        descriptionRes = R.string.placeholder_no_purchases_subtitle,
                        iconRes = R.drawable.ic_placeholder_no_purchases
                    )
                )
                stubAnalytic.track(StubScreen.PURCHASES, StubAction.SHOW)
            }

            areAllPlaylistsInOwnTabEmpty(tabLoaderUrl) -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.playlist_videos_empty_stub_title,
                        descriptionRes = R.string.playlist_empty_stub_subtitle_profile_for_all_user_playlists,
                        iconRes = placeholderEmptyIcon
                    )
                )
            }

            isCustomPlaylistEmpty(tabLoaderUrl) -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.playlist_videos_empty_title,
                        descriptionRes = R.string.playlist_videos_empty_subtitle,
                        iconRes = placeholderEmptyIcon
                    )
                )
            }

            isFavoritePlaylistsEmpty(tabLoaderUrl) -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.playlist_videos_empty_stub_title,
                        descriptionRes = R.string.playlist_videos_empty_stub_subtitle,
                        iconRes = placeholderEmptyIcon
                    )
                )
            }

            // Compares the owner parsed from the URL with the signed-in user's id. Without a user,
            // the comparison is made against an empty string.
            isUserPlaylistsEmpty(url = tabLoaderUrl) -> {
                val userId = parseChannelId(tabLoaderUrl, renritecHostProvider)

                val profileId = authorizationManager.authorizedUserValue?.userId?.toString()
                val isProfilePlaylist = userId == (profileId ?: "")

                val (title, text) = if (isProfilePlaylist) {
                    R.string.playlist_videos_empty_stub_title to R.string.playlist_empty_stub_subtitle_profile
                } else {
                    R.string.playlist_empty_stub_title to R.string.playlist_empty_stub_subtitle
                }

                // Someone else's empty playlist gets a button that switches the parent to its
                // video tab. The user's own empty playlist shows only text and an icon.
                if (!isProfilePlaylist) {
                    viewState.setEmptyView(
                        EmptyViewState(
                            titleRes = title,
                            descriptionRes = text,
                            iconRes = placeholderEmptyIcon,
                            actionButtonTextRes = playButtonText,
                            pleaseWaitVisible = true,
                            listener = { onStubPlaylistButtonClicked() }
                        )
                    )
                    return
                }
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = title,
                        descriptionRes = text,
                        iconRes = placeholderEmptyIcon
                    )
                )
            }

            isChannelVideoTab() -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.channel_empty_videos_stub_title,
                        iconRes = R.drawable.ic_empty_channel_videos,
                        actionButtonTextRes = R.string.channel_empty_videos_stub_to_main,
                        listener = { (parentPresenter as? TabsFragmentPresenter)?.openChannelMainTab() }
                    )
                )
            }

            isChannelShortsTab() -> {
                // The implementation is cast to read hasVideos. With videos on the channel, the
                // shorts stub offers a button to the videos tab; without them it shows only text.
                val videosAvailable = (channelVideoTabProvider as ChannelVideoTabProviderImpl).hasVideos
                viewState.setEmptyView(
                    if (videosAvailable) {
                        EmptyViewState(
                            titleRes = R.string.channel_empty_shorts_stub_title,
                            descriptionRes = R.string.channel_empty_shorts_with_videos_stub_subtitle,
                            iconRes = placeholderEmptyIcon,
                            actionButtonTextRes = R.string.channel_empty_shorts_button_title,
                            listener = { (parentPresenter as? TabsFragmentPresenter)?.openChannelVideoTab() }
                        )
                    } else {
                        EmptyViewState(
                            titleRes = R.string.channel_empty_shorts_stub_title,
                            descriptionRes = R.string.channel_empty_shorts_stub_subtitle,
                            iconRes = placeholderEmptyIcon
                        )
                    }
                )
            }

            isLikedVideosTab() -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.liked_videos_stub_title,
                        descriptionRes = R.string.liked_videos_stub_subtitle,
                        iconRes = emptyIcon,
                        actionButtonTextRes = R.string.liked_videos_stub_button_title,
                        listener = { rootPresenter.resetScreens() }
                    )
                )
            }

            else -> {
                viewState.setEmptyView(
                    EmptyViewState(
                        titleRes = R.string.something_wrong,
                        descriptionRes = R.string.something_wrong_description,
                        iconRes = placeholderEmptyIcon
                    )
                )
            }
        }
    }

    private fun updatePositionSchedule() {}

    /**
     * Removes the tracker from the recycler and drops it, removes the forced header and redraws. A
     * new tracker needs setupAnalyticsScrollListener again.
     */
    fun closePushDisabledLayout() {
        viewState.detachAnalyticsScrollListener()
        clearAnalyticsScrollListener()
        forcedFirstItems.clear()
        setDataFromLoader()
    }

    /**
     * Falls back to the unknown screen name when the current screen has none.
     */
    override val analyticsScreenName: String
        get() = analyticsScreenTracker.currentScreen.screenName ?: AnalyticsScreen.Unknown.screenName

    fun getAnalyticsScrollListener(): RecyclerView.OnScrollListener? = analyticsScrollListener

    /**
     * The view puts the tracker back on the recycler it was set up for (once: a tracker already
     * on it is taken off first) or takes it off; the tracker itself stays until it is cleared.
     */
    fun attachAnalyticsScrollListener() {
        val listener = analyticsScrollListener ?: return
        rv?.removeOnScrollListener(listener)
        rv?.addOnScrollListener(listener)
    }

    /**
     * Only unhooks the tracker from the recycler. Unlike clearAnalyticsScrollListener, it keeps
     * the tracker for a later attach.
     */
    fun detachAnalyticsScrollListener() {
        analyticsScrollListener?.let { rv?.removeOnScrollListener(it) }
    }

    /**
     * The parent tabs screen shows its more-options button only while the list is shown.
     */
    fun onStateChanged(state: FeedContentState) {
        updateMoreOptionsVisibility(state == FeedContentState.LIST)
    }

    /**
     * A parent showing at most one tab reports its main slug. Otherwise the tab's slug is used,
     * falling back to the parent's screen slug. The main tab of a main-root parent overrides both
     * with mainSlugForSend. A parent that is not a TabsFragmentPresenter gets the tab slug, which
     * may be null.
     */
    override fun getParentScreenSlug(): String? {
        val tabPresenter = parentPresenter as? TabsFragmentPresenter

        val singleTabLoaded = tabPresenter?.getLoadedTabs()?.let { it.size <= DEFAULT_NUMBER_TABS } == true
        val screenMainSlug = if (singleTabLoaded) {
            tabPresenter?.getScreenMainSlug()
        } else {
            params.tab.slug
                ?: (parentPresenter as? TabsFragmentPresenter)?.getScreenSlug()
        }
        return if ((parentPresenter as? TabsFragmentPresenter)?.isMainRootTab() == true && isRootMainTab()) {
            params.tab.mainSlugForSend
        } else {
            screenMainSlug
        }
    }

    /**
     * The recommendation check comes first, so a recommendation source on the main tab still
     * reports as recommendations.
     */
    fun getScrollSource(): ScrollSource =
        when {
            isRecommendationFeed() -> RecommendationsScrollSource
            isRootMainTab() -> MainTabScrollSource(params.tab.title)
            params.tab.type == FeedTabType.SEARCH -> SearchScrollSource(params.tab.title)
            else -> CategoryScrollSource(params.tab.slug, params.tab.title)
        }

    fun getSearchQuery(): String? = params.searchQuery

    override fun getSourceFrom(): ScreenSource {
        return resolveSourceFrom()
    }

    /**
     * The parent's name wins. Only without a parent, or with a null name from it, is the analytics
     * source of this tab used.
     */
    override fun getSourceName(): String {
        return parentPresenter?.getSourceName() ?: getAESource()
    }

    /**
     * No change animations when any ad banner is in the list, or on the "/playlist/future/" tab.
     */
    fun hasAnimationForListChanges(): Boolean {
        if (items.any { it is BannerFeedItem }) {
            return false
        }
        return !isUrlCategory(getTabLoaderUrl(), "/playlist/future/")
    }

    /**
     * Runs on the main dispatcher and queues a first load only while nothing has been shown.
     */
    fun loadFirstItemsIfNotLoaded() {
        presenterScope.launch {
            if (items.isEmpty()) {
                presenterUpdater.post(LoadFeedFirstItemsEvent)
            }
        }
    }

    override fun lockScrollingContainer() {
        viewState.lockScrolling()
    }

    override fun onAttachHolderView() {
        stopShowcaseRenderViewHolders()
    }

    override fun onAuthorClicked(channelId: String?) {
        val sourceFrom = resolveSourceFrom()
    }

    /**
     * Ad banners of the main tab are destroyed so they are built again for the new configuration.
     * Search calls load directly instead of going through the event queue.
     */
    fun onConfigurationChanged() {
        clearAdsStateStore()
        if (params.tab.type == FeedTabType.SEARCH) {
            val currentTabLoader = tabLoader
            if (currentTabLoader != null) {
                presenterScope.launch {
                    currentTabLoader.load(InitialLoadRequest, false)
                }
            }
        }
    }

    /**
     * The loader and tracker are released before the scope is cancelled. Cancelling the scope ends
     * every collector started in init and observeOnTabLoader.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabLoader?.release()
        clearAnalyticsScrollListener()
        rv = null
        presenterScope.cancel()
        clearAdsStateStore()
    }

    /**
     * && binds tighter than ||, so the flag is set for watch history, or for the uploads feed
     * while editing. postUnique keeps repeated end-of-list calls from queueing the same event
     * twice.
     */
    fun onLoadMore() {
        val withoutCache = isWatchHistory() || isEditVideo && tabLoader is MyUploadsTabLoader
        presenterUpdater.postUnique(LoadFeedMoreItemsEvent(withoutCache))
    }

    fun onPause() {
        isViewResumed.value = false
    }

    /**
     * Written from the feed fragment's call: a new view gets the items already loaded at once.
     */
    fun onViewCreated() {
        if (items.isNotEmpty()) {
            setDataFromLoader()
        }
    }

    /**
     * Written from the feed fragment's call: the parent's fragment event (0 = shown again). A
     * subscription change seen while hidden refreshes without cache, as onResume does.
     */
    fun onFragmentEvent(event: Int) {
        if (event == 0 && needUpdateSubscriptions) {
            needUpdateSubscriptions = false
            refreshData(true)
        }
    }

    /**
     * The click's playlist (what the player plays next) holds the items after the clicked one in its
     * section. For a section [a, b, c, d], clicking b gives [c, d]; clicking d leaves the playlist
     * unset. Analytics run before navigation.
     */
    override fun onResourceClick(info: ResourceClickInfo?) {
        val sectionItems = info?.feedItem?.section?.items
        if (info != null && !sectionItems.isNullOrEmpty()) {
            val position = sectionItems.indexOf(info.feedItem)
            if (position != -1 && position + 1 < sectionItems.size) {
                info.playlist = ArrayList(sectionItems.subList(position + 1, sectionItems.size))
            }
        }

        handleResourceClickAnalytics(info = info)
        handleResourceClick(info = info)
    }

    /**
     * The notifications header is updated before any pending subscription refresh. Both run on the
     * main dispatcher after the resumed flag is set.
     */
    fun onResume() {
        isViewResumed.value = true

        presenterScope.launch {
            updateItemsOnNotificationsScreen()
            if (needUpdateSubscriptions) {
                needUpdateSubscriptions = false
                refreshData(true)
            }
        }
    }

    /**
     * The composite showcase metric is cancelled only on the root main tab.
     */
    internal fun onStop() {
        if (isRootMainTab()) {
            compositeMetricsManager.cancelMetric(MainShowcaseCompositeMetric())
        }
    }

    fun onStubPlaylistButtonClicked() {
        (parentPresenter as? TabsFragmentPresenter)?.selectVideoTab()
    }

    /**
     * Inline listeners are dropped because the nested lists are rebuilt. The page load id goes up,
     * so the new load counts as a new page view.
     */
    fun onSwipeRefreshTriggered() {
        inlineRecyclerScrollListeners.clear()
        presenterUpdater.post(LoadFeedFirstItemsEvent)
        pageLoadIdHolder.increment()
    }

    override fun openSearch(query: String) {
        rootPresenter.openSearchWithQuery(query)
    }

    /**
     * A loader with live items gets a 60 s refresh. The uploads feed gets a 30 s refresh only
     * while some upload is still Processing. Any other case schedules nothing. A pending callback
     * is removed first, so only one refresh is ever waiting.
     */
    fun postForUpdate() {
        val currentTabLoader = tabLoader ?: return
        val delay = if (currentTabLoader.hasLiveItems()) {
            LIVES_DELAY_UPDATE_MS
        } else {
            if (currentTabLoader !is MyUploadsTabLoader) return
            val myVideos = currentTabLoader.items.filterIsInstance<MyVideosFeedItem>()
            if (myVideos.isEmpty() || myVideos.none { it.uploadVideoStatusModel.uploadingState == UploadingVideoState.Processing }) return
            MY_VIDEOS_DELAY_UPDATE_MS
        }

        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delay)
    }

    /**
     * A position outside items gives null instead of throwing.
     */
    override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? {
        return items.getOrNull(position)?.let {
            providePresenter(feedItem = it)
        }
    }

    fun refreshData(skipCache: Boolean) {
        presenterUpdater.post(RefreshFeedEvent(skipCache))
    }

    /**
     * Cancels the pending refresh only when the loader has live items. A scheduled uploads refresh
     * stays pending.
     */
    fun removeForUpdate() {
        if (tabLoader?.hasLiveItems() == true) {
            handler.removeCallbacks(runnable)
        }
    }

    override fun removeFromFavoritesClicked(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    ) {
        favouritesEventsHandler
        throw NullPointerException()
    }

    override fun removeFromFavoritesDialog(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    ) {
        favouritesEventsHandler
        throw NullPointerException()
    }

    /**
     * Removes the item in place. The caller must pass a valid position, because removeAt throws
     * otherwise. On the notifications feed, removing the last item switches to its empty stub.
     */
    override fun removePresenter(position: Int) {
        val uniqueId = items.removeAt(position).uniqueId()
        presenters.remove(uniqueId)

        if (items.isEmpty() && isNotifications()) {
            presenterScope.launch {
                setEmptyStateUi(false)
            }
        }
    }

    override fun removedFromFavorites(
        videoId: String?,
        channelId: Int?,
        channelName: String?,
        isPurchasable: Int,
        isLiveStream: Int
    ) {
        favouritesEventsHandler
        throw NullPointerException()
    }

    /**
     * Stores the selection; the subscription click logic then reads it through selectionViewId.
     */
    override fun selectView(id: String) {
        selectionViewIdMutableFlow.value = id
    }

    /**
     * A second call for the same recycler while a tracker exists does nothing. The recycler is
     * recorded even when no provider is given. The tracker follows the last source that is not an
     * inline widget. Any old tracker is released before a new one is attached, and a scroll event
     * is then sent on the recycler.
     */
    fun setupAnalyticsScrollListener(
        provider: AnalyticsListPositionsConfig?,
        ffRecycler: RecyclerView?,
        authorId: String?,
        channelId: String?,
        screenName: String?
    ) {
        if (analyticsScrollListener != null && rv == ffRecycler) {
            return
        }
        rv = ffRecycler

        if (provider == null) {
            return
        }

        val currentTabLoader = tabLoader ?: return
        val feedSource = currentTabLoader.sources.lastOrNull {
            it.inlineWidget != true
        } ?: return

        analyticsScrollListener?.release()
        analyticsScrollListener = if (ffRecycler != null) {
            ffRecycler.attachRenritecAnalyticsListTracker(
                feedSource.url,
                "",
                -1,
                authorId,
                channelId,
                screenName ?: "",
                false,
                analyticsManager,
                provider,
                analyticsListSourceResolver,
                feedSource.id,
                params.searchQuery,
                feedScrollEventsHolder,
                feedSource.contentType?.model
            )
        } else {
            null
        }
        ffRecycler?.dispatchScrollEvent()
    }

    /**
     * Clears the selection and puts back the original loader, if one was cached. Unlike
     * handleResourceClick, it does not reload.
     */
    fun unselectView() {
        selectView(id = "-1")
        cachedTabLoader?.let {
            tabLoader = it
            observeOnTabLoader()
        }
    }

    /**
     * previouslyEmpty is read before anything changes. A redraw is done only if items were already
     * shown, because an empty feed gets the header with its first load.
     */
    suspend fun updateItemsOnNotificationsScreen() {
        val previouslyEmpty = items.isEmpty()
        // Если загрузчик не эквивалентен загрузчику уведомлений
        // или пользователь не авторизован, пропускаем загрузку
        if (tabLoader !is NotificationTabLoader || !authorizationManager.isAuthorized()) return

        // Если уведомления включены, убираем заголовок о подключении пушей
        // и заново выставляем данные
        if (areNotificationsEnabled(context) && forcedFirstItems.firstOrNull() is PushDisabledFeedItem) {
            forcedFirstItems.clear()

            if (!previouslyEmpty) {
                presenters.clear()
                setDataFromLoader(handleInlineItemsChange = true)
            }
            return
        }

        // This point is reached only with notifications off and no header yet. The header is added
        // when the last seen id differs from the last id; both read as 0 when unset.
        if (areNotificationsEnabled(context) || forcedFirstItems.firstOrNull() is PushDisabledFeedItem) return

        // Уведомления выключены и заголовка о подключении пушей нет,
        // поэтому добавляем его, если сохранённые значения различаются
        val notificationLastSeen = commonDataStore.preferences
            .read(CommonDataStore.NOTIFICATIONS_LAST_SEEN_ID_KEY, 0L)
            .toLong()
        val notificationLastId = commonDataStore.preferences
            .read(CommonDataStore.NOTIFICATIONS_LAST_ID_KEY, 0L)
            .toLong()
        if (notificationLastSeen != notificationLastId) {
            forcedFirstItems.add(PushDisabledFeedItem(RtFeedSource()))

            if (previouslyEmpty.not()) {
                presenters.clear()
                setDataFromLoader()
            }
        }
    }

    /**
     * The tracker and recycler are dropped before the view goes, so neither keeps a reference to
     * the old view.
     */
    override fun destroyView(view: FeedView) {
        clearAnalyticsScrollListener()
        rv = null
        super.destroyView(view)
    }

    /**
     * Presenters are cached by uniqueId. An item with a blank or null id gets a new presenter on
     * every call, because it is never stored. A factory returning null yields null. host is set
     * before the presenter is cached or returned.
     */
    override fun providePresenter(feedItem: FeedItem): BaseResourcePresenter<out BaseResourceView>? {
        val uniqueId: String = feedItem.uniqueId().orEmpty()
        val presenter = presenters[uniqueId]

        if (presenter == null) {
            val newPresenter = createPresenterForItem(feedItem) ?: return null
            newPresenter.parentPresenter = this
            if (!uniqueId.isBlank()) {
                presenters[uniqueId] = newPresenter
            }
            return newPresenter
        }

        return presenter
    }

    /**
     * Timing constants are in milliseconds. DEFAULT_NUMBER_TABS is the single-tab or single-source
     * count used by the slug and recommendation checks.
     */
    private companion object {
        const val DEFAULT_NUMBER_TABS = 1
        private const val HISTORY_TAB_CATEGORY_URL = "/video/history/"
        private const val LIKED_VIDEOS_TAB_CATEGORY_URL = "/v2/reactions/videos/liked"
        const val LIVES_DELAY_UPDATE_MS = 60_000L
        private const val MAIN_PAGE_FIRST_LOADING_THRESHOLD_MS = 3_000L
        const val MY_VIDEOS_DELAY_UPDATE_MS = 30_000L
        const val MY_VIDEOS_URL = "/video/person/"
        private const val SUBSCRIPTION_TAB_SLUG = "/subscriptions"
        const val TAG = "FEED_PRESENTER"
    }

    /**
     * Carries the screen slug and the duplicate ids in its message, for the non-fatal log in
     * sendWrongUniqueId.
     */
    class DuplicateFeedItemIdException(
        screen: String?,
        duplicates: List<String?>
    ) : Exception("Обнаружены дубликаты идентификаторов на экране $screen: FeedItems[$duplicates]")
}
