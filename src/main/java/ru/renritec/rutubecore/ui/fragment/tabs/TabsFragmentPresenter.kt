/*
 * Drives a tabbed feed screen: it picks one tabs loader from the feed item and link it was opened
 * with, and lets that loader fetch the tabs. Depending on the branch, the constructor first sets
 * up the header, toolbar, more button and submenu through viewState, then starts the load. Each
 * tab list that comes back passes through processLoadedTabs, which turns response codes into empty
 * or error states, picks the current tab and calls afterLoadData to fill the header and show the
 * tabs. The latest response lives in feedResponseFlow and feeds the logo, slug and tab getters and
 * the partner-logo check. Listeners and both coroutine scopes are released in onDestroy, and the
 * scopes cannot be reused after it.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import links.parseChannelId
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import android.content.Context
import android.graphics.Rect
import android.os.Build
import ru.renritec.rutubecore.analytics.appBar.AppBarAnalyticsTracker
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.config.AppConfig
import authext.isAuthorized
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource.SubscribeWithBell as BellAuthReason
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource.Subscriptions as SubscribeAuthReason
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType as BellType
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.network.getQueryParameter
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker
import org.koin.core.context.GlobalContext
import com.google.gson.Gson
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.common.favoriteplaylistmanager.FavoritePlaylistsManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import feeditemtypes.CardsFeedItem
import feeditemtypes.CatalogFeedItem
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.model.feeditems.PlaylistFeedItem
import feeditemtypes.SubTabLinkItem
import feeditemtypes.TabLinkItem
import ru.renritec.showcase.data.model.feed.RtFeedSource.ItemType as FeedSourceType
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager.State as HistoryDeletionState
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.multiplatform.shared.video.watchhistory.analytics.WatchHistoryTracker
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ownstate.OwnStateHolder
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import queryparams.QueryValuesParser
import ru.renritec.core.ResourcesProvider
import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter as DownloadsRouter
import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.common.showcase.data.localsource.ShowcaseLocalDataSource
import ru.renritec.core.utils.StringFormatter
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.getInstance
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.mutliplatform.core.platformutils.traceEndSection
import ru.renritec.mutliplatform.core.platformutils.traceStartSection
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.manager.products.ProductsManager
import ru.renritec.rutubecore.network.tab.first.TabsPlaylistsLoader
import ru.renritec.rutubecore.network.tab.first.TabsOwnLoader as OwnTabsLoader
import ru.renritec.rutubecore.network.tab.first.TabsPlaylistVideosLoader as PlaylistTabsLoader
import ru.renritec.rutubecore.network.tab.first.ReactionsTabsLoader
import ru.renritec.rutubecore.network.tab.first.ShowcaseTabsLoader
import ru.renritec.rutubecore.network.tab.first.TabsSubscriptionsLoader
import ru.renritec.rutubecore.network.tab.first.TabsLoaderBase as TabsLoader
import ru.renritec.rutubecore.network.tab.first.WatchHistoryTabsLoader
import ru.renritec.rutubecore.network.tab.inner.ChannelTabsLoader
import ru.renritec.rutubecore.network.tab.inner.tabLoaderFactory.ChannelTabLoaderFactory
import ru.renritec.rutubecore.network.tab.inner.TabsLoaderNotifications
import ru.renritec.rutubecore.network.tab.inner.TabsLoaderAlt as InnerTabsLoader
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.ui.activity.tabs.DeepLinkScreen
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.submenu.SubmenuAnalyticsTracker
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import showcasefactories.createSourceFrom
import ru.renritec.common.showcase.data.networksource.ShowcaseNetworkDataSource
import showcasefactories.showcaseRepository
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.manager.analytics.SourceFrom.Catalog as SourceFromCatalog
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager as SubscriptionManager
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable as SubscriptionListener
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState as SubscriptionState
import ru.renritec.rutubecore.model.tab.Tab as FeedTabModel
import tabsui.ErrorStubType
import tabsui.TabsPresenterCallbacks
import tabsui.TabsScreenState
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.multiplatform.thememode.ThemeModeDelegate
import feedurls.FeedUrls as UrlUtils
import ru.renritec.rutubecore.ui.fragment.tabs.TabsSubmenuProvider.SubmenuType.Channel as ChannelSubmenu
import ru.renritec.rutubecore.ui.fragment.tabs.TabsSubmenuProvider.SubmenuType.Playlist as PlaylistSubmenu
import ru.renritec.rutubecore.ui.fragment.tabs.TabsSubmenuProvider.SubmenuType.WatchHistory as WatchHistorySubmenu

/**
 * MVP presenter of the tabs screen, also acting as parent of its feed pages, subscription listener
 * and channel main-tab listener; its injected dependencies come from the global Koin context
 * returned by getKoin.
 */
class TabsFragmentPresenter(
    val params: TabsFragmentParams,
    val parentPresenter: RootPresenter
) : MvpPresenter<TabsView>(),
    TabsPresenterCallbacks,
    // The feed pages' parent presenter (their binder takes it from the tabs screen); its members are the callbacks'.
    ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter,
    SubscriptionListener,
    MainTabChannelLoaderListener,
    KoinComponent {

    /**
     * Author of the opened resource, set in fillViewByDefaultItem; in the channel branch that call
     * runs before the channel factory is built, so the factory receives the filled value.
     */
    private var authorId: Int? = null
    private var avatarUrl: ImageUrl? = null
    private var bgUrl: ImageUrl? = null
    private var channelId: String? = null
    /**
     * Sub tab the view reports as selected; it takes priority in getAESourceType and is the screen
     * slug returned by getScreenSlug.
     */
    private var currentSubTab: FeedTabModel? = null
    /**
     * Tab shown on the screen; processLoadedTabs chooses one only while this is null, so a
     * selection set by the view or a deep link survives reloads.
     */
    private var currentTab: FeedTabModel? = null
    /**
     * First and second tabs of the latest non-empty load, opened by openChannelMainTab and
     * openChannelVideoTab.
     */
    private var firstTab: FeedTabModel? = null
    /**
     * Becomes true once a partner logo is placed in the header; after that the toolbar title is no
     * longer replaced and the response subscribe button is not shown.
     */
    private var isLogoAdded: Boolean = false
    private var isOfflineStubVisible: Boolean = false

    /** The tabs screen's listener of the unread notifications count (set before init, which adds it). */
    private val badgeListener: (Int) -> Unit = { viewState.setNotificationBadgeValue(it) }
    /**
     * Tab list of the previous load, compared by equality so that a non-forced load delivering the
     * same list again is dropped.
     */
    private var lastLoadedTabs: List<FeedTabModel>? = null
    /**
     * Position last asked to load, so repeated visibility events for the same page do not reload
     * it.
     */
    private var lastTabNum: Int? = null
    private var secondTab: FeedTabModel? = null
    private var showParams: String? = null
    /**
     * Header tabs and their loaders, filled by the inner loader's callback; the keys become the
     * header tab row and getHeaderTabLoader looks loaders up here.
     */
    private var tabsHeader: Map<FeedTabModel, ITabLoader>? = null
    /**
     * Video of the opened resource; getVideoId reports "0" when it is null.
     */
    private var videoId: String? = null
    /**
     * Guards onMainRootTabViewCreated so its logging runs once per presenter.
     */
    private var wasMainRootTabViewLogged: Boolean = false

    /**
     * The "by inject()" delegates resolve on first read through getKoin, that is from the global
     * Koin context, not while the presenter is being constructed.
     */
    private val context: Context by inject()
    private val flavourConfig: FlavourConfig by inject()
    internal val endpoint: Endpoint by inject()
    private val networkClient: NetworkClient by inject()
    private val networkExecutor: RtNetworkExecutor by inject()
    private val localDataSource: ShowcaseLocalDataSource by inject()
    private val subscriptionManager: SubscriptionManager by inject()
    private val productsManager: ProductsManager by inject()
    internal val appConfig: AppConfig by inject()
    internal val coreFeatureProvider: CoreFeatureProvider by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    internal val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()
    internal val popupNotificationManager: PopupNotificationManager by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    /**
     * Held as Lazy objects rather than delegated properties; each is resolved the first time its
     * get... helper below reads value.
     */
    private val watchHistoryManagerDelegate: Lazy<WatchHistoryManager> = inject()
    private val watchHistoryTrackerDelegate: Lazy<WatchHistoryTracker> = inject()
    private val notificationsManagerDelegate: Lazy<NotificationsManager> = inject()
    private val analyticsClickTrackerDelegate: Lazy<AnalyticsClickTracker> = inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val appBarAnalyticsTrackerDelegate: Lazy<AppBarAnalyticsTracker> = inject()
    private val submenuManager: SubmenuManager by inject()
    private val favoritePlaylistsManagerDelegate: Lazy<FavoritePlaylistsManager> = inject()
    val renritecHostProvider: RenritecHostProvider by inject()
    private val submenuAnalyticsTrackerDelegate: Lazy<SubmenuAnalyticsTracker> = inject()
    private val featureProvider: FeatureProvider by inject()
    private val complainRouter: ComplainRouter by inject()
    private val downloadedVideosRouterDelegate: Lazy<DownloadsRouter> = inject()
    private val gson: Gson by inject()
    private val ownStateHolderDelegate: Lazy<OwnStateHolder> = inject()
    private val networkConnectivityProvider: NetworkConnectivityProvider = NetworkConnectivityProvider.getInstance()
    private val themeModeDelegate: ThemeModeDelegate by inject()

    /**
     * Both scopes belong to this presenter alone and are cancelled in onDestroy; coroutines
     * launched on them after that are cancelled at once.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Declared above the style flags because property initializers run in source order, and the
     * flags below read this delegate during construction.
     */
    private val cellStylesProvider: CellStylesProvider by inject()

    /**
     * These flags compare the feed item's cell style with the provider's styles once, at
     * construction, and stay fixed for the presenter's life.
     */
    private val isCatalog: Boolean = params.feedItem.cellStyle == cellStylesProvider.catalogListItem()
    private val isPromo: Boolean = params.feedItem.cellStyle == cellStylesProvider.promo()
    private val isVideoFeedContainer: Boolean = params.feedItem.cellStyle == cellStylesProvider.videoFeed()
    private val isCardFilmContainer: Boolean = params.feedItem.cellStyle == cellStylesProvider.cardFilmsContainer()
    private val isCardsContainer: Boolean = params.feedItem.cellStyle == cellStylesProvider.cardsContainer()

    /**
     * Starts as an empty response so the getters reading it never meet null; it is replaced only
     * when a load brings a non-null response.
     */
    private val feedResponseFlow = MutableStateFlow(RtFeedResponse())

    /**
     * Assigned exactly once by whichever constructor branch matches; a branch that throws leaves
     * no presenter behind.
     */
    private val tabsLoader: TabsLoader

    private var title: String? = null
    /**
     * Non-null marks a channel-like screen (TV show, person, channel or user channel); it makes
     * afterLoadData skip header filling, hides the response subscribe button and makes
     * getAESourceType report "channel".
     */
    private var channelType: ChannelType? = null
    /**
     * Supplies the more-button submenu; while it is null showMoreSubmenu does nothing.
     */
    private var tabsSubmenuProvider: TabsSubmenuProvider? = null
    /**
     * Address used for subscribing and for the bell; it comes from the item, the response, a
     * related person or is built for a channel, and getSubscribeUrl turns null into "".
     */
    private var subscriptionUrl: String? = null
    /**
     * Set only for the own custom tab and the subscriptions screen; it also stops the partner logo
     * from being shown.
     */
    private var isMainTab: Boolean = false
    private var isNeedToAutostartVideo: Boolean = false

    init {
        // The screen shows the loading state until processLoadedTabs decides what to show.
        viewState.switchTo(TabsScreenState.LOADING)
        // The custom playlist link is tested before any feed item type, and only with playlists
        // enabled; with them disabled the link falls through to the later branches.
        if (params.link.url.contains("playlist/custom") && coreFeatureProvider.getIsPlaylistsEnabled()) {
            // Tells the root presenter this screen was opened as a playlist deep link.
            parentPresenter.isScreenFromDeepLinkHolder.set(DeepLinkScreen.PLAYLIST)
            viewState.setMarketHeaderVisibility(false)
            createPlaylistSubmenuProvider()
            viewState.setMoreBtnVisibility(true)
            tabsLoader = PlaylistTabsLoader(
                params.link.url,
                networkExecutor,
                networkClient,
                authorizationManager,
                renritecHostProvider,
                resourcesProvider
            )
        } else {
            // Branch order sets precedence: a notifications item is handled before any of the
            // DefaultFeedItem checks below.
            if (params.feedItem is NotificationsFeedItem) {
                // Mended decompiler gap: the notifications screen's one tab loads through the notifications manager.
                tabsLoader = TabsLoaderNotifications(params.link.url, networkClient, authorizationManager, getNotificationsManager()!!, renritecHostProvider, mainScope, ::onNotificationsLoaded)
            } else if (params.feedItem is DefaultFeedItem &&
                (UrlUtils.matchesHost((params.feedItem as DefaultFeedItem).resource.url, endpoint.getUrl()) ||
                    UrlUtils.matchesHost(params.link.url, endpoint.getUrl()))
            ) {
                tabsLoader = ShowcaseTabsLoader(
                    params.link.url,
                    networkClient,
                    showcaseRepository(localDataSource, ShowcaseNetworkDataSource(networkClient)),
                    authorizationManager,
                    renritecHostProvider
                )
                viewState.setMarketHeaderVisibility(false)
            } else if (params.feedItem is DefaultFeedItem &&
                UrlUtils.isUrlWithPath(params.link.url, endpoint.getUrl(), "video/history")
            ) {
                // The title is the resource title, else its name; when both are null the view
                // receives an empty string.
                val item = (params.feedItem as DefaultFeedItem).resource
                title = item.title ?: item.name
                viewState.setTitle(title ?: "")
                viewState.setToolbarTitle(title ?: "")
                val isTablet = ru.renritec.rutubecore.utils.isTablet(context)
                // Every origin_type value of the link's query is handed to the watch history
                // loader.
                val videosTypes = QueryValuesParser(params.link.url, "origin_type").parse()
                tabsLoader = WatchHistoryTabsLoader(
                    params.link.url,
                    networkClient,
                    authorizationManager,
                    renritecHostProvider,
                    isTablet,
                    videosTypes,
                    resourcesProvider
                )
            } else if (params.feedItem is DefaultFeedItem &&
                UrlUtils.isUrlWithPath(params.link.url, endpoint.getUrl(), "reactions/videos")
            ) {
                val item = (params.feedItem as DefaultFeedItem).resource
                title = item.title ?: item.name
                viewState.setTitle(title ?: "")
                viewState.setToolbarTitle(title ?: "")
                val isTablet = ru.renritec.rutubecore.utils.isTablet(context)
                // The reaction values of the link's query select which reactions the loader
                // fetches.
                val reactionTypes = QueryValuesParser(params.link.url, "reaction").parse()
                tabsLoader = ReactionsTabsLoader(
                    params.link.url,
                    networkClient,
                    authorizationManager,
                    renritecHostProvider,
                    isTablet,
                    reactionTypes,
                    resourcesProvider
                )
            } else if (params.feedItem is DefaultFeedItem &&
                UrlUtils.isUrlWithPath(params.link.url, endpoint.getUrl(), "playlist/future")
            ) {
                // Future playlists set only the toolbar title, not the header title.
                val item = (params.feedItem as DefaultFeedItem).resource
                title = item.title ?: item.name
                viewState.setToolbarTitle(title ?: "")
                tabsLoader = InnerTabsLoader(
                    params.link.url,
                    networkExecutor,
                    networkClient,
                    authorizationManager,
                    flavourConfig,
                    renritecHostProvider,
                    ru.renritec.rutubecore.utils.isTablet(context),
                    resourcesProvider,
                    params.feedItem.feedSource?.type,
                    endpoint,
                    null,
                    params.feedItem.feedSource?.siteUrl,
                    gson = gson
                )
            } else if (params.feedItem is DefaultFeedItem) {
                // Links on the mobile API path are classified against the host plus
                // "pangolin/api/mobile"; every other link is classified against the host with its
                // API path.
                val host = if (params.link.url.contains("pangolin/api/mobile")) {
                    renritecHostProvider.renritecHost + "pangolin/api/mobile"
                } else {
                    renritecHostProvider.hostWithApiPath
                }
                // The first matching case wins: TV show, then person, then channel, then user
                // channel; the last two also need a user id in the link, otherwise the type stays
                // null and a generic inner loader is used.
                val type = when {
                    RtUrlUtils.isTvShow(params.link.url, host) -> ChannelType.TV_SHOW
                    RtUrlUtils.isPerson(params.link.url, host) -> ChannelType.PERSON
                    RtUrlUtils.isChannel(params.link.url, host) &&
                        RtUrlUtils.getUserIdFromUserChannelUrl(params.link.url, host) != null -> ChannelType.CHANNEL
                    RtUrlUtils.isUserChannel(params.link.url, host) &&
                        RtUrlUtils.getUserIdFromUserChannelUrl(params.link.url, host) != null -> ChannelType.USER_CHANNEL
                    else -> null
                }
                channelType = type
                if (type != null) {
                    mainAppAnalyticsLogger
                    getSourceName()
                }
                val item = params.feedItem as DefaultFeedItem
                // Runs before the channel setup below so that authorId is filled when the channel
                // tab factory is created.
                fillViewByDefaultItem(item, item.resource.getAuthorName(), item.resource.getSuitableSubscriptionUrl())
                if (type != null) {
                    val channelNumber = RtUrlUtils.getUserIdFromUserChannelUrl(params.link.url, host)
                    // The channel toolbar look is turned on for channels and user channels and off
                    // for TV shows and persons.
                    viewState.adjustToolbarAppearanceForChannel(
                        type == ChannelType.USER_CHANNEL || type == ChannelType.CHANNEL
                    )
                    tabsSubmenuProvider = TabsSubmenuProvider(ChannelSubmenu(type))
                    viewState.setMarketHeaderVisibility(false)
                    viewState.setMoreBtnVisibility(true)
                    // The channel loader is given the link with the mobile API path replaced by
                    // "api".
                    val channelLoader = ChannelTabsLoader(
                        renritecHostProvider,
                        params.link.url.replace("pangolin/api/mobile", "api"),
                        networkExecutor,
                        networkClient,
                        authorizationManager,
                        flavourConfig,
                        gson
                    )
                    tabsLoader = channelLoader
                    // The channel's tabs are built by the channel factory (its main tab as MainTabChannelTabLoader).
                    channelLoader.tabLoaderFactory = ChannelTabLoaderFactory(item.feedSource?.id?.toString(), item, authorId, renritecHostProvider, networkClient, this)
                    // A subscription address is built only for channels and user channels with a
                    // numeric id; TV shows and persons keep whatever address fillViewByDefaultItem
                    // stored.
                    if ((type == ChannelType.USER_CHANNEL || type == ChannelType.CHANNEL) && channelNumber != null) {
                        subscriptionUrl = RtUrlUtils.createSubscriptionUrl(channelNumber, type, host)
                    }
                    // When the channel profile arrives, its id becomes the channelId used by
                    // search and click analytics, and the view gets the id, name and fast filters.
                    channelLoader.setChannelListener { profile ->
                        val id = profile.id?.toInt()
                        channelId = id?.toString()
                        viewState.channelId(id)
                        viewState.channelName(profile.name)
                        viewState.showFastFilters()
                    }
                } else {
                    tabsLoader = InnerTabsLoader(
                        params.link.url,
                        networkExecutor,
                        networkClient,
                        authorizationManager,
                        flavourConfig,
                        renritecHostProvider,
                        ru.renritec.rutubecore.utils.isTablet(context),
                        resourcesProvider,
                        params.feedItem.feedSource?.type,
                        endpoint,
                        null,
                        params.feedItem.feedSource?.siteUrl,
                        gson = gson
                    )
                }
            } else if (params.feedItem !is CatalogFeedItem && params.feedItem !is CardsFeedItem) {
                val source = params.feedItem.feedSource
                // The own custom tab id marks the main tab, which gets the main-tab toolbar and
                // the notifications badge.
                if (source != null && source.id == RtFeedTab.OWN_CUSTOM_TAB_ID.toInt()) {
                    isMainTab = true
                    tabsLoader = OwnTabsLoader(networkExecutor, networkClient, authorizationManager, renritecHostProvider)
                    viewState.setAsMainTab()
                    observeOnUnreadNotificationCount()
                } else if (params.link.url == "Subscriptions_screen_url" && params.link.tabs != null) {
                    isMainTab = true
                    tabsLoader = TabsSubscriptionsLoader(
                        networkClient,
                        authorizationManager,
                        renritecHostProvider,
                        ru.renritec.rutubecore.utils.isTablet(context),
                        params.link.tabs!!,
                        ioScope
                    )
                    viewState.setAsMainTab()
                    observeOnUnreadNotificationCount()
                } else {
                    // Anything left must be a playlist item with playlists enabled; otherwise
                    // construction fails with the item's class name in the message.
                    if (params.feedItem !is PlaylistFeedItem || !coreFeatureProvider.getIsPlaylistsEnabled()) {
                        throw RuntimeException("Cant handle " + params.feedItem.javaClass.simpleName)
                    }
                    if ((params.feedItem as PlaylistFeedItem).model == null) {
                        title = params.feedItem.feedSource?.title
                        viewState.setTitle(params.feedItem.feedSource?.title ?: "")
                        viewState.setToolbarTitle(params.feedItem.feedSource?.title ?: "")
                        tabsLoader = TabsPlaylistsLoader(
                            params.link.url,
                            parentPresenter.userId,
                            authorizationManager,
                            networkClient,
                            resourcesProvider,
                            renritecHostProvider
                        )
                        getFavoritePlaylistsManager()
                        throw NullPointerException()
                    }
                    // A playlist item carrying its model is set up like the custom playlist
                    // branch: no market header, a playlist submenu and a visible more button.
                    viewState.setMarketHeaderVisibility(false)
                    createPlaylistSubmenuProvider()
                    viewState.setMoreBtnVisibility(true)
                    tabsLoader = PlaylistTabsLoader(
                        params.link.url,
                        networkExecutor,
                        networkClient,
                        authorizationManager,
                        renritecHostProvider,
                        resourcesProvider
                    )
                }
            } else {
                // Catalog and cards items are the only inner-loader case that passes the source's
                // content type model; the other inner-loader calls pass null there.
                isNeedToAutostartVideo = true
                title = params.feedItem.feedSource?.title
                viewState.setTitle(params.feedItem.feedSource?.title ?: "")
                viewState.setToolbarTitle(params.feedItem.feedSource?.title ?: "")
                tabsLoader = InnerTabsLoader(
                    params.link.url,
                    networkExecutor,
                    networkClient,
                    authorizationManager,
                    flavourConfig,
                    renritecHostProvider,
                    ru.renritec.rutubecore.utils.isTablet(context),
                    resourcesProvider,
                    params.feedItem.feedSource?.type,
                    endpoint,
                    params.feedItem.feedSource?.contentType?.model,
                    params.feedItem.feedSource?.siteUrl,
                    gson = gson
                )
                // Only catalog-styled items get the toolbar with icons and the unread
                // notifications badge.
                if (isCatalog) {
                    viewState.setToolbarWithIcons()
                    observeOnUnreadNotificationCount()
                }
            }
        }
        // These callbacks must be in place before load starts below, since afterLoadData reads the
        // images and header tabs they store.
        if (tabsLoader is InnerTabsLoader) {
            tabsLoader.imageListenerVar = { bg, avatar ->
                bgUrl = bg
                avatarUrl = avatar
            }
            tabsLoader.showParamsListener = { loadedShowParams ->
                showParams = loadedShowParams
            }
            tabsLoader.onSubscriptionTabs = { headers ->
                tabsHeader = headers
            }
        }
        // Any screen whose feed source is watch history gets the watch history submenu, whichever
        // loader it uses.
        if (params.feedItem.feedSource?.type == FeedSourceType.WatchHistory) {
            tabsSubmenuProvider = TabsSubmenuProvider(WatchHistorySubmenu)
        }
        // Recomputed after all branches: visible only for channel screens and playlist loaders, so
        // for notifications it starts hidden until onNotificationsLoaded or onContentStateChanged
        // shows it.
        viewState.setMoreBtnVisibility(channelType != null || tabsLoader is PlaylistTabsLoader)
        // The first load is not forced, so if the loader reports an identical tab list again,
        // processLoadedTabs ignores it.
        tabsLoader.load { tabs, response ->
            processLoadedTabs(response, tabs, false)
        }
        parentPresenter.observeReturnToMainFragment()
            .onEach { }
            .launchIn(ioScope)
        authorizationManager.currentUser
            .onEach { }
            .launchIn(mainScope)
        // Runs once both flows have emitted and again on each later emission of either, so the
        // partner logo can appear when the response or the products arrive last.
        combine(feedResponseFlow, productsManager.productsLoadedEvent) { response, _ ->
            checkProductById(response.id)
        }.launchIn(mainScope)
        if (UrlUtils.isUrlWithPath(params.link.url, endpoint.getUrl(), "video/history")) {
            getWatchHistoryManager()
            throw NullPointerException()
        }
        if (tabsLoader is TabsSubscriptionsLoader || tabsLoader is OwnTabsLoader) {
            showOfflineModeStubIfNeeded()
        }
    }

    private fun afterLoadData(tabs: List<FeedTabModel>, response: RtFeedResponse?) {
        // Channel screens get no description here; other screens use the response description,
        // else that of the related TV show.
        val description = if (channelType == null) {
            response?.getFormattedDescription() ?: response?.relatedTv?.getFormattedDescription()
        } else {
            null
        }
        if (channelType == null) {
            fillHeaderWithImages()
            fillHeaderWithResponse(response)
            fillHeaderWithTabs()
        }
        // Catalog screens show only their first catalog tab, and the full list when none is a
        // catalog tab.
        viewState.showTabs(getIfOnlyCatalogTabs(tabs) ?: tabs, description)
        val currentTab = this.currentTab
        // Without a current tab the screen goes to the error state instead of opening a tab.
        if (currentTab != null) {
            viewState.openTab(currentTab)
            viewState.switchTo(TabsScreenState.DATA)
            viewState.setAdapterItemClickListener()
        } else {
            viewState.switchTo(TabsScreenState.ERROR)
        }
        // Reported after every load that reaches this point, error state included.
        deeplinkManager.setTabsReady(true)
    }

    // Shows the partner logo of the product in the header once
    private fun checkProductById(id: Int?) {
        if (id != null && !isLogoAdded && !isMainTab) {
            // Only the first image typed "partner_logo" counts; if its url is null the method
            // returns without setting isLogoAdded, so a later event can try again.
            val image = productsManager.getProductById(id)?.media?.images?.firstOrNull { it.type == "partner_logo" }
            if (image != null) {
                val imageUrl = image.image ?: return
                viewState.updateHeaderLogo(imageUrl)
                isLogoAdded = true
            }
        }
    }

    private fun createPlaylistSubmenuProvider() {
        // Without a playlist model the author id is 0, and a link with no parsable playlist id
        // gives "".
        val authorId = (params.feedItem as? PlaylistFeedItem)?.model?.author?.id ?: 0
        val playlistId = PlaylistsHelper.parsePlaylistIdFromUrl(params.link.url, renritecHostProvider) ?: ""
        tabsSubmenuProvider = TabsSubmenuProvider(PlaylistSubmenu(playlistId, authorId))
    }

    private fun fillHeaderWithImages() {
        viewState.updateHeader(bgUrl, avatarUrl)
    }

    private fun fillHeaderWithResponse(response: RtFeedResponse?) {
        if (response == null) {
            return
        }
        // When a related TV show is present, the header is filled from it alone and the outer
        // response's own fields are not used.
        if (response.relatedTv != null) {
            fillHeaderWithResponse(response.relatedTv)
            return
        }
        // A catalog current tab always gets the localized catalog title instead of the response
        // title.
        val headerTitle = if (currentTab?.isCatalogTab() == true) {
            context.getString(R.string.catalog_title)
        } else {
            response.getFormattedTitle() ?: response.name
        }
        // A blank response title falls back to the related person's name, which also supplies the
        // subscription address.
        if (headerTitle != null && !headerTitle.isBlank()) {
            title = headerTitle
            viewState.setTitle(headerTitle)
            if (!isLogoAdded) {
                viewState.setToolbarTitle(headerTitle)
            }
        } else {
            val personName = response.relatedPerson?.name
            if (personName != null) {
                title = personName
                viewState.setTitle(personName)
                viewState.setToolbarTitle(personName)
                subscriptionUrl = response.relatedPerson?.subscriptionUrl
            }
        }
        viewState.updateTabLogo()
        val description = response.getFormattedDescription() ?: response.description
        if (description != null && !description.isBlank()) {
            viewState.setDescription(description)
        }
        // The response's subscription address is used only when no partner logo is shown and the
        // screen is not a channel; otherwise the subscribe button is hidden.
        if (response.getSuitableSubscriptionUrl() != null && !isLogoAdded && channelType == null) {
            subscriptionUrl = response.getSuitableSubscriptionUrl()
            viewState.setSubscribeButtonVisible(subscriptionUrl != null && isAllowRegistration())
            subscriptionManager.addListener(this)
            return
        }
        viewState.setSubscribeButtonVisible(false)
    }

    private fun fillHeaderWithTabs() {
        val tabsHeader = this.tabsHeader
        if (tabsHeader.isNullOrEmpty()) {
            return
        }
        // The header tabs keep the iteration order of the map the loader delivered.
        viewState.updateHeaderTabs(tabsHeader.keys.toList())
    }

    private fun fillViewByDefaultItem(item: DefaultFeedItem, title: String?, subscriptionUrlString: String?) {
        // A null title leaves the earlier title in place, and a null address does not clear an
        // address stored before.
        if (title != null) {
            this.title = title
            viewState.setTitle(title)
            viewState.setToolbarTitle(title)
        }
        if (subscriptionUrlString != null) {
            subscriptionUrl = subscriptionUrlString
        }
        authorId = item.resource.author?.id
        videoId = item.resource.videoId
        subscriptionManager.addListener(this)
        // Channel screens never show this subscribe button, even with an address.
        viewState.setSubscribeButtonVisible(subscriptionUrl != null && isAllowRegistration() && channelType == null)
    }

    private fun formatSharingUrl(params: TabsFragmentParams): String {
        return params.link.url
            .replace("/pangolin/api/mobile", "")
            .replace(RESOURCE_PATH, "")
            .replace(PERSON_PATH, CHANNEL_PATH)
    }

    private fun getAnalyticsClickTracker(): AnalyticsClickTracker? {
        return analyticsClickTrackerDelegate.value
    }

    private fun getAppBarAnalyticsTracker(): AppBarAnalyticsTracker? {
        return appBarAnalyticsTrackerDelegate.value
    }

    private fun getCurrentTabLoader(): ITabLoader? {
        val currentTab = this.currentTab
        if (currentTab != null) {
            return getTabLoader(currentTab)
        }
        return null
    }

    private fun getDownloadedVideosRouter(): DownloadsRouter? {
        return downloadedVideosRouterDelegate.value
    }

    private fun getFavoritePlaylistsManager(): FavoritePlaylistsManager? {
        return favoritePlaylistsManagerDelegate.value
    }

    /**
     * Null tells afterLoadData to show the full list: the screen is not a catalog, or no tab is a
     * catalog tab.
     */
    private fun getIfOnlyCatalogTabs(tabs: List<FeedTabModel>): List<FeedTabModel>? {
        if (!isCatalog) {
            return null
        }
        val catalogTab = tabs.firstOrNull { it.isCatalogTab() } ?: return null
        return listOf(catalogTab)
    }

    private fun getNotificationsManager(): NotificationsManager? {
        return notificationsManagerDelegate.value
    }

    private fun getOwnStateHolder(): OwnStateHolder? {
        return ownStateHolderDelegate.value
    }

    private fun getSubmenuAnalyticsTracker(): SubmenuAnalyticsTracker? {
        return submenuAnalyticsTrackerDelegate.value
    }

    private fun getWatchHistoryManager(): WatchHistoryManager? {
        return watchHistoryManagerDelegate.value
    }

    private fun getWatchHistoryTracker(): WatchHistoryTracker? {
        return watchHistoryTrackerDelegate.value
    }

    /**
     * origin_type is checked first: "?origin_type=rshorts" gives SHORTS,
     * "?origin_type_exclude=rshorts" gives VIDEO, and any other link gives ALL.
     */
    private fun getWatchHistoryVideosType(url: String): WatchHistoryVideosType {
        val originType = getQueryParameter(url, "origin_type")
        val excludedOriginType = getQueryParameter(url, "origin_type_exclude")
        if (originType == "rshorts") {
            return WatchHistoryVideosType.SHORTS
        }
        if (excludedOriginType == "rshorts") {
            return WatchHistoryVideosType.VIDEO
        }
        return WatchHistoryVideosType.ALL
    }

    private fun observeOnUnreadNotificationCount() {
        // Lost call: the manager's unread count goes to the screen's badge (removed again in onDestroy).
        getNotificationsManager()?.addBadgeListener(badgeListener)
    }

    private fun observeSubmenu() {
        submenuManager.observeResults(mainScope, true) { }
    }

    private fun onHistoryDeletionEvent(state: HistoryDeletionState) {
        throw NoWhenBranchMatchedException()
    }

    /**
     * Callback of the notifications loader: the more button follows whether notifications were
     * loaded.
     */
    private fun onNotificationsLoaded(hasData: Boolean) {
        mainAppAnalyticsLogger
        viewState.setMoreBtnVisibility(hasData)
    }

    private fun processLoadedTabs(
        response: RtFeedResponse?,
        loadedTabs: List<FeedTabModel>?,
        isForceUpdate: Boolean = true
    ) {
        // Only non-forced loads are deduplicated; refreshData forces, so a refresh always redraws
        // even with an unchanged list.
        if (!isForceUpdate) {
            val lastLoadedTabs = this.lastLoadedTabs
            if (lastLoadedTabs != null && lastLoadedTabs == loadedTabs) {
                return
            }
        }
        this.lastLoadedTabs = loadedTabs
        viewState.switchTo(TabsScreenState.LOADING)
        val tabs = loadedTabs ?: emptyList()
        // A null response keeps the previous one in feedResponseFlow, so the getters keep
        // answering from the last good response.
        if (response != null) {
            feedResponseFlow.value = response
        }
        // Only these loaders map response codes: 200 with no tabs gives EMPTY, 400 or 500 give
        // their error stubs even when tabs came back, and any other code, a null response
        // included, with no tabs gives UNKNOWN; a non-200 code with tabs carries on.
        if (tabsLoader is ReactionsTabsLoader || tabsLoader is InnerTabsLoader) {
            if (response?.code == 200 && tabs.isEmpty()) {
                viewState.switchTo(TabsScreenState.EMPTY)
                return
            }
            if (response?.code == 400) {
                viewState.prepareErrorStubView(ErrorStubType.BAD_REQUEST)
                viewState.switchTo(TabsScreenState.ERROR)
                return
            }
            if (response?.code == 500) {
                viewState.prepareErrorStubView(ErrorStubType.SERVER_ERROR)
                viewState.switchTo(TabsScreenState.ERROR)
                return
            }
            if (response?.code != 200 && tabs.isEmpty()) {
                viewState.prepareErrorStubView(ErrorStubType.UNKNOWN)
                viewState.switchTo(TabsScreenState.ERROR)
                return
            }
        }
        // For every other loader an empty list is a plain error, without a stub type.
        if (tabs.isEmpty()) {
            viewState.switchTo(TabsScreenState.ERROR)
            return
        }
        firstTab = tabs.getOrNull(0)
        secondTab = tabs.getOrNull(1)
        // A main root tab with two or more tabs opens the second one, so for tabs [A, B] it opens
        // B; catalogs and all other screens open A.
        if (currentTab == null) {
            currentTab = if (isCatalog) {
                tabs[0]
            } else if (isMainRootTab() && tabs.size > 1) {
                tabs[1]
            } else {
                tabs[0]
            }
        }
        // Channel screens whose item has no subscription address take it, with the title, from the
        // related person or TV show; the title falls back through the formatted title, name,
        // person name and TV show name to "".
        if (channelType != null && params.feedItem is DefaultFeedItem) {
            val itemSubscriptionUrl = (params.feedItem as? DefaultFeedItem)?.resource?.subscriptionUrl
            if (itemSubscriptionUrl == null) {
                val related = response?.relatedPerson ?: response?.relatedTv
                val headerTitle = response?.getFormattedTitle()
                    ?: response?.name
                    ?: response?.relatedPerson?.name
                    ?: response?.relatedTv?.name
                    ?: ""
                if (related != null) {
                    fillViewByDefaultItem(params.feedItem as DefaultFeedItem, headerTitle, related.subscriptionUrl)
                }
            }
        }
        afterLoadData(tabs, response)
    }

    private fun setDefaultToolbarTitle() {
        viewState.setToolbarTitle(context.getString(R.string.app_name))
    }

    private fun showOfflineModeStubIfNeeded() {
        featureProvider
        getOwnStateHolder()
        // The lost call that ended here is unknown (no caller or view shows it), so no offline stub is shown.
    }

    private fun subscribe() {
        // The view shows the loading state until the subscription manager calls setState; the
        // popup appears only through the success callback.
        setState(SubscriptionState.LOADING)
        subscriptionManager.toggleSubscription(getSubscribeUrl(), onSubscribed = {
            popupNotificationManager.showNotification(resourcesProvider.getString(R.string.added_to_subscriptions))
        })
    }

    /**
     * Fixed source name reported to the subscription manager for actions started on this screen.
     */
    override fun analyticsSourceName(): String {
        return "Topbar"
    }

    internal fun changeTab(uniqueTabId: Long) {
        viewState.openTab(uniqueTabId)
    }

    /**
     * The kind of videos to delete comes from the link's query, as in getWatchHistoryVideosType.
     */
    fun clearWatchHistory() {
        getWatchHistoryManager()!!.deleteWatchHistory(getWatchHistoryVideosType(params.link.url))
    }

    /**
     * First match wins: sub tab slug, main tab, catalog, channel, "stream" slug, subscriptions
     * tab, then "feed"; a channel screen with sub tab slug "videos" reports "videos".
     */
    fun getAESourceType(): String {
        val subTabSlug = currentSubTab?.slug
        if (!subTabSlug.isNullOrEmpty()) {
            return subTabSlug
        }
        if (currentTab?.isMainTab() == true) {
            return "main"
        }
        if (isCatalog) {
            return "catalog"
        }
        if (channelType != null) {
            return "channel"
        }
        if (currentTab?.slug == "stream") {
            return "stream"
        }
        if (currentTab?.type == FeedTabModel.TabType.SUBSCRIPTIONS) {
            return "subscriptions"
        }
        return "feed"
    }

    override fun getAuthorId(): Int? = authorId

    fun getChannelType() = channelType

    fun getCommunications() = tabsLoader.loadedCommunications

    fun getCurrentSubTab() = currentSubTab

    fun getCurrentTab() = currentTab

    override fun getHeaderTabLoader(tab: FeedTabModel): ITabLoader? {
        return tabsHeader?.get(tab)
    }

    /**
     * Makes every inject() in this class resolve from the global Koin context.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Null until a response carrying tabs has been stored.
     */
    override fun getLoadedTabs(): List<RtFeedTab>? = feedResponseFlow.value.tabs

    fun getRenritecHost(): String {
        return renritecHostProvider.renritecHost
    }

    override fun getScreenMainSlug(): String? = feedResponseFlow.value.slug

    override fun getScreenSlug(): String? = currentSubTab?.slug

    override fun getSourceFrom(): SourceFrom {
        val currentTab = this.currentTab
        // The source is built from the current tab, its loader and the channel type; before any
        // tab is chosen, both tab and loader are null.
        return createSourceFrom(this, currentTab, if (currentTab != null) getTabLoader(currentTab) else null, channelType)
    }

    override fun getSourceName(): String {
        mainAppAnalyticsLogger
        return ""
    }

    override fun getSubscribeUrl(): String {
        return subscriptionUrl ?: ""
    }

    /**
     * Tabs of the main list are looked up in the tabs loader; header tabs go through
     * getHeaderTabLoader instead.
     */
    override fun getTabLoader(tab: FeedTabModel): ITabLoader? {
        return tabsLoader.getTabLoader(tab)
    }

    /**
     * The logo picks its variant from the theme mode: the delegate's isNightMode reads the stored
     * mode (day, night, or the system's night mode, read from isNightModeActive from API 30 and
     * from the UI_MODE_NIGHT bits of uiMode before).
     */
    fun getTabLogoUrl(): ImageUrl? {
        // The dark variant is the response's logo and the light one logoLight; both come from the
        // latest stored response.
        val response = feedResponseFlow.value
        traceStartSection("TraceGetThemeMode")
        val isDark = themeModeDelegate.isNightMode
        traceEndSection()
        if (isDark) {
            return response.logo
        }
        return response.logoLight
    }

    override fun getVideoId(): String {
        return videoId ?: "0"
    }

    fun handleBubbleNavClickEvent(tab: FeedTabModel, isMainRootTab: Boolean) {
        val analyticsClickTracker = getAnalyticsClickTracker()
        val screenUrl = params.link.url
        // Tab names are normalized and lowercased before tracking; isMain is true for feed tabs,
        // main tabs or when the caller says the screen is the main root tab.
        val tabName = StringFormatter.normalize(tab.name).lowercase()
        val tabId = tab.id.toString()
        val feedId = params.feedItem.feedSource?.id?.toLong()
        val slug = tab.slug
        val isMain = tab.isFeed || tab.isMainTab() || isMainRootTab
        val isCatalogTab = tab.isCatalogTab()
        val channelId = this.channelId
        analyticsClickTracker!!.track(
            screenUrl, null, null, tabName, null, null, null, feedId, tabId, slug, null, false, false, false, null,
            isMain, isCatalogTab, null, null, null, channelId, null, false
        )
    }

    fun handleCastButtonClicked() {
        getAppBarAnalyticsTracker()
        throw NullPointerException()
    }

    fun handleProfileButtonClicked() {
        getAppBarAnalyticsTracker()!!.onProfileClick()
    }

    fun isAllowRegistration(): Boolean {
        return parentPresenter.isAllowRegistration
    }

    fun isCardFilmContainer() = isCardFilmContainer

    fun isCardsContainer() = isCardsContainer

    fun isCatalog() = isCatalog

    /**
     * True only for main-tab screens opened on one of the two main feed paths.
     */
    fun isMainRootTab(): Boolean {
        return isMainTab && (params.link.url.contains("/feeds/tab_new_main") ||
            params.link.url.contains("/feeds/tab_main"))
    }

    fun isMainTab() = isMainTab

    fun isPromo() = isPromo

    fun isVideoFeedContainer() = isVideoFeedContainer

    fun logAeTabClicked(tabTitle: String?) {
        val apiHost = renritecHostProvider.hostWithApiPath
        val slug = when (channelType) {
            ChannelType.TV_SHOW -> links.parseTvShowSlug(params.link.url, apiHost)
            ChannelType.PERSON -> parseChannelId(params.link.url, renritecHostProvider)
            else -> null
        }
        if (slug != null) {
            mainAppAnalyticsLogger
        }
    }

    fun logAeTabSelected(tabTitle: String?) {
        mainAppAnalyticsLogger
    }

    fun logAeTabShowed(tabTitle: String?) {
        mainAppAnalyticsLogger
        val apiHost = renritecHostProvider.hostWithApiPath
        val slug = when (channelType) {
            ChannelType.TV_SHOW -> links.parseTvShowSlug(params.link.url, apiHost)
            ChannelType.CHANNEL -> parseChannelId(params.link.url, renritecHostProvider)
            else -> null
        }
        if (slug == null) {
            return
        }
        mainAppAnalyticsLogger
    }

    fun onBellClick() {
        viewState.showBellDialog()
    }

    fun onBellTypeSelected(type: BellType) {
        // Unauthorized users get the auth dialog with the bell reason, and nothing is toggled.
        if (authorizationManager.isAuthorized()) {
            val subscribeUrl = getSubscribeUrl()
            val isAll = type == BellType.ALL
            val videoId = getVideoId()
            val authorIdString = getAuthorId()?.toString() ?: ""
            // The manager reads the url from this presenter and reports the new type back
            // through setBellState once the update succeeds.
            subscriptionManager.toggleBellLegacy(this, type)
            return
        }
        viewState.showAuthDialog(BellAuthReason)
    }

    override fun onContentStateChanged(hasData: Boolean) {
        // Only the notifications screen reacts; the more button needs both content and an
        // authorized user.
        if (params.feedItem is NotificationsFeedItem) {
            viewState.setMoreBtnVisibility(hasData && authorizationManager.isAuthorized())
        }
    }

    override fun onDestroy() {
        // Removing this presenter and the badge listener lets the managers drop their references
        // to it; the scopes are cancelled last.
        subscriptionManager.removeListener(this)
        getNotificationsManager()?.removeBadgeListener(badgeListener) // observeOnUnreadNotificationCount's listener
        // The notifications manager is reset only when leaving the notifications screen as an
        // authorized user.
        if (params.feedItem is NotificationsFeedItem && authorizationManager.isAuthorized()) {
            getNotificationsManager()!!.reset()
        }
        ioScope.cancel()
        mainScope.cancel()
    }

    override fun onFirstPageLoaded(items: List<FeedItem>) {
    }

    fun onFragmentBecomeVisible(position: Int) {
        val lastTabNum = this.lastTabNum
        // A new position or the first event asks the view to load that page; for events 0, 0, 1 it
        // asks for 0 and then 1.
        if (lastTabNum == null || position != lastTabNum) {
            this.lastTabNum = position
            viewState.askTabToLoad(position)
        }
    }

    fun onMainRootTabViewCreated() {
        if (!wasMainRootTabViewLogged) {
            mainAppAnalyticsLogger
            wasMainRootTabViewLogged = true
        }
    }

    fun onNotificationsClick() {
        getAppBarAnalyticsTracker()!!.onNotificationsClick()
    }

    override fun onResourceClick(info: ResourceClickInfo?) {
        if (info == null) {
            return
        }
        (info.feedItem as? TabLinkItem)?.let { changeTab(it.tabId) }
        (info.feedItem as? SubTabLinkItem)?.let { changeTab(it.tabId) }
        info.source = getSourceName()
        // Catalog screens always report the catalog source; elsewhere a source already set on the
        // click is kept, else it is computed from the current tab.
        val sourceFrom = if (isCatalog) SourceFromCatalog else info.sourceFrom ?: getSourceFrom()
        info.sourceFrom = sourceFrom
        parentPresenter.onResourceClick(info, isCatalog)
        mainAppAnalyticsLogger
        endpoint
    }

    fun onSearchClick() {
        // channelId is null outside channel screens, so search is scoped to a channel only after
        // its profile has loaded.
        viewState.openSearch(channelId)
    }

    fun onSubscribeClick() {
        if (authorizationManager.isAuthorized()) {
            subscribe()
            return
        }
        // After the auth dialog the subscription runs only if the user ended up authorized.
        viewState.showAuthDialog(SubscribeAuthReason) { isAuthorized ->
            if (isAuthorized) {
                subscribe()
            }
        }
    }

    fun openCatalogTabScreen(tab: FeedTabModel, rect: Rect) {
        // Finds the response tab with the same id and takes its first resource; if either is
        // missing the click is ignored.
        val feedTab = feedResponseFlow.value.tabs?.firstOrNull { it.id == tab.id } ?: return
        val source = feedTab.resources?.getOrNull(0) ?: return
        // The copied resource points at the new main feed path and is opened as a catalog item
        // styled as a catalog list.
        val catalogSource = source.copy(url = PANGOLIN_TAB_NEW_MAIN_ENDPOINT)
        GlobalContext.get().get<CellStyleResolver>()
        val catalogItem = CatalogFeedItem(emptyList(), catalogSource, cellStylesProvider.catalogListItem(), null)
        parentPresenter.onResourceClick(ResourceClickInfo(rect, catalogItem, tab.name))
    }

    /**
     * Nothing happens until a load has delivered at least one tab, or two for the video tab.
     */
    fun openChannelMainTab() {
        val firstTab = this.firstTab
        if (firstTab != null) {
            viewState.openTab(firstTab)
        }
    }

    fun openChannelVideoTab() {
        val secondTab = this.secondTab
        if (secondTab != null) {
            viewState.openTab(secondTab)
        }
    }

    fun openDownloadedVideosScreen() {
        getDownloadedVideosRouter()?.toDownloadedVideosScreen(DownloadsRouter.DownloadsScreenSource.OfflineStub)
    }

    fun refreshData() {
        viewState.switchTo(TabsScreenState.LOADING)
        // Forced, unlike the first load in the constructor, so an unchanged list is processed
        // again.
        tabsLoader.load { tabs, response ->
            processLoadedTabs(response, tabs)
        }
    }

    override fun selectVideoTab() {
        viewState.selectVideoTab()
    }

    internal fun sendCleanWatchHistoryAnalytic(isAccepted: Boolean) {
        mainAppAnalyticsLogger
    }

    /**
     * Called by the subscription manager with the bell type it applied.
     */
    override fun setBellState(type: BellType) {
        viewState.setSubscriptionType(type)
    }

    fun setChannelType(channelType: ChannelType?) {
        this.channelType = channelType
    }

    fun setCurrentSubTab(currentSubTab: FeedTabModel?) {
        this.currentSubTab = currentSubTab
    }

    fun setCurrentTab(currentTab: FeedTabModel?) {
        this.currentTab = currentTab
    }

    fun setMoreOptionVisibility(isVisible: Boolean) {
        // Only watch history screens let the view change the more button this way.
        if (params.feedItem.feedSource?.type == FeedSourceType.WatchHistory) {
            viewState.setMoreBtnVisibility(isVisible)
        }
    }

    override fun setState(state: SubscriptionState) {
        viewState.setSubscriptionState(state)
    }

    fun showMoreSubmenu() {
        val tabsSubmenuProvider = this.tabsSubmenuProvider
        if (tabsSubmenuProvider != null) {
            submenuManager.showSubmenu(tabsSubmenuProvider.getTabsSubmenu())
            // Called on each submenu show, so each show starts another observation on mainScope.
            observeSubmenu()
        }
    }

    fun tryGetToolbarTitle() {
        // For links containing "tags/video", the last non-empty path segment becomes the title, so
        // ".../tags/video/cats/" gives "cats"; without such a segment the app name is used.
        if (params.link.url.contains(TAG_VIDEO_SUFFIX)) {
            val tagName = params.link.url.split("/")
                .lastOrNull { it.isNotEmpty() }
                ?.takeIf { !it.isBlank() }
            if (tagName != null) {
                // The title is set on the main dispatcher; after onDestroy the cancelled ioScope
                // runs nothing.
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        viewState.setToolbarTitle(tagName)
                    }
                }
                return
            }
            setDefaultToolbarTitle()
            return
        }
        setDefaultToolbarTitle()
    }

    fun updateCurrentTabFromSlug(tab: FeedTabModel) {
        // Changes only the stored tab; the view is not told to open it.
        currentTab = tab
    }

    /**
     * Path pieces used by formatSharingUrl, openCatalogTabScreen and tryGetToolbarTitle.
     */
    companion object {
        private const val CHANNEL_PATH = "/channel"
        private const val PANGOLIN_TAB_NEW_MAIN_ENDPOINT = "/pangolin/api/mobile/feeds/tab_new_main"
        private const val PERSON_PATH = "/video/person"
        private const val RESOURCE_PATH = "/api"
        private const val TAG_VIDEO_SUFFIX = "tags/video"
    }
}
