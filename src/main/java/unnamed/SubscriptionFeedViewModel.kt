/*
 * A presenter for the subscriptions screen that runs two feeds side by side: a channels feed
 * ("cards") and a new-videos feed. Each feed has its own URL, loader, job, last delivered items
 * and cursor. Init builds both loaders, registers an event handler with the subscription manager
 * and starts both loads. onFeedLoaded stores the items and cursor, builds the display items off
 * the main thread and hands them to the view. loadMore pages forward from the stored cursor.
 * onDestroy unregisters the handler, cancels the scope and releases the scroll tracker.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsTabType as SubscriptionListType
import kotlinx.coroutines.Job as ActiveJob
import ru.renritec.core.ResourcesProvider as ResourceProvider
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsView as SubscriptionFeedView

class SubscriptionFeedViewModel : MvpPresenter<SubscriptionFeedView>(), KoinComponent {
    private val configProvider by inject<ApiConfig>()
    private val repositoryProvider by inject<FeedRepository>()
    private val feedProvider by inject<SubscriptionManager2>()
    private val analyticsProvider by inject<AnalyticsTracker>()
    private val playerProvider by inject<PlayerSettings>()
    private val paymentProvider by inject<FeedSettings>()
    private val itemDecorator by inject<EventBus>()
    private val listTheme by inject<ResourceProvider>()
    private val dispatcherProvider by inject<FeedConfig>()

    /**
     * These stay null until onFeedLoaded receives a response that is present and not cancelled.
     * The cursor is the element that loadMore asks the next page after.
     */
    var cardsItems: List<TvTab>? = null
    var cardsCursor: TvTab? = null
    /**
     * Falls back to an empty string when buildApiUrl returns null. attachScrollTracker also uses
     * it to identify the channels list.
     */
    val cardsUrl: String

    var videoItems: List<TvTab>? = null
    var videoCursor: TvTab? = null
    val videoUrl: String

    private val cardsLoader: SearchResultsBuilder
    /**
     * Set through the loader's refresh callback. loadCards starts nothing while this job is
     * active.
     */
    private var cardsJob: ActiveJob? = null

    private val videoLoader: SearchResultsBuilder
    private var videoJob: ActiveJob? = null

    /**
     * A single tracker is shared by both tabs, so attaching a list for one tab replaces the
     * tracker of the other.
     */
    private var listJob: ScrollVisibilityTracker? = null
    /**
     * Because of the SupervisorJob, a failing child does not cancel its siblings. onDestroy
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + ScopeExceptionHandler())
    private val eventHandler = SubscriptionEventHandler(this)

    /**
     * The URLs are assigned before the loaders because each loader is built with its URL. The
     * listener registration is launched, not awaited, so it may finish after the first loads have
     * started.
     */
    init {
        val jsonParser by inject<JsonParser>()
        val apiClient by inject<ApiClient>()
        val dataSource by inject<FeedDataSource>()

        cardsUrl =
            buildApiUrl("subscription/cards", configProvider.baseUrl()) ?: ""
        cardsLoader = SearchResultsBuilder(
            cardsUrl,
            jsonParser,
            dataSource,
            paymentProvider,
            apiClient,
            repositoryProvider,
            config()
        )
        videoUrl =
            buildApiUrl("subscription/video", configProvider.baseUrl()) ?: ""
        videoLoader = SearchResultsBuilder(
            videoUrl,
            jsonParser,
            dataSource,
            paymentProvider,
            apiClient,
            repositoryProvider,
            config()
        )

        // The listener is registered on the subscription manager's own scope
        val subscriptionManager = feedProvider as SubscriptionManagerImpl
        subscriptionManager.scope.launch { subscriptionManager.addListener(eventHandler) }
        loadCards()
        loadVideo()
    }

    /**
     * The handler is removed on the manager's scope, matching how init added it. After that, this
     * presenter's scope is cancelled and the tracker is released.
     */
    override fun onDestroy() {
        val subscriptionManager = feedProvider as SubscriptionManagerImpl
        subscriptionManager.scope.launch { subscriptionManager.removeListener(eventHandler) }
        scope.coroutineContext.cancel()
        listJob?.release()
        listJob = null
        cardsJob = null
        videoJob = null
    }

    fun config(): FeedConfig = dispatcherProvider

    fun loadCards() {
        // There are two guards: the job reported by the callback and the loader's own job. A null
        // job counts as inactive because of the != true check. If either job is running, a
        // repeated call starts no second refresh.
        if (cardsJob?.isActive != true) {
            val loader = cardsLoader
            if (loader.job?.isActive != true) {
                loader.refresh { cardsJob = it }
            }
        }
    }

    /**
     * This uses the same double guard as loadCards, applied to the video feed.
     */
    fun loadVideo() {
        if (videoJob?.isActive != true) {
            val loader = videoLoader
            if (loader.job?.isActive != true) {
                loader.refresh { videoJob = it }
            }
        }
    }

    fun onItemClick(
        item: ContextualItem,
        position: Int,
    ) {
        // Only ResourceFeedItem clicks do anything; every other item type is ignored.
        when (item) {
            is ResourceFeedItem -> {
                // SHOWCASE opens the card list and logs a click with PAYED set to 0. PLAYER logs
                // play analytics only when playVideo really navigated. Any other type prefers the
                // card list and falls back to the player when there are no cards.
                when (item.getShowcaseType(paymentProvider, config())) {
                    ShowcaseType.SHOWCASE -> {
                        // When the resource has no card items for this base URL, the method
                        // returns with no navigation and no analytics.
                        val cardItems = item.resource.cardItems(configProvider.baseUrl()) ?: return
                        (viewState as SubscriptionFeedView).toShowcase(cardItems)
                        analyticsProvider.trackEvent(
                            AnalyticsLevel.SUBSCRIPTION, mapOf(
                                AnalyticsParam.ACTION to ParamValue.CLICK,
                                AnalyticsParam.PAYED to 0
                            )
                        )
                    }
                    ShowcaseType.PLAYER -> {
                        if (playVideo(item)) {
                            analyticsProvider.trackEvent(
                                AnalyticsLevel.PLAY_VIDEO, mapOf(
                                    AnalyticsParam.ACTION to ParamValue.CLICK,
                                    AnalyticsParam.VIDEO_ID to item.resource.suitableVideoId,
                                    AnalyticsParam.CHANNEL_ID to item.resource.author?.id,
                                    AnalyticsParam.CHANNEL_NAME to item.resource.author?.name,
                                    AnalyticsParam.STREAM to item.resource.isLive,
                                    AnalyticsParam.LIST_NAME to "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0438",
                                    AnalyticsParam.LIST_POSITION to position
                                )
                            )
                        }
                    }
                    else -> {
                        val cardItems = item.resource.cardItems(configProvider.baseUrl()) ?: run {
                            playVideo(item)
                            return
                        }
                        (viewState as SubscriptionFeedView).toShowcase(cardItems)
                    }
                }
            }
        }
    }

    /**
     * Picks the items, cursor and loader for the requested tab, then requests the page after the
     * cursor. Without a cursor, it uses the list's final element instead.
     */
    fun loadMore(type: SubscriptionListType) {
        val items: List<TvTab>?
        val cursor: TvTab?
        val loader: SearchResultsBuilder
        when (type) {
            SubscriptionListType.CHANNELS -> {
                items = cardsItems
                cursor = cardsCursor
                loader = cardsLoader
            }
            SubscriptionListType.NEW_VIDEOS -> {
                items = videoItems
                cursor = videoCursor
                loader = videoLoader
            }
        }
        // Nothing happens until the first load has delivered items for this tab.
        if (items != null) {
            // For a one-element list, single() and last() return the same element. Example: with
            // items of size 3 and a null cursor, the page after items[2] is requested.
            val page = if (items.size == 1) {
                loader.pageAfter(cursor ?: items.single())
            } else {
                loader.pageAfter(cursor ?: items.last())
            }
            // The loading indicator is switched on first and switched off by the page's load
            // callback.
            if (page == null || page.needsLoading()) {
                (viewState as SubscriptionFeedView).setListLoading(true, type)
                page?.load { (viewState as SubscriptionFeedView).setListLoading(false, type) }
            }
        }
    }

    /**
     * The previous tracker is released before the new one is created. The tab decides which feed
     * URL identifies the tracked list.
     */
    fun attachScrollTracker(list: TrackedList, type: SubscriptionListType) {
        listJob?.release()
        val url = when (type) {
            SubscriptionListType.CHANNELS -> cardsUrl
            SubscriptionListType.NEW_VIDEOS -> videoUrl
        }
        listJob = trackScrollVisibility(
            list,
            url,
            null,
            -1,
            null,
            TrackingSettings.defaults(),
            false,
            itemDecorator,
            list.analyticsListItemInfoProvider,
            listTheme,
            null
        )
    }

    /**
     * A missing or cancelled response returns before any state changes, so stale results never
     * overwrite the stored items or cursor.
     */
    suspend fun onFeedLoaded(items: List<TvTab>?, type: SubscriptionListType, response: RtFeedResponse?) {
        if (response == null || response.wasCancelled()) {
            return
        }
        val loader = when (type) {
            SubscriptionListType.CHANNELS -> cardsLoader
            SubscriptionListType.NEW_VIDEOS -> videoLoader
        }
        when (type) {
            SubscriptionListType.CHANNELS -> {
                cardsItems = items
                // The cursor moves to the newest list's last element. For example, with 20
                // delivered items, item 20 becomes the anchor for the next loadMore.
                cardsCursor = items?.lastOrNull()
            }
            SubscriptionListType.NEW_VIDEOS -> {
                videoItems = items
                videoCursor = items?.lastOrNull()
            }
        }
        // Items are built off the main thread and then handed to the view
        val results = withContext(Dispatchers.Default) { loader.build(items, response, type) }
        withContext(Dispatchers.Main) { (viewState as SubscriptionFeedView).showItems(results, type) }
    }

    /**
     * Returns true only when player parameters could be built and report that they can play.
     * onItemClick relies on this to log play analytics only after a real navigation.
     */
    fun playVideo(item: ResourceFeedItem): Boolean {
        val playerParams = item.toPlayerParams(configProvider.baseUrl())
        if (playerParams != null && playerParams.canPlay()) {
            (viewState as SubscriptionFeedView).toPlayer(playerParams, null)
            return true
        }
        return false
    }
}
