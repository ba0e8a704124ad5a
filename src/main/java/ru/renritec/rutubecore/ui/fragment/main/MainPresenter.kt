/*
 * Drives the main screen's bottom-navigation tabs: it fetches the tab list through
 * MainScreenTabsLoader, keeps it with the selected position, and tells MainView what to show.
 * Collaborators come lazily from the global Koin context, so each is resolved on first use.
 * Initializers run top to bottom: showcase timing starts, then the loader is built, then
 * subscriptions to offline mode, remote config and Shorts closing are registered. Tabs are first
 * loaded in onFirstViewAttach and reloaded on config changes or retries. Until a load completes
 * the tab list is empty, so position lookups should go through getTabSafety.
 */
package ru.renritec.rutubecore.ui.fragment.main

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

import ru.renritec.multiplatform.navigation.AuthRouter
import authext.isAuthorized
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.rutubecore.config.AppConfig
import customaction.CustomActionResolver
import customaction.CustomActionType
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import unnamed.LoadState as ContentState
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter as FeedHostPresenter
import ru.renritec.rutubecore.model.feeditems.FeedItem as TabsFeedItem
import ru.renritec.common.mediapicker.MediaPickerManager
import metricevents.NoInternetEvent
import metricevents.ShowcaseLoadEvent
import unnamed.MainShowcaseStartEvent as ShowcaseStartEvent
import unnamed.MetricsSink as CompositeMetricsManager
import moxy.MvpPresenter
import ru.renritec.rutubecore.analytics.BottomNavBarEventsHandler
import ru.renritec.rutubecore.model.tab.Tab as NavTab
import ru.renritec.rutubecore.model.tab.Tab.TabType as NavTabType
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineMode
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.onboarding.main.ui.preload.OnboardingResourcesPreloader
import onboardingresolver.OnboardingShowResolver
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import tabaction.TabAction
import ru.renritec.rutubecore.manager.analytics.bottomtab.BottomTabAnalyticsTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.commondatastore.CommonDataStore
import ru.renritec.performanceanalytics.PerformanceGroup
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.MainShowcaseMetric
import ru.renritec.rutubecore.network.tab.inner.MainScreenTabsLoader
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.main.TabsManager
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.startup.RemoteConfigManager

/**
 * parentPresenter supplies the auth manager, flavour config, Shorts closing events, showShorts and
 * resource-click handling that this presenter forwards to.
 */
class MainPresenter(
    val parentPresenter: RootPresenter,
    var mainFragmentViewModelProvider: MainFragmentViewModelProvider
) : MvpPresenter<MainView>(), FeedHostPresenter, KoinComponent {

    companion object {
        const val TAG = "MainPresenter"
    }

    /**
     * Only created inside getTabSafety and passed to CrashlyticsLogger as a non-fatal record;
     * nothing here throws it.
     */
    class GettingTabsBeforeLoadingException : Exception()

    /**
     * Reset to 0 after every successful load and changed in selectTab only for ordinary tabs. It
     * is the source tab for bottom-tab analytics and the tab reselected when Shorts closes.
     */
    var currentTabPosition: Int = 0

    /**
     * Each `by inject()` resolves on first access from the Koin returned by getKoin, so Koin must
     * already be started when these are first read.
     */
    val networkClient: NetworkClient by inject()
    internal val appConfig: AppConfig by inject()
    internal val coreFeatureProvider: CoreFeatureProvider by inject()
    internal val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()
    internal val popupNotificationManager: PopupNotificationManager by inject()
    val performanceManager: PerformanceManager by inject()
    val context: Context by inject()
    val renritecHostProvider: RenritecHostProvider by inject()
    private val compositeMetricsManager: CompositeMetricsManager by inject()
    private val offlineModeManager: OfflineModeManager by inject()
    private val pangolinPathProvider: PangolinPathProvider by inject()
    /**
     * A fixed provider object rather than a Koin dependency; retryFromOfflineMode reads its
     * current network state.
     */
    private val networkConnectivityProvider: NetworkConnectivityProvider = AndroidNetworkConnectivityProvider
    private val tabCreateAnalyticsTracker: TabCreateAnalyticsTracker by inject()
    private val mediaPickerManager: MediaPickerManager by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val bottomTabAnalyticsTracker: BottomTabAnalyticsTracker by inject()
    private val bottomNavBarEventsHandler: BottomNavBarEventsHandler by inject()
    private val profileSettingsManager: ProfileSettingsManager by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val onboardingResourcesPreloader: OnboardingResourcesPreloader by inject()
    private val onboardingShowResolver: OnboardingShowResolver by inject()
    private val commonDataStore: CommonDataStore by inject()
    private val authRouter: AuthRouter by inject()
    private val pageLoadIdHolder: PageLoadIdHolder by inject()
    private val notificationsManager: NotificationsManager by inject()
    internal val authorizationManager: AuthorizationManager by inject()

    /**
     * Set to true inside the load callback and never reset here, so after the first successful
     * load it stays true across reloads.
     */
    private val isTabsSuccessfullyLoadedInternal = MutableStateFlow(false)
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Main.immediate runs
     * launched blocks, such as the tab-load callback, on the main thread, without a redispatch
     * when already there.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Replaced as a whole by loadTabs through clear followed by addAll. Readers iterate a snapshot
     * rather than failing on concurrent modification.
     */
    private val tabs: CopyOnWriteArrayList<NavTab> = CopyOnWriteArrayList()
    private val customTabIds = mutableListOf<Int>()
    private val limitedLoad: Boolean = true
    /**
     * Each load adds the name of every loaded tab. Being a set, repeated reloads add no
     * duplicates, but names from earlier loads are never removed.
     */
    val backStacks: MutableSet<String> = mutableSetOf()
    val tabsManager: TabsManager = TabsManager()

    val isTabsSuccessfullyLoaded = isTabsSuccessfullyLoadedInternal.asStateFlow()

    private val uploadVideoTab: NavTab
        get() = NavTab(
            source = RtFeedTab.TAB_CREATE_NAMES[0],
            id = RtFeedTab.CREATE_CUSTOM_TAB_ID,
            title = "tab_upload",
            action = TabAction(
                id = 199123999239292L,
                title = context.getString(R.string.nav_tab_create_title)
            )
        )

    /**
     * Built on first openUploadVideosScreen call. NONE skips locking, so this relies on being
     * touched only from the main thread.
     */
    private val openUploadVideoScreenDelegate by lazy(LazyThreadSafetyMode.NONE) {
        OpenUploadVideoScreenDelegate(
            context,
            parentPresenter,
            mediaPickerManager,
            presenterScope,
            popupNotificationManager,
            resourcesProvider
        )
    }

    /**
     * Runs before tabsLoader is built and before the subscriptions below, because Kotlin executes
     * property initializers and init blocks in source order.
     */
    init {
        onMainShowcaseStarted()
    }

    /**
     * Built eagerly during construction, so reading these arguments resolves networkClient,
     * renritecHostProvider, appConfig and pangolinPathProvider from Koin right away.
     */
    private val tabsLoader = MainScreenTabsLoader(
        networkClient,
        parentPresenter.authManager,
        renritecHostProvider,
        parentPresenter.flavourConfig,
        appConfig.feedPlatrorm,
        pangolinPathProvider
    )

    /**
     * Points every inject and get in this class at the process-wide Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    init {
        loadProfileAndUpdateAvatar()
        // Each OFFLINE emission shows the no-internet stub; ONLINE and HAVE_DATA_OFFLINE emissions
        // are ignored here.
        offlineModeManager.mode
            .filter { it == OfflineMode.OFFLINE }
            .onEach { viewState.showNoInternetStub() }
            .launchIn(presenterScope)
        // drop(1) ignores the first emission received on subscribing, so only later config
        // emissions trigger a reload.
        remoteConfigManager.config
            .drop(1)
            .onEach { reloadTabs() }
            .launchIn(presenterScope)
        // Reselects the current tab with isFromUser = false, so the page-load id is not
        // incremented.
        parentPresenter.closeShortsEventSender
            .onEach { selectTab(currentTabPosition, isFromUser = false) }
            .launchIn(presenterScope)
    }

    val communications
        get() = tabsLoader.communications

    override fun getHeaderTabLoader(tab: NavTab): TabLoader? {
        return null
    }

    override fun getTabLoader(tab: NavTab): TabLoader {
        return tabsLoader.getTabLoader(tab)
    }

    /**
     * Fills sourceFrom with Main only when the caller left it null; a null info is forwarded
     * unchanged.
     */
    override fun onResourceClick(info: ResourceClickInfo?) {
        if (info != null) {
            info.sourceFrom = info.sourceFrom ?: getSourceFrom()
        }
        parentPresenter.onResourceClick(info)
    }

    override fun onFirstPageLoaded(items: List<TabsFeedItem>) {
    }

    override fun getSourceName(): String {
        return "Search"
    }

    override fun onContentStateChanged(isSeekBarShown: Boolean) {
    }

    /**
     * Throws IndexOutOfBoundsException for a bad position, for example any position before the
     * first load.
     */
    fun getTab(position: Int) = tabs[position]

    /**
     * Returns null for any out-of-range position and logs a non-fatal exception. Before loading,
     * tabs is empty, so even position 0 returns null and is logged.
     */
    fun getTabSafety(position: Int): NavTab? {
        val tab = tabs.getOrNull(position)
        if (tab == null) {
            CrashlyticsLogger.recordException(GettingTabsBeforeLoadingException())
        }
        return tab
    }

    fun getTabsSize(): Int = tabs.size

    /**
     * True only when the tab exists, is Shorts, and the Shorts feed SDK toggle is on. A missing
     * tab gives false after being logged.
     */
    fun isTabShortsSdk(position: Int): Boolean {
        return if (getTabSafety(position)?.isShorts == true) {
            coreFeatureProvider.isShortFeedSdkEnabled
        } else {
            false
        }
    }

    /**
     * With internet, refreshes the notification count and reloads as a non-first launch, which
     * also refreshes remote config. Without it, an alert is shown whose click runs this same check
     * again, once per tap.
     */
    fun retryFromOfflineMode() {
        if (networkConnectivityProvider.networkState.hasInternet) {
            updateNotificationsCount()
            reloadTabs(isFirstLaunch = false)
        } else {
            popupNotificationManager.showAlertNotification(
                message = resourcesProvider.getString(R.string.offline_checking_connection),
                onClick = { retryFromOfflineMode() }
            )
        }
    }

    /**
     * If either tab is missing, the elvis `return` leaves the function before any analytics event
     * is sent.
     */
    fun handleMainNavItemClicked(tabIndex: Int) {
        bottomTabAnalyticsTracker.onTabChanged(
            fromTab = getTabSafety(currentTabPosition) ?: return,
            toTab = getTabSafety(tabIndex) ?: return
        )
    }

    fun onTabClick(position: Int) {
        if (getTabSafety(position) != null) {
            bottomNavBarEventsHandler.onTabClick(selectedIndex = position)
        }
    }

    fun onUploadVideoClicked() {
        tabCreateAnalyticsTracker.onUploadVideoButtonClicked()
    }

    fun onCreateLiveStreamingClick() {
        tabCreateAnalyticsTracker.onCreateLiveStreamingButtonClicked()
    }

    // The first load (nothing else starts it): Moxy calls this once the screen first attaches.
    override fun onFirstViewAttach() {
        reloadTabs(isFirstLaunch = true)
    }

    /**
     * LOADING is shown before anything else. Remote config is refreshed only on reloads, not on
     * the first load.
     */
    fun reloadTabs(isFirstLaunch: Boolean = false) {
        viewState.switchTo(ContentState.LOADING)
        if (!isFirstLaunch) {
            remoteConfigManager.refresh()
        }
        when (offlineModeManager.mode.value) {
            OfflineMode.OFFLINE -> {
                // On a first offline launch, the measurements and segments started by
                // onMainShowcaseStarted are cancelled or closed with NoInternetEvent, and no load
                // is attempted.
                if (isFirstLaunch) {
                    performanceManager.cancelMeasure(MainShowcaseMetric)
                    performanceManager.cancel(PerformanceGroup.MAIN_SHOWCASE)
                    compositeMetricsManager.finishSegment(NoInternetEvent())
                    viewState.showNoInternetStub()
                } else {
                    // On a later offline retry the connection is rechecked and a load is still
                    // attempted.
                    offlineModeManager.recheckConnection()
                    loadTabs()
                }
            }

            OfflineMode.ONLINE -> {
                loadTabs()
            }

            // Cached data counts as loadable, so this mode takes the same path as ONLINE.
            OfflineMode.HAVE_DATA_OFFLINE -> {
                loadTabs()
            }
        }
    }

    private fun loadTabs() {
        // Runs on the main thread after a load. It replaces the tab list, returns to the first
        // tab, hands the list to the view and opens that tab.
        loadBottomNavTabs { loadedTabs ->
            isTabsSuccessfullyLoadedInternal.value = true

            this.tabs.clear()
            this.tabs.addAll(loadedTabs)

            this.currentTabPosition = 0

            this.backStacks.addAll(loadedTabs.map { it.name })
            this.tabsManager.setTabsName(loadedTabs.map { it.name })
            viewState.onTabsLoaded(this.tabs)
            viewState.switchToTab(currentTabPosition)
            viewState.openCurrentTab()
            onboardingResourcesPreloader.preload()
            // Onboarding is marked shown right after being shown, so the resolver decides whether
            // a later load shows it again.
            if (onboardingShowResolver.shouldShow()) {
                viewState.showOnboarding()
                onboardingShowResolver.markShown()
            }
        }
    }

    private fun loadBottomNavTabs(onFinish: suspend (List<NavTab>) -> Unit) {
        // The loader's second callback argument is ignored. onFinish is suspend, so it is launched
        // in presenterScope on the main dispatcher.
        tabsLoader.loadTabs { loadedTabs, _ ->
            presenterScope.launch { onFinish(loadedTabs) }
        }
    }

    private fun selectTab(position: Int, isFromUser: Boolean) {
        // This uses the isShortsTabEnabled toggle, whereas isTabShortsSdk checks
        // isShortFeedSdkEnabled.
        val isShortsSdk = coreFeatureProvider.isShortsTabEnabled && getTabSafety(position)?.isShorts == true
        // Runs before the range check but returns early by itself for a missing tab.
        isNeedRedrawToolbar(position)
        if(position < tabs.size) {
            if (isShortsSdk) {
                parentPresenter.showShorts()
            } else {
                // НЕ переносить выше
                if (getTabSafety(position)?.isCreateTab == true) {
                    // The create tab opens its own screen and currentTabPosition keeps its
                    // previous value.
                    viewState.openCreateTab(false)
                    return
                }
                currentTabPosition = position
                viewState.openCurrentTab()
                // Only user-driven selections start a new page-load id. Programmatic reselection,
                // as after closing Shorts, reuses the current one.
                if (isFromUser) {
                    pageLoadIdHolder.increment()
                }
            }
        }
    }

    fun openTabByTabNames(tabNames: List<String>) {
        // The match ignores case and the first tab in list order wins. With no match nothing
        // happens; a match goes through onTabClick.
        tabs.withIndex().firstOrNull { (_, tab) ->
            tab.name.lowercase() in tabNames.map { it.lowercase() }
        }?.index?.let { onTabClick(it) }
    }

    fun openUploadVideosScreen() {
        openUploadVideoScreenDelegate.open()
    }

    private fun isForCustomActions(info: ResourceClickInfo?): Boolean {
        if (info != null) {
            val actionType = info.clickData.actionType
            get<CustomActionResolver>()
            return when (actionType) {
                CustomActionType.CREATE_TAB -> {
                    if (customTabIds.isNotEmpty()) {
                        onTabClick(customTabIds[0])
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        } else {
            return false
        }
    }

    private fun isNeedRedrawToolbar(position: Int) {
        // Tells the view whether the search tab is on screen; an out-of-range position changes
        // nothing.
        val tab = tabs.getOrNull(position) ?: return
        viewState.isSearchFragmentOnScreen(tab.type == NavTabType.SEARCH)
    }

    private fun loadProfileAndUpdateAvatar() {
        // Checked once at construction. The fetch is fire-and-forget in presenterScope and its
        // result is not used here.
        if (isLoggedIn()) {
            presenterScope.launch { profileSettingsManager.fetchProfile() }
        }
    }

    private fun onMainShowcaseStarted() {
        // Starts the measurement and segments that reloadTabs cancels or finishes on an offline
        // first launch.
        performanceManager.startNewMeasure(MainShowcaseMetric)
        compositeMetricsManager.startSegment(ShowcaseStartEvent)
        compositeMetricsManager.startSegment(ShowcaseLoadEvent)
        performanceManager.startGroup(
            groupStableId = PerformanceGroup.MAIN_SHOWCASE,
            checkpoints = emptyList()
        )
    }

    fun isLoggedIn(): Boolean {
        // Uses the parent's authManager, while updateNotificationsCount checks the injected
        // authorizationManager.
        return parentPresenter.authManager.isAuthorized()
    }

    private fun updateNotificationsCount() {
        if (authorizationManager.isAuthorized()) {
            notificationsManager.updateCount()
        }
    }

    override fun getSourceFrom(): SourceFrom {
        return SourceFrom.Main
    }

}
