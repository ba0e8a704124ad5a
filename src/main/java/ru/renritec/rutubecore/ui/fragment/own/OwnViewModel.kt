/*
 * Backs the Own tab screen by keeping an OwnUiState flow with menu entries, the authorization
 * flag, history state and loading flags, and by posting navigation actions through a one-shot
 * event sender. On creation it refreshes once. It refreshes again whenever the authorized user's
 * current profile id changes, patches the download menu entry from the download-option use case,
 * and reloads tabs after a watch-history deletion or completion. Tab content goes through a lazily
 * created tab loader that calls back into this view model. createPresenter builds per-item
 * presenters from the local items list, and resource clicks are routed to the root presenter and
 * logged.
 */
package ru.renritec.rutubecore.ui.fragment.own

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import ru.renritec.rutubecore.network.style.CellStylesProvider
import clickevents.ClickEvents
import clicklogger.ClickLogger
import di.DiComponent
import feedresource.ResourceClickEvent
import feedresource.ResourceViewState
import feedresource.TabContract
import features.FeatureProvider
import mainanalytics.AnalyticsContract
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import menu.DownloadMenuItem
import menu.MenuAction
import ru.renritec.tvsubmenu.submenu.tvsubmenuitems.MenuItem
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ownanalytics.OwnAnalyticsTracker
import ownstate.OwnStateHolder
import ru.renritec.performanceanalytics.PerformanceManager
import unnamed.PresenterFactory
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.CoroutineFlowUtils
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.analytics.pageviewtracker.PageViewTracker
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.App
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.feed.FeedContract
import ru.renritec.rutubecore.ui.fragment.own.usecase.DownloadOptionStateUseCase
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Implements the feed, tab and analytics contracts so the tab loader and item presenters can call
 * back into it; watchHistoryManager is used only inside init, so it is not kept as a property.
 */
internal class OwnViewModel(
    private val resProvider: ResourcesProvider,
    private val rootPresenter: RootPresenter?,
    private val networkClient: NetworkClient,
    private val authorizationManager: AuthorizationManager,
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger,
    private val clickLogger: ClickLogger,
    private val featureProvider: FeatureProvider,
    private val router: DownloadedVideosRouter,
    private val analyticsManager: AnalyticsManager,
    private val getDownloadedVideosOptionStateUseCase: DownloadOptionStateUseCase,
    private val ownAnalyticsTracker: OwnAnalyticsTracker,
    private val renritecHostProvider: RenritecHostProvider,
    private val performanceManager: PerformanceManager,
    private val ownStateHolder: OwnStateHolder,
    private val pageViewTracker: PageViewTracker,
    watchHistoryManager: WatchHistoryManager
) : ViewModel(), FeedContract, TabContract, AnalyticsContract {

    /**
     * Every change goes through update with copy, so fields a given step does not name keep their
     * previous values.
     */
    val uiState = MutableStateFlow(OwnUiState())

    /**
     * Events are tied to viewModelScope, so posting only works while the view model is alive.
     */
    val events = SingleEventSender<OwnAction>(viewModelScope)

    /**
     * Stays "-1" until setCurrentResourceId is called.
     */
    private val _currentResourceId = MutableStateFlow<String>("-1")
    override val currentResourceIdFlow: StateFlow<String> = _currentResourceId.asStateFlow()

    /**
     * Indexed by the same positions that createPresenter and removeItem receive, so both must
     * agree on ordering.
     */
    private val items = mutableListOf<FeedItem>()

    /**
     * Built on first use, which happens only in the authorized branch of refreshContent or in
     * resetAndReload; it receives this view model as its contract.
     */
    private val tabLoader: DefaultTabLoaderExt by lazy {
        TabLoaderFactory.create(networkClient, this)
    }

    init {
        // Runs before any observer starts, so the screen gets an initial state; when logged out
        // this sets the not-authorized menu and history state without loading tabs.
        refreshContent(authorized = false)

        // Only a change of current profile id triggers a refresh, including a change to or from
        // null; repeated emissions for the same profile are ignored.
        CoroutineFlowUtils.toFlow(authorizationManager.authorizedUser())
            .distinctUntilChangedBy { it.currentProfile?.id }
            .onEach {
                refreshContent(authorized = true)
            }.launchIn(viewModelScope)

        getDownloadedVideosOptionStateUseCase().onEach { downloadState ->
            uiState.update { state ->
                state.copy(
                    menuItems = menuItems.map {
                        // Only DownloadMenuItem entries take the new option state; the list comes
                        // from menuItems, so an empty state is first filled from buildMenuItems.
                        when (it) {
                            is DownloadMenuItem -> it.copy(downloadOptionState = downloadState)
                            else -> it
                        }
                    }
                )
            }
        }.launchIn(viewModelScope)

        watchHistoryManager.historyEvents()
            .onEach { event ->
                if (event is WatchHistoryManager.State.VideoDeleted ||
                    event is WatchHistoryManager.State.Completed
                ) {
                    // Reloads the tab content so deleted or completed videos are reflected.
                    resetAndReload(authorized = false)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Falls back to a freshly built list while the state holds no entries, so callers always get
     * the full menu.
     */
    val menuItems: List<MenuItem>
        get() = uiState.value.menuItems.takeIf { it.isNotEmpty() }
            ?: buildMenuItems()

    private fun buildMenuItems(): List<MenuItem> {
        // listOfNotNull drops entries whose takeIf failed; for example, with downloads and
        // settings both unavailable the menu has three entries: streams, history and settings.
        return listOfNotNull(
            MenuAction(
                iconResId = R.drawable.ic_rt_play_24,
                titleResId = R.string.own_tab_videostreams,
                action = { events.post(OpenStreamingScreen) }
            ),
            DownloadMenuItem(
                onDownloadOptionsClick = { events.post(DownloadOptions) }
            ).takeIf {
                // The download entry appears only when downloads are available.
                featureProvider.isDownloadAvailable
            },
            MenuAction(
                iconResId = R.drawable.ic_rt_clock_24,
                titleResId = R.string.own_tab_history,
                action = { events.post(OpenHistory) }
            ),
            MenuAction(
                iconResId = R.drawable.ic_video_playlist_24,
                titleResId = R.string.own_tab_playlists,
                action = { events.post(OpenPlaylists) }
            ).takeIf { featureProvider.isSettingsAvailable },
            MenuAction(
                iconResId = R.drawable.ic_settings_24,
                titleResId = R.string.own_tab_settings,
                action = { events.post(OpenSettings) }
            )
        )
    }

    /**
     * Throws if position is outside the items list.
     */
    override fun removeItem(position: Int) {
        items.removeAt(position)
    }

    override fun onPageDisplayed() {
        // no - op
    }

    /**
     * Returning null means no shared view pools are supplied.
     */
    override fun getViewPools(): Map<String, RecyclerView.RecycledViewPool>? = null

    override fun setCurrentResourceId(id: String) {
        _currentResourceId.value = id
    }

    override fun onResourceClick(event: ResourceClickEvent) {
        // The source is bound before showItem so the opened screen sees Own as its origin.
        event.bindSource(SourceFrom.Own)
        rootPresenter?.showItem(event, childScreen = false)
        // Items that are not DefaultFeedItem are still opened, but no click is logged for them.
        val resource = (event.feedItem as? DefaultFeedItem)?.resource ?: return
        // The URL comes from the last loaded tab or is empty; the zero-based position becomes
        // one-based, so position 0 logs 1, and a missing position logs -1.
        clickLogger.logEvent(
            tabLoader.tabs().lastOrNull()?.url.orEmpty(),
            null,
            null,
            null,
            event.position?.plus(1) ?: -1,
            null,
            null,
            null,
            resource.suitableVideoId.orEmpty(),
            ClickEvents.Source.value,
            null,
            false,
            true,
            false,
            resource.isAudio,
            null,
            false,
            resource.isLivestreamNotNull,
            resource.streamType?.lowercase(Locale.getDefault()),
            resource.suitableOriginType,
            null,
            null,
            false,
        )
    }

    override fun getSearchQuery(): String? {
        return null
    }

    override fun getSourceFrom(): SourceFrom {
        return SourceFrom.Own
    }

    fun openResourceFromModel(feedItemId: String, resourceId: String, type: RtFeedSource.ItemType? = null) {
        val feedSource = RtFeedSource(renritecNative = type)
        val resource = RtResourceResult(
            id = resourceId,
            feedItemId = feedItemId
        )
        val context: Context = App.context
        // A new cell style is requested from the Koin-provided CellStylesProvider on every call.
        val cellStyle: CellStyleImpl = DiComponent.koin().get<CellStylesProvider>().createStyle()
        val item = DefaultFeedItem(resource, feedSource, cellStyle)
        // The item holds only the given ids and item type, so the opened screen must load the rest
        // itself.
        rootPresenter?.showItem(ResourceClickEvent(null, item, feedItemId), childScreen = false)
    }

    override fun createPresenter(index: Int): BaseResourcePresenter<out ResourceViewState>? {
        // getOrNull makes an out-of-range index return null instead of throwing.
        val item = items.getOrNull(index)
        val presenter = if (item == null) {
            null
        } else {
            PresenterFactory.create(item)
        }
        presenter?.let {
            // Each presenter gets this view model as parent and the shared root presenter, which
            // may be null.
            it.setParentPresenter(this)
            it.setRootPresenter(rootPresenter)
        }
        return presenter
    }

    /**
     * The branch is chosen by the authorization manager, not by the argument; authorized only
     * reaches the third TabLoadListener argument.
     */
    private fun refreshContent(authorized: Boolean) {
        // The refreshing flag is cleared before either branch, so a logged-out refresh also ends
        // any refresh indicator.
        ownStateHolder.isRefreshing.value = false
        val isAuthorized = authorizationManager.isAuthorized(false)
        if (!isAuthorized) {
            // Logged-out state marks every DownloadMenuItem and MenuAction as not logged in, sets
            // history to NotAuthorized and counts the screen as loaded.
            uiState.update { state ->
                state.copy(
                    authorized = false,
                    menuItems = menuItems.map {
                        when (it) {
                            is DownloadMenuItem -> it.copy(isLoggedIn = false)
                            is MenuAction -> it.copy(isLoggedIn = false)
                            else -> it
                        }
                    },
                    historyState = HistoryState.NotAuthorized,
                    isLoaded = true,
                )
            }
        } else {
            uiState.update { state ->
                state.copy(
                    authorized = true,
                )
            }

            // Old tabs are cleared before loading so results are not appended to a previous
            // profile's data.
            tabLoader.clear()
            ownStateHolder.isRefreshing.value = false
            tabLoader.load(
                TabLoadListener(this, true, authorized),
                isRequestedByUser = true,
            )
        }
    }

    /**
     * Unlike refreshContent, this path does not check authorization and always clears and reloads
     * the tabs.
     */
    private fun resetAndReload(authorized: Boolean) {
        // isLoading is set before the loader is cleared so the screen shows progress during the
        // reload.
        uiState.update { state ->
            state.copy(
                isLoading = true
            )
        }
        tabLoader.clear()
        ownStateHolder.isRefreshing.value = false
        // Here authorized is passed as the second TabLoadListener argument and false as the third,
        // the reverse of the call in refreshContent.
        tabLoader.load(
            TabLoadListener(this, authorized, false),
            isRequestedByUser = true,
        )
    }

    /**
     * The block runs only when the authorization manager reports an authorized user; otherwise
     * nothing happens.
     */
    private fun runIfAuthorized(block: () -> Unit) {
        if (authorizationManager.isAuthorized(false)) {
            block()
        }
    }
}
