/*
 * Runs the subscriptions screen's two feeds, channels and new videos, and sends each feed's
 * results to the SubscriptionsView. Construction resolves one URL per feed, builds a TvTabsLoader
 * for each, registers a subscription listener and starts both loads. Each loader callback launches
 * a coroutine in the presenter's scope that runs showShowcase. showShowcase records the tabs,
 * builds the feed items on a background dispatcher and hands them to the view on Main. Paging,
 * clicks and the scroll tracker all read the per-feed tabs and URLs stored along the way, so
 * paging does nothing until that feed's first response has been stored. onDestroy unregisters the
 * listener and cancels the scope.
 */
package ru.renritec.app.ui.fragment.subscriptions

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.rutubecore.network.formatUrl
import ru.renritec.rutubecore.network.getAbsoluteUrl
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import errorhandling.AppCoroutineExceptionHandler
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.utils.FeedType
import ru.renritec.app.utils.getFeedType
import ru.renritec.app.model.feeditems.DecoratorFeedItem as HeaderFeedItem
import ru.renritec.app.network.style.CellStyleImpl as FeedItemType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import unnamed.BaseFeedRecyclerView as FeedRecyclerView
import ru.renritec.core.ResourcesProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.app.network.tab.TvTabLoaderResponse
import ru.renritec.app.network.tab.TvTabsLoader
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl as AnalyticsScrollListener
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsTv as SubscriptionsScreen
import ru.renritec.app.model.datasource.StaticDataSource
// The manager the start's graph binds (the type SubscriptionsPresenter_MembersInjector injects).
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.rutubecore.model.tab.Tab as TvTab
import ru.renritec.app.ui.fragment.subscriptions.analytics.SubscriptionsEventTracker

/**
 * Every dependency is resolved lazily through Koin's inject(), but the init block reads several of
 * them, so Koin must be able to supply them when the presenter is constructed.
 */
class SubscriptionsPresenter : MvpPresenter<SubscriptionsView>(), KoinComponent {
    private val endpoint: Endpoint by inject()
    internal val networkClient: NetworkClient by inject()
    private val staticDataSource: StaticDataSource by inject()
    internal val resourcesProvider: ResourcesProvider by inject()
    private val subscriptionsManager: SubscriptionsManager by inject()
    private val analyticsProvider: AnalyticsProvider by inject()
    private val subscriptionsEventTracker: SubscriptionsEventTracker by inject()
    private val renritecHostProvider: RenritecHostProvider by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    private val networkExecutor: RtNetworkExecutor by inject()

    private val analyticsManager: AnalyticsManager by inject()

    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()

    /**
     * Holds only the tracker attached to the recycler last passed to setupAnalyticsScrollListener;
     * it is released and replaced on every call and on destroy.
     */
    private var analyticsScrollListener: AnalyticsScrollListener? = null

    /**
     * Set to the first tab of the latest stored response for each feed; onLoadMore pages through
     * this tab.
     */
    private var currentChannelsTab: TvTab? = null
    private var currentNewVideosTab: TvTab? = null

    /**
     * Stays null until a non-cancelled response for that feed reaches showShowcase, and onLoadMore
     * returns early while it is null.
     */
    private var channelsTabs: List<TvTab>? = null
    private var newVideosTabs: List<TvTab>? = null

    /**
     * Jobs launched from the loader callbacks; the loading checks read them to skip duplicate
     * loads.
     */
    private var channelsLoadJob: Job? = null
    private var newVideosLoadJob: Job? = null

    /**
     * Filled in init; setupAnalyticsScrollListener also uses these URLs as the tracked feed's
     * identity.
     */
    private var channelsUrl: String = ""
    private var newVideosUrl: String = ""

    private val exceptionHandler: CoroutineExceptionHandler = AppCoroutineExceptionHandler()
    /**
     * The SupervisorJob keeps a failure in one feed's coroutine from cancelling the other feed's,
     * and uncaught exceptions go to exceptionHandler.
     */
    private val scope = CoroutineScope(SupervisorJob() + exceptionHandler)

    /**
     * Property initializers run in declaration order before the init block below, so this listener
     * already exists when init registers it.
     */
    private val subscriptionChangeListener = SubscriptionChangeListener(this)

    private var channelsLoader: TvTabsLoader
    private var newVideosLoader: TvTabsLoader

    init {
        // A null result from formatUrl becomes an empty string, so the loader is still built, just
        // with an empty URL.
        channelsUrl = formatUrl(CHANNELS_ENDPOINT, endpoint.getUrl()) ?: ""
        channelsLoader = TvTabsLoader(
            url = channelsUrl,
            networkExecutor = networkExecutor,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider,
            staticDataSource = staticDataSource,
            resourcesProvider = resourcesProvider,
        )
        newVideosUrl = formatUrl(NEW_VIDEOS_ENDPOINT, endpoint.getUrl()) ?: ""
        newVideosLoader = TvTabsLoader(
            url = newVideosUrl,
            networkExecutor = networkExecutor,
            networkClient = networkClient,
            auth = authorizationManager,
            renritecHostProvider = renritecHostProvider,
            staticDataSource = staticDataSource,
            resourcesProvider = resourcesProvider,
        )

        // Registered before any load starts and removed again in onDestroy.
        subscriptionsManager.addSubscriptionsChangeListener(subscriptionChangeListener)

        // Both feeds load at construction and run independently; each result arrives through its
        // own loader callback.
        loadChannels()
        loadNewVideos()
    }

    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
        )
        // The generic screen-show event goes out first, then the screen-specific tracker is
        // notified.
        subscriptionsEventTracker.onScreenShown()
    }

    fun setupAnalyticsScrollListener(feedRecycler: FeedRecyclerView, feedType: SubscriptionsTabType) {
        // Releasing first ensures at most one tracker is attached when the view switches between
        // the two feeds.
        analyticsScrollListener?.release()
        val feedUrl = when (feedType) {
            SubscriptionsTabType.NEW_VIDEOS -> newVideosUrl
            SubscriptionsTabType.CHANNELS -> channelsUrl
        }
        analyticsScrollListener = feedRecycler.attachRenritecAnalyticsListTracker(
            feedUrl,
            null,
            -1,
            null,
            null,
            SubscriptionsScreen.screenName,
            false,
            analyticsManager,
            feedRecycler.analyticsListItemInfoProvider,
            analyticsListSourceResolver,
            null
        )
    }

    /**
     * True only while the display coroutine is active; a null job counts as not loading.
     */
    private val isChannelsLoading: Boolean
        get() = channelsLoadJob?.isActive ?: false

    private val isNewVideosLoading: Boolean
        get() = newVideosLoadJob?.isActive ?: false

    /**
     * Only DefaultFeedItem clicks do anything; every other FeedItem is ignored.
     */
    fun onFeedItemClicked(feedItem: FeedItem, position: Int) {
        when (feedItem) {
            is DefaultFeedItem -> onDefaultFeedItemClicked(feedItem, position)
        }
    }

    override fun onDestroy() {
        subscriptionsManager.removeSubscriptionsChangeListener(subscriptionChangeListener)
        // Cancels the scope's job and all its children. A loader callback that arrives later
        // launches into a cancelled scope, so its showShowcase body never starts.
        scope.coroutineContext.cancel()

        analyticsScrollListener?.release()
        analyticsScrollListener = null

        // Clearing the jobs makes both loading checks report false.
        channelsLoadJob = null
        newVideosLoadJob = null
        super.onDestroy()
    }

    /**
     * True only for a non-null list with exactly one tab, e.g. [A] gives true, while null or [A,
     * B] gives false.
     */
    fun List<TvTab>?.isVertical(): Boolean {
        return this != null && size == 1
    }

    /**
     * Two guards prevent overlapping loads: one on this presenter's display job and one on the
     * loader's own loadJob, which covers the network phase before the callback fires.
     */
    fun loadChannels() {
        if (isChannelsLoading) {
            return
        }
        val job = channelsLoader.loadJob
        if (job != null && job.isActive) {
            return
        }

        // The callback does not render directly; it launches showShowcase in the scope and keeps
        // the job so the guard above can see it.
        channelsLoader.load { tvTabLoaderResponse: TvTabLoaderResponse ->
            channelsLoadJob = scope.launch {
                showShowcase(
                    tvTabLoaderResponse.tabs,
                    SubscriptionsTabType.CHANNELS,
                    tvTabLoaderResponse.response
                )
            }
        }
    }

    /**
     * Same guards and flow as loadChannels, using the new-videos loader and job.
     */
    fun loadNewVideos() {
        if (isNewVideosLoading) {
            return
        }
        val job = newVideosLoader.loadJob
        if (job != null && job.isActive) {
            return
        }

        newVideosLoader.load { tvTabLoaderResponse: TvTabLoaderResponse ->
            newVideosLoadJob = scope.launch {
                showShowcase(
                    tvTabLoaderResponse.tabs,
                    SubscriptionsTabType.NEW_VIDEOS,
                    tvTabLoaderResponse.response
                )
            }
        }
    }

    private fun onDefaultFeedItemClicked(feedItem: DefaultFeedItem, position: Int) {
        // Showcase and video clicks send analytics only when navigation succeeded. The fallback
        // branch tries the showcase, then the video, and sends no analytics.
        when (getFeedType(feedItem, renritecHostProvider)) {
                FeedType.Showcase -> if (tryOpenShowcase(feedItem)) sendChannelOpenAnalyticsEvent()
                FeedType.Video -> if (tryOpenVideo(feedItem)) sendVideoOpenAnalyticsEvent(
                    feedItem,
                    position
                )
                else -> if (!tryOpenShowcase(feedItem)) tryOpenVideo(feedItem)
                }
    }

    fun onLoadMoreChannels() {
        onLoadMore(SubscriptionsTabType.CHANNELS)
    }

    fun onLoadMoreNewVideos() {
        onLoadMore(SubscriptionsTabType.NEW_VIDEOS)
    }

    /**
     * Reads the chosen feed's tab list, loader and current tab, then asks that tab's loader for
     * the next page.
     */
    private fun onLoadMore(tabType: SubscriptionsTabType) {
        val tabList: List<TvTab>?
        val loader: TvTabsLoader
        val tabItem: TvTab?
        when (tabType) {
            SubscriptionsTabType.CHANNELS -> {
                tabList = channelsTabs
                loader = channelsLoader
                tabItem = currentChannelsTab
            }

            SubscriptionsTabType.NEW_VIDEOS -> {
                tabList = newVideosTabs
                loader = newVideosLoader
                tabItem = currentNewVideosTab
            }
        }
        if (tabList == null) {
            return
        }
        // A stored response with tabs [A, B, C] sets the current tab to A, so getTabLoader(A) is
        // used. The single() and first() fallbacks apply only when no current tab was stored.
        val resourceRequest: ITabLoader? = if (tabList.isVertical())
            loader.getTabLoader(tabItem ?: tabList.single())
        else loader.getTabLoader(tabItem ?: tabList.first())
        // A present request is used only if haveMore() reports true. Otherwise nothing is
        // requested and the loading state is left unchanged.
        if (resourceRequest == null || resourceRequest.haveMore()) {
            (viewState as SubscriptionsView).setListLoading(true, tabType)
            // The loading state is cleared inside the callback, so it stays on until loadMoreItems
            // answers.
            resourceRequest?.loadMoreItems { listItems ->
                (viewState as SubscriptionsView).setListLoading(false, tabType)
                // A null or empty page only clears the loading state. Non-FeedItem entries are
                // dropped before appending.
                if (!listItems.isNullOrEmpty()) {
                    (viewState as SubscriptionsView).addResultsToTheEnd(listItems.filterIsInstance<FeedItem>(), tabType)
                }
            }
        }
    }

    /**
     * Sends a fixed payload with no details of the clicked item.
     */
    private fun sendChannelOpenAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SUBSCRIPTION,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.PAYED to 0,
            )
        )
    }

    private fun sendVideoOpenAnalyticsEvent(feedItem: DefaultFeedItem, position: Int) {
        // The author may be null, in which case the channel id and name go into the event as null
        // values.
        val author = feedItem.resource.author
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PLAY_VIDEO,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.VIDEO_ID to feedItem.resource.getSuitableVideoId(),
                AnalyticsKeys.CHANNEL_ID to author?.id,
                AnalyticsKeys.CHANNEL_NAME to author?.name,
                AnalyticsKeys.STREAM to feedItem.resource.getSuitableStreamType(),
                AnalyticsKeys.LIST_NAME to "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0438",
                AnalyticsKeys.LIST_POSITION to position,
            )
        )
    }

    /**
     * Runs inside a scope coroutine launched from a loader callback. It stores the feed's tab
     * state, builds the items on Dispatchers.Default, then switches to Main for the view.
     */
    suspend fun showShowcase(
        tabs: List<TvTab>?,
        tabType: SubscriptionsTabType,
        showcase: RtFeedResponse?,
    ) {
        // A null or cancelled response returns before any state changes, so the previous tabs and
        // current tab stay in place.
        if (showcase == null || showcase.wasCancelled()) {
            return
        }
        val loader: TvTabsLoader
        when (tabType) {
            SubscriptionsTabType.CHANNELS -> {
                loader = channelsLoader
            }

            SubscriptionsTabType.NEW_VIDEOS -> {
                loader = newVideosLoader
            }
        }
        // Tab state is stored before items are built, so onLoadMore can page as soon as this point
        // is reached, even while the view still shows the old feed.
        when (tabType) {
            SubscriptionsTabType.CHANNELS -> {
                channelsTabs = tabs
                currentChannelsTab = tabs?.firstOrNull()
            }

            SubscriptionsTabType.NEW_VIDEOS -> {
                newVideosTabs = tabs
                currentNewVideosTab = tabs?.firstOrNull()
            }
        }
        // Feed items are built off the main thread, then handed to the view on the main thread
        val listItems = withContext(Dispatchers.Default) {
            val items = loader.toFeedItems(showcase)
            // A header is added only when the response carries tabs. Without tabs, even a
            // new-videos feed reaches the view with no header.
            if (!tabs.isNullOrEmpty()) {
                items.addHeader(tabType)
            }
            items
        }
        // An empty list reaches the view empty; the channels tab then shows its empty-state alert.
        withContext(Dispatchers.Main) {
            (viewState as SubscriptionsView).showFeed(
                feed = listItems,
                feedType = tabType
            )
        }
    }

    /**
     * NEW_VIDEOS always gets a header at index 0, even on an empty list, while CHANNELS gets one
     * only if items exist. So an empty channels feed reaches showFeed empty, but an empty
     * new-videos feed reaches it as a one-item list holding just the header.
     */
    fun ArrayList<FeedItem>.addHeader(tabType: SubscriptionsTabType) {
        // Insertion at index 0 puts the header above all items. The tab types are checked
        // separately, so only one header is added per call.
        if (tabType == SubscriptionsTabType.NEW_VIDEOS) {
            val source = RtFeedSource(name = resourcesProvider.getString(R.string.subscription_new_videos))
            add(0, HeaderFeedItem(source, FeedItemType.HeaderSubscriptions, null))
        }
        if (tabType == SubscriptionsTabType.CHANNELS && isNotEmpty()) {
            val source = RtFeedSource(name = resourcesProvider.getString(R.string.subscription_channel))
            add(0, HeaderFeedItem(source, FeedItemType.HeaderSubscriptions, null))
        }
    }

    /**
     * Navigates only when an absolute URL can be built from the resource and the endpoint base;
     * the return value tells the caller whether to send analytics.
     */
    private fun tryOpenShowcase(feedItem: DefaultFeedItem): Boolean {
        val url = getAbsoluteUrl(
            feedItem.resource, endpoint.getUrl()
        ) ?: return false
        (viewState as SubscriptionsView).toShowcase(url)
        return true
    }

    private fun tryOpenVideo(feedItem: DefaultFeedItem): Boolean {
        // Navigation needs both a non-null conversion result and isValid(); otherwise false lets
        // the click fallback try the other route.
        val playerItem = feedItem.toRtVideo(endpoint.getUrl())
        if (playerItem != null && playerItem.isValid()) {
            (viewState as SubscriptionsView).toPlayer(playerItem, null)
            return true
        }
        return false
    }

    companion object {
        /**
         * These paths are resolved against endpoint.getUrl() in init.
         */
        private const val CHANNELS_ENDPOINT = "subscription/cards"
        private const val NEW_VIDEOS_ENDPOINT = "subscription/video"
        private const val TAG = "SubscriptionsPresenter"
    }
}
