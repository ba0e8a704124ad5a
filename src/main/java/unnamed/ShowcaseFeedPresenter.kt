/*
 * Presents a video showcase feed. It picks or builds the feed URL, wraps it in a FeedRepository,
 * and loads the feed at startup. It reloads on session, favorites, purchase, profile and mediator
 * events. Each load becomes a list of adapter items for the view, plus one-shot UI events for
 * placeholders, empty states and paywall navigation. Clicks are turned into analytics events and
 * navigation. Shared state (feedResponse, feedItems, currentItem, shouldAutoPlay) is written by
 * loadFeed and buildFeedItems and read by the click, tracking and paging methods, so loadFeed must
 * store a response before buildFeedItems can produce anything.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ShowcaseScreenAction
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.PaidSubscriptionActivated as ShowAction
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ReloadShowcase as RefreshAction
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings

/**
 * Dependencies come from the global Koin context through getKoin. Repository wiring and all event
 * subscriptions are set up in init, so construction already starts the first load.
 */
class ShowcaseFeedPresenter(
    private val providedUrl: String?,
    private val feedKey: String,
    private val feedArgs: FeedArgs,
    private val type: String,
    private val resourceMapper: FeedConfig
) : MvpViewState<ScreenView>(), KoinComponent {

    /**
     * Last successful, non-cancelled response. It stays null until the first load succeeds, and
     * while null, profile and mediator events are ignored and buildFeedItems does nothing.
     */
    private var feedResponse: RtFeedResponse? = null
    /**
     * Tabs from the last load and the tab treated as selected. createAndStartPager falls back to
     * the first tab when currentItem is null.
     */
    private var feedItems: List<TvTab>? = null
    private var currentItem: TvTab? = null
    /**
     * Screen name captured before loadFeed replaces it with the feed name. It is sent as FROM on
     * FAST_FILTER events and compared with "category" to decide single-tab layout.
     */
    private var fromSection: String? = null
    private var pagerWatcher: ScrollVisibilityTracker? = null
    /**
     * Job of the last paging load, so showLoadingAndLoad never runs two page loads at once.
     */
    private var loadingJob: Job? = null
    /**
     * Set when a PaidSubscriptionActivated action targets this feed's channel, and cleared in
     * buildFeedItems after deciding between paywall and exit.
     */
    private var shouldAutoPlay = false

    private val apiConfig: ApiConfig by inject()
    private val urlBuilder: UrlBuilder by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val router: Router by inject()
    private val hostConfig: HostConfig by inject()
    private val trackerRegistry: VisibilityTrackerRegistry by inject()
    private val itemShowTracker: ItemShowTracker by inject()
    private val viewedItemsStorage: ViewedItemsStorage by inject()
    private val startupTracker: StartupTracker by inject()
    private val screenInfoProvider: ScreenInfoProvider by inject()
    private val subscriptionManager: SubscriptionManager by inject()
    private val performanceAnalytics: PerformanceAnalytics by inject()
    private val loadingLogger: LoadingEventLogger by inject()
    private val profileManager: ProfileManager by inject()
    private val subscriptionStatus: SubscriptionStatusProvider by inject()

    /**
     * The SupervisorJob keeps one failing collector or load from cancelling the other children.
     * All of them run on the main dispatcher until onDestroy cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * With replay 0, events emitted while nothing collects are lost, not queued for a later
     * collector.
     */
    private val _uiEvents = MutableSharedFlow<UiEvent>(replay = 0)
    val uiEvents: SharedFlow<UiEvent> = _uiEvents
    private val _actionEvents = MutableSharedFlow<ShowcaseScreenAction>()
    val actionEvents: SharedFlow<ShowcaseScreenAction> = _actionEvents
    private val channelCache: ChannelCache by inject()
    /**
     * False after the first attachView, so only re-attachments restore the screen name and re-send
     * the screen-show event.
     */
    private var firstAttach = true
    /**
     * Id of the channel card built last. onDestroy removes it from channelCache.
     */
    private var selectedId = ""
    private val feedUrl: String
    private val feedRepository: FeedRepository

    /**
     * These dependencies are only needed to build the repository and the subscriptions below, so
     * they stay local.
     */
    init {
        val showcaseApi: ShowcaseApi by inject()
        val feedCache: FeedCache by inject()
        val feedSettings: FeedSettings by inject()
        val sessionManager: SessionManager by inject()
        val favoritesRepository: FavoritesRepository by inject()
        val feedMapper: FeedMapper by inject()
        val adBannerManager: AdBannerManager by inject()
        val interactionMediator: InteractionMediator by inject()

        // An explicit URL takes precedence. Otherwise the token-based feeds path is formatted, and
        // construction fails if formatting yields null.
        feedUrl = providedUrl
            ?: formatUrl("pangolin/api/tv/feeds/" + apiConfig.token(), urlBuilder().build())
            ?: error("url or formatUrl is null")
        // The isPangolinFeed lambda is handed over rather than a boolean, so the repository asks
        // each time it needs the answer.
        feedRepository = FeedRepository(
            feedUrl,
            showcaseApi,
            feedCache,
            hostConfig(),
            feedSettings,
            true,
            { isPangolinFeed() },
            feedMapper,
            resourceMapper
        )
        // Initial load, started as soon as the presenter exists.
        scope.launch { loadFeed() }
        // Session changes only affect the token-based feed, so other feeds ignore them.
        sessionManager.events.flow
            .filter { isPangolinFeed() }
            .onEach { loadFeed() }
            .launchIn(scope)
        // Only the favorites playlist follows favorites changes. drop(1) skips the value a
        // StateFlow delivers on collection, which would otherwise duplicate the initial load.
        if (feedUrl.contains("metainfo/playlist/favorite", true)) {
            favoritesRepository.favorites.asStateFlow()
                .drop(1)
                .onEach { loadFeed() }
                .launchIn(scope)
        }
        favoritesRepository.subscribe(scope) { showLoadingAndLoad() }
        collectIn(subscriptionManager.purchases, scope) { loadFeed() }
        // Profile events before the first successful load are skipped, because the initial load is
        // still pending.
        profileManager.events.flow
            .filter { feedResponse != null }
            .onEach { loadFeed() }
            .launchIn(scope)
        // Mediator actions are also ignored until a response exists, since the handler compares
        // against it.
        interactionMediator.actions
            .filter { feedResponse != null }
            .onEach(::handleInteractionMediatorActions)
            .launchIn(scope)
        adBannerManager.observe(feedRepository.tabEvents.asSharedFlow())
    }

    /**
     * Shared throttle state for BANNER_MAIN show events, so repeated banner impressions are
     * rate-limited across calls.
     */
    private val bannerThrottle = ThrottleState().also { it.pending = null }

    /**
     * The first attach is skipped because loadFeed sends the screen-show event itself. Later
     * attaches, e.g. returning to the screen, restore the feed name as screen name and track the
     * show again.
     */
    override fun attachView(view: ScreenView) {
        super.attachView(view)
        if (!firstAttach) {
            viewState.setCurrentVisibleFragment()
            val screenName = (analyticsTracker() as AnalyticsTrackerImpl).screenName
            screenName.value = feedResponse?.name ?: screenName.fallback
            trackScreenShow()
        }
        firstAttach = false
    }

    /**
     * The scope is cancelled before trackers are released, so no collector or load can use a
     * tracker after release. The registry is cleared so released trackers are not reused.
     */
    override fun onDestroy() {
        channelCache.channels.remove(selectedId)
        scope.cancel()
        val trackers = trackerRegistry.trackers
        for (tracker in trackers.values) {
            (tracker as? ScrollVisibilityTracker)?.release()
        }
        trackers.clear()
        pagerWatcher?.release()
        pagerWatcher = null
    }

    fun analyticsTracker(): AnalyticsTracker = analyticsTracker

    fun urlBuilder(): UrlBuilder = urlBuilder

    fun performanceAnalytics(): PerformanceAnalytics = performanceAnalytics

    fun router(): Router = router

    fun hostConfig(): HostConfig = hostConfig

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Pager for the selected tab, or the first tab if none is selected. Returns null when no tabs
     * have been loaded or the list is empty.
     */
    fun createAndStartPager(): TabPager? {
        val feedItems = feedItems ?: return null
        val selectedItem = currentItem ?: feedItems.firstOrNull() ?: return null
        return feedRepository.pagerFor(selectedItem)
    }

    /**
     * For PaidSubscriptionActivated, the feed reloads with auto-play only if the action's
     * showcaseId equals the id of relatedPerson (or relatedTv when relatedPerson is null).
     * Example: response channel id 42 and showcaseId 42 reloads, 43 does not. Every action,
     * matching or not, is re-emitted on actionEvents after any reload finishes.
     */
    suspend fun handleInteractionMediatorActions(action: ShowcaseScreenAction) {
        if (action is ShowAction) {
            val response = feedResponse
            val responseId = (response?.relatedPerson ?: response?.relatedTv)?.id
            val payloadId = action.showcaseId
            if (responseId != null && responseId == payloadId) {
                shouldAutoPlay = true
                loadFeed()
            }
        } else if (action is RefreshAction) {
            loadFeed()
        }
        _actionEvents.emit(action)
    }

    /**
     * True when the URL contains the token-based feeds path (case-sensitive), or starts with the
     * safe feeds path.
     */
    fun isPangolinFeed(): Boolean {
        val feedsPath = "pangolin/api/tv/feeds/" + apiConfig.token()
        return feedUrl.contains(feedsPath, false) || feedUrl.startsWith("pangolin/api/tv/feeds/safe", false)
    }

    /**
     * Starts the next page only when the pager returned no items yet still reports more. Returns
     * null when there is no pager or no load was started.
     */
    suspend fun checkLoadMore(): Unit? =
        createAndStartPager()
            ?.takeIf { it.loadItems().isEmpty() && it.hasMore() }
            ?.let {
                viewState.setListLoading(true)
                showLoadingAndLoad()
            }

    /**
     * Bridges the callback-based repository load into a suspending call. Cancelling the calling
     * coroutine tells the repository to cancel its load.
     */
    suspend fun loadFeed() {
        val loaded = suspendCancellableCoroutine<FeedLoadResult> { continuation ->
            feedRepository.load { continuation.resume(it) }
            continuation.invokeOnCancellation { feedRepository.cancelLoading() }
        }
        val tabs = loaded.tabs
        val result = loaded.response

        // A null or cancelled result leaves the previous response and items untouched. For the
        // token-based feed, the loading event is marked failed and both traces are cancelled.
        if (result == null || result.wasCancelled()) {
            if (isPangolinFeed()) {
                loadingLogger.fail(ShowcaseLoadedEvent())
                performanceAnalytics().cancel(ShowcaseLoadingTrace)
                performanceAnalytics().cancel(ShowcaseRenderTrace)
            }
            return
        }

        // Must be stored before buildFeedItems, which returns early while feedResponse is null.
        feedResponse = result
        val screenName = (analyticsTracker() as AnalyticsTrackerImpl).screenName
        // Read before the screen name is overwritten with the feed name below, so fromSection
        // keeps the screen the user came from.
        fromSection = screenName.value ?: screenName.fallback ?: ""
        // Random id that pairs the start and finish logging events of this build.
        val messageId = (Int.MIN_VALUE..Int.MAX_VALUE).random().toString()
        val currentScreenName = (analyticsTracker() as AnalyticsTrackerImpl).screenName
        currentScreenName.value = feedResponse?.name ?: currentScreenName.fallback
        trackScreenShow()
        val logger = loadingLogger
        val startedEvent = LoadingStartedEvent(messageId)
        logger.start(startedEvent)
        // Tabs are built with no explicit selection, so the first tab becomes current again on
        // every reload.
        buildFeedItems(tabs, null, loaded.placeholder)
        logger.finish(startedEvent)
        if (isPangolinFeed()) {
            startupTracker.onFeedLoaded()
        }
        if (isPangolinFeed()) {
            // A placeholder means content could not be shown, so the loaded event is reported as
            // failed and both traces are cancelled.
            if (loaded.placeholder != null) {
                loadingLogger.fail(ShowcaseLoadedEvent())
                performanceAnalytics().cancel(ShowcaseLoadingTrace)
                performanceAnalytics().cancel(ShowcaseRenderTrace)
            }
            finishTrace(TraceName.MAIN_SHOWCASE_LOADING_TV.key())
            loadingLogger.finish(LoadingMilestone.FEED_SHOWN)
            loadingLogger.complete(ShowcaseLoadedEvent())
            performanceAnalytics().stop(ShowcaseLoadingTrace)
            performanceAnalytics().stop(ShowcaseRenderTrace)
        }
    }

    /**
     * If a page load is still active, the call is dropped rather than queued. The resulting items
     * are appended to the list and the list spinner is turned off.
     */
    fun showLoadingAndLoad() {
        val currentJob = loadingJob
        if (currentJob != null && currentJob.isActive) {
            return
        }
        loadingJob = scope.launch {
            val items = createAndStartPager()?.loadItems().orEmpty()
            viewState.setListLoading(false)
            viewState.appendFeed(items)
        }
    }

    /**
     * Starts the video-open and player-start traces keyed by video id, logs PLAY_VIDEO with list
     * and channel context, and opens the player with the sibling videos.
     */
    fun onVideoClicked(
        resourceItem: TvItem,
        item: VideoItem,
        feedItem: Any?,
        position: Int?
    ) {
        val traceAttributes = mapOf("video_id" to item.videoId())
        performanceAnalytics().start(VideoOpenTrace, traceAttributes)
        performanceAnalytics().start(PlayerStartTrace, traceAttributes)
        val params = mapOf<AnalyticsParam, Any?>(
            AnalyticsParam.ACTION to AnalyticsAction.CLICK,
            AnalyticsParam.LIST_POSITION to position,
            AnalyticsParam.VIDEO_ID to item.videoId(),
            AnalyticsParam.LIST_NAME to resourceItem.source()?.name,
            AnalyticsParam.CHANNEL_ID to resourceItem.resource().author?.id,
            AnalyticsParam.CHANNEL_NAME to resourceItem.resource().author?.name,
            AnalyticsParam.STREAM to liveStreamStatus(resourceItem.resource()),
            AnalyticsParam.TAB_POSITION to resourceItem.source()?.orderNumber
        )
        trackEvent(AnalyticsEvent.PLAY_VIDEO, params)
        // The showcase URL is kept only for the "future" feed, otherwise the source URL is used
        val from = urlOf(feedUrl, hostConfig())?.takeIf { it.parseTypeOf() == FeedType.FUTURE }
            ?: urlOf(resourceItem.source()?.url, hostConfig())
        // Only a List of TvItem gives a playlist. Any other feedItem leaves videos null, and items
        // that buildVideoItem cannot convert are dropped.
        @Suppress("UNCHECKED_CAST")
        val videos = (feedItem as? List<TvItem>)?.mapNotNull { buildVideoItem(it, urlBuilder().feedPath()) }
        viewState.toPlayer(item, videos, from)
    }

    /**
     * Works on a copy of params, so FAST_FILTER enrichment with origin screen and channel never
     * changes the caller's map. Banner show events go through the throttle on the tracker's scope
     * and return early. Every other event is tracked at once.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        val eventParams = params.toMutableMap()
        if (event == AnalyticsEvent.FAST_FILTER) {
            eventParams[AnalyticsParam.FROM] = fromSection
            eventParams[AnalyticsParam.CHANNEL_ID] = feedResponse?.relatedPerson?.id
            eventParams[AnalyticsParam.CHANNEL_NAME] = feedResponse?.relatedPerson?.name
        }
        if (event == AnalyticsEvent.BANNER_MAIN && params.values.contains(AnalyticsAction.SHOW)) {
            launchThrottled(
                (analyticsTracker() as AnalyticsTrackerImpl).scope,
                bannerThrottle
            ) { analyticsTracker().track(event, eventParams) }
            return
        }
        analyticsTracker().track(event, eventParams)
    }

    /**
     * Channel id and name are added only when the feed path relative to the feed root contains the
     * user-channel segment. An empty URL or an unresolved relative path sends only ACTION=SHOW.
     */
    fun trackScreenShow() {
        val baseParams = mutableMapOf<AnalyticsParam, Any?>(
            AnalyticsParam.ACTION to AnalyticsAction.SHOW
        )
        val currentUrl = feedUrl
        var isUserChannel = false
        if (currentUrl.isNotEmpty()) {
            val relativePath = relativeFeedPath(currentUrl, feedPathIndex(currentUrl, urlBuilder().feedPath()))
            if (relativePath != null) {
                isUserChannel = relativePath.contains(FeedPath.USER_CHANNEL.path(), false)
            }
        }
        if (isUserChannel) {
            baseParams[AnalyticsParam.CHANNEL_ID] = feedResponse?.relatedPerson?.id
            baseParams[AnalyticsParam.CHANNEL_NAME] = feedResponse?.relatedPerson?.name
        }
        analyticsTracker().track(AnalyticsEvent.SCREEN_SHOW, baseParams)
    }

    /**
     * Builds the adapter list in a fixed order: channel card or showcase header, then either the
     * tabs' items or a banner plus raw results. It then shows the list and decides between
     * placeholder or empty events, exit, and paywall navigation.
     */
    suspend fun buildFeedItems(
        feedItems: List<TvTab>?,
        selectedItem: TvTab?,
        placeholder: FeedPlaceholder?
    ) {
        val response = feedResponse ?: return
        this.feedItems = feedItems
        currentItem = selectedItem ?: feedItems?.firstOrNull()
        val channelContext = response.relatedPerson ?: response.relatedTv
        val channelItem = channelContext?.let { tvChannel ->
            withChannelInfo(
                tvChannel,
                response.channel,
                response.buttonMetaInfo,
                response.commonSubscriptionProductCodes
            )
        }
        // Without a channel, the feed's own picture becomes the screen background.
        if (channelItem == null) {
            viewState.setBackground(response.picture, null)
        }
        // Initial capacity only; the list grows past 100 if needed.
        val adapterItems = ArrayList<Any>(100)
        val productCode = channelItem?.commonSubscriptionProductCodes?.firstOrNull()
        val url = feedUrl
        var hasButton = false
        if (channelItem != null) {
            hasButton = (channelItem.buttonMetaInfo ?: response.buttonMetaInfo) != null
            selectedId = channelItem.id.toString()
            adapterItems.add(CardItem(channelItem, isProjectFeedUrl(url, urlBuilder()), resourceMapper))
        }
        // These feeds get no generic header when there is no channel card.
        val isSpecialFeed = url.contains("smart_category", false) ||
                isPangolinFeed() ||
                url.contains("playlist/future", false) ||
                url.contains("metainfo/playlist/favorite", false) ||
                url.contains("video/history", false) ||
                url.contains("v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts", false)
        if (channelItem == null && !isSpecialFeed) {
            val name = response.name
            val logoUrl = response.logo?.url
            val extraParams = RtFeedExtraParams(logo = logoUrl)
            val source = RtFeedSource(extraParams = extraParams, name = name)
            adapterItems.add(ShowcaseHeaderItem(source, CellStyle.ShowcaseHeader, null))
        }
        if (feedItems != null) {
            val isCategory = fromSection == "category"
            // Example: one tab opened from "main" is flattened into the list with no tabs row, and
            // the items are cached off the main thread. One tab opened from "category" goes to the
            // else branch, still without a tabs row because the size is 1.
            val singleTab = feedItems.size == 1 && !isCategory
            if (singleTab) {
                adapterItems.addAll(feedItems.flatMap { feedRepository.pagerFor(it)?.loadItems() ?: emptyList() })
                scope.launch(Dispatchers.Default) {
                    feedRepository.cache(adapterItems)
                }
            } else {
                if (feedItems.size > 1) {
                    adapterItems.add(
                        TabsItem(feedItems, currentItem?.id(), channelItem?.id, feedKey, resourceMapper)
                    )
                }
                // Uses the passed selection or the first tab, and fails if the repository has no
                // pager for it.
                val pager = feedRepository.pagerFor(selectedItem ?: feedItems.first())
                    ?: error("currentTab or first tab is null")
                adapterItems.addAll(pager.loadItems())
            }
        } else if (response.results != null) {
            val tab = currentItem ?: this.feedItems?.firstOrNull()
            val communication: UserCommunication? =
                if (tab != null) feedRepository.communications[tab.id()] else null
            val element = communication?.elements?.firstOrNull()
            val bannerItem = if (communication != null && element != null) {
                val bannerContent = element.toBannerContent()
                val bannerPath = currentItem?.url()?.removePrefix(hostConfig().baseUrl)
                AdBannerItem(bannerContent, communication, bannerPath ?: "", CellStyle.AdBanner)
            } else {
                null
            }
            if (bannerItem != null) {
                adapterItems.add(bannerItem)
            }
            response.results?.let { results ->
                adapterItems.addAll(results.map { TvItem(it, null, CellStyle.VideoFeedMini) })
            }
        }

        feedArgs.invoke()
        viewState.showFeed(adapterItems, placeholder)
        val isEmpty = adapterItems.isEmpty()
        val sourceUrl = providedUrl ?: ""
        // The paywall opens only when a reload was triggered by a matching activation, the channel
        // has button info and a product code exists. Example: shouldAutoPlay true with productCode
        // null exits the screen instead.
        val openPaywall = hasButton && shouldAutoPlay && productCode != null
        if (!openPaywall && shouldAutoPlay) {
            shouldAutoPlay = false
            router().exit()
        }
        // Placeholder and empty events depend on the explicit URL. When the URL was built in init,
        // sourceUrl is empty and only the generic placeholder branch can fire.
        if (!openPaywall) {
            if (sourceUrl.contains("video/history", false)) {
                if (isEmpty) {
                    _uiEvents.emit(EmptyFeedEvent(FeedPlaceholder.HISTORY_EMPTY))
                }
            } else if (sourceUrl.contains("playlist/future", false)) {
                if (isEmpty) {
                    _uiEvents.emit(EmptyFeedEvent(FeedPlaceholder.WATCH_LATER_EMPTY))
                }
            } else if (sourceUrl.contains(
                    "v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts",
                    false
                )
            ) {
                if (placeholder != null) {
                    _uiEvents.emit(PlaceholderEvent(placeholder, false, null))
                } else if (isEmpty) {
                    _uiEvents.emit(EmptyFeedEvent(FeedPlaceholder.LIKED_VIDEOS_EMPTY))
                }
            } else if (!sourceUrl.contains("metainfo/playlist/favorite", false)) {
                if (type == "smart_category" && placeholder != null) {
                    _uiEvents.emit(PlaceholderEvent(placeholder, isEmpty, "category_item_showcase"))
                } else if (placeholder != null) {
                    _uiEvents.emit(PlaceholderEvent(placeholder, isEmpty, null))
                }
            } else if (isEmpty) {
                _uiEvents.emit(EmptyFeedEvent(FeedPlaceholder.PLAYLISTS_EMPTY))
            }
        } else {
            // productCode is non-null here because openPaywall requires it. Users who already have
            // an active subscription just leave the screen.
            shouldAutoPlay = false
            val hasSubscription = subscriptionStatus.repository.hasActiveSubscription.value
            if (hasSubscription != true) {
                router().navigateTo(PaywallScreen(productCode!!), true, false)
            } else {
                shouldAutoPlay = false
                router().exit()
            }
        }
    }

    /**
     * The first call creates the visibility tracker and returns. Each later call refreshes the
     * first and last visible positions and reports the visible items.
     */
    fun bindPlayer(recyclerView: BaseFeedRecyclerView) {
        val watcher = pagerWatcher
        if (watcher == null) {
            pagerWatcher = createVisibilityTracker(
                recyclerView,
                feedUrl,
                null,
                -1,
                null,
                screenInfoProvider.screenName(),
                false,
                itemShowTracker,
                recyclerView.analyticsListItemInfoProvider,
                viewedItemsStorage,
                null
            )
            return
        }
        watcher.firstVisiblePosition = ScrollVisibilityTracker.findFirst(recyclerView)
        watcher.lastVisiblePosition = ScrollVisibilityTracker.findLast(recyclerView)
        watcher.trackVisibleItems(recyclerView)
    }

    /**
     * Returns false, with no tracking or navigation, when the resource URL cannot be resolved.
     * Project feed URLs pass through the deep-link resolver before navigation.
     */
    fun onItemClick(resourceItem: TvItem, position: Int?): Boolean {
        val rootPath = if (resourceItem.isPangolin()) {
            hostConfig().baseUrl + "pangolin/api/tv/"
        } else {
            urlBuilder().feedPath()
        }
        var to = resourceItem.resource().resolveResourceUrl(rootPath) ?: return false
        if (isProjectFeedUrl(to, urlBuilder())) {
            to = DeepLinkResolver.getInstance().resolve(to) { it }
        }
        val params = mapOf<AnalyticsParam, Any?>(
            AnalyticsParam.ACTION to AnalyticsAction.CLICK,
            AnalyticsParam.ITEM_ID to resourceItem.resource().uniqueId(),
            AnalyticsParam.ITEM_NAME to resourceItem.resource().resourceName,
            AnalyticsParam.TYPE to "channel/project",
            AnalyticsParam.LIST_ID to resourceItem.source()?.id,
            AnalyticsParam.LIST_NAME to resourceItem.source()?.name,
            AnalyticsParam.LIST_POSITION to position,
            AnalyticsParam.TAB_POSITION to resourceItem.source()?.orderNumber
        )
        trackEvent(AnalyticsEvent.PLAY_ITEM, params)
        val showcaseUrl = feedUrl
        val showCase = !showcaseUrl.contains("smart_category", false)
        val promoItem = resourceItem.takeIf { it.cellStyle() == CellStyle.Promo }
        val id = promoItem?.resource()?.id
        // Example: ".../smart_category/" trims to ".../smart_category", whose last segment
        // "smart_category" is passed on. A URL without '/' yields the whole string as its segment.
        val trimmedUrl = showcaseUrl.removeSuffix("/")
        val lastSegment = trimmedUrl.substringAfterLast('/', trimmedUrl)
        viewState.toShowcase(to, id, showCase, if (lastSegment == "smart_category") lastSegment else null)
        return true
    }

    /**
     * Does nothing unless the item converts to a video with enough metadata. Paid items open the
     * player only with an active subscription, otherwise the paywall for their first product code.
     */
    fun onPlayClick(resourceItem: TvItem, feedItem: Any?, position: Int?) {
        val item = buildVideoItem(resourceItem, urlBuilder().feedPath())
        if (item != null && item.hasEnoughMetadata()) {
            val codes = resourceItem.resource().commonSubscriptionProductCodes
            if (!codes.isNullOrEmpty()) {
                scope.launch {
                    val hasSubscription = subscriptionStatus.repository.hasActiveSubscription.value == true
                    if (hasSubscription) {
                        onVideoClicked(resourceItem, item, feedItem, position)
                    } else {
                        router().navigateTo(PaywallScreen(codes.first()), true, false)
                    }
                }
                return
            }
            onVideoClicked(resourceItem, item, feedItem, position)
        }
    }
}
