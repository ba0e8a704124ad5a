package unnamed;
import ru.renritec.core.ResourcesProvider;

import ru.renritec.app.ui.Router;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import ru.renritec.app.ui.fragment.playlist.RequestFocusEvent;
import ru.renritec.common.navigation.ScreenResultDispatcher;
import ru.renritec.core.PopupNotificationManager;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;
import ru.renritec.app.ui.fragment.search.SearchResultsState;
import java.util.Map;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlinx.coroutines.CoroutineScope;

/**
 * Playlist screen model; the constructor subscribes to events, watches the user flow and starts a
 * loader task.
 */
public final class PlaylistViewModel extends ViewModel
{
    public final AnalyticsProvider analytics;
    public final String baseUrl;
    public final ConfigStore configStore;
    public final ScreenResultDispatcher eventBus;
    public final Router navigator;
    public final PopupNotificationManager notifier;
    public final ResourcesProvider resources;
    public final SourceHolder4 sourceHolder;
    public final FavoritePlaylistRepositoryContract favoritesRepository;
    public final NetworkMonitor networkMonitor;
    public final EventBus eventSink;
    public final FeatureFlags featureFlags;
    public final PlaylistRepository playlistRepository;
    public final AuthStateProvider feedCache;
    public final ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider feedSettings;
    public final RemoteSourceLoader remoteSource;
    public final TaskScheduler taskScheduler;
    public final CellStylesProvider feedConfig;

    public String playlistId;
    public String playlistTitle;
    /** The feed URL the screen was opened with and the job loading it; set by TvPlaylistFragment. */
    public String playlistUrl;
    public kotlinx.coroutines.Job loadJob;
    /** The loader of the playlist's video pages; set by the first load, null before it. */
    public ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt dialogController;

    public boolean isSubscribed;
    public boolean isRegistered;

    public ScrollVisibilityTracker pendingJob;
    public FeedFocusTarget router;
    public ErrorLoggingHandler repository;
    public final MutableStateFlow stateHolder;
    public final StateFlow stateFlow;
    public final EventQueue eventQueue;

    public PlaylistViewModel(final AnalyticsProvider analytics, final ResourcesProvider resources, final ScreenResultDispatcher eventBus, final PopupNotificationManager notifier, final FavoritePlaylistRepositoryContract favoritesRepository, final NetworkMonitor networkMonitor, final ConfigStore configStore, final EventBus eventSink, final FeatureFlags featureFlags, final SourceHolder4 sourceHolder, final PlaylistRepository playlistRepository, final AuthStateProvider feedCache, ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider feedSettings, final RemoteSourceLoader remoteSource, final Router navigator, final TaskScheduler loader, final CellStylesProvider feedConfig) {
        super();
        this.analytics = analytics;
        this.resources = resources;
        this.eventBus = eventBus;
        this.notifier = notifier;
        this.favoritesRepository = favoritesRepository;
        this.networkMonitor = networkMonitor;
        this.configStore = configStore;
        this.eventSink = eventSink;
        this.featureFlags = featureFlags;
        this.sourceHolder = sourceHolder;
        this.playlistRepository = playlistRepository;
        this.feedCache = feedCache;
        this.feedSettings = feedSettings;
        this.remoteSource = remoteSource;
        this.navigator = navigator;
        this.taskScheduler = loader;
        this.feedConfig = feedConfig;
        // Starts from a fresh TvPlaylistScreenState; stateFlow is derived from this holder.
        this.stateHolder = StateFlowKt.MutableStateFlow(new TvPlaylistScreenState());
        this.stateFlow = FlowKt.asStateFlow(this.stateHolder);
        this.eventQueue = new EventQueue();
        // baseUrl is read once here, so later changes to feedSettings are not seen.
        this.baseUrl = feedSettings.getRenritecHost();
        navigator.updateSelectedTab();
        final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        final PlaylistActionHandler playlistActionHandler = new PlaylistActionHandler(this, (byte)0);
        eventBus.observe(viewModelScope, playlistActionHandler);
        // feedCache is cast to RuPassAuthorizationManager, so any other FeedCache implementation
        // fails construction with ClassCastException.
        // The TV start binds a session-state provider, not a RuPass manager: then its current user is watched, by id.
        final kotlinx.coroutines.flow.Flow userFlow = FlowKt.distinctUntilChangedBy(feedCache instanceof RuPassAuthorizationManager ? (kotlinx.coroutines.flow.Flow) ((RuPassAuthorizationManager)feedCache).getUserInfoFlow() : feedCache.getCurrentUser(), (kotlin.jvm.functions.Function1<Object, Object>) o -> {
            if (o instanceof AuthUser) return ((AuthUser) o).getId();
            // The body of TypeDispatchFunction's case 2 (left out): a null entry yields null rather than a boxed zero.
            UserInfo entry = (UserInfo) o;
            return entry != null ? Long.valueOf(entry.getId()) : null;
        });
        final kotlinx.coroutines.flow.Flow mappedFlow = FlowKt.drop(userFlow, 1);
        final LaunchUrlLoadContinuation continuation = new LaunchUrlLoadContinuation(this);
        // Each later user id (the current one is dropped) runs LaunchUrlLoadContinuation, collected in the view model's
        // scope.
        FlowKt.launchIn(FlowKt.onEach(mappedFlow, continuation), ViewModelKt.getViewModelScope(this));
        // The loader task is started last, after every field it could read has been assigned.
        loader.launchTask(ViewModelKt.getViewModelScope(this), false, new UiStateDispatcher(this));
    }
    /**
     * Sends the action with the current playlistId, which is still null until it has been set.
     */
    public final void logEvent(TvAnalyticsEventsEnum event, AnalyticsActions action) {
        EventParam[] params = new EventParam[2];
        params[0] = new EventParam(AnalyticsParam.ACTION, action);
        String currentPlaylistId = this.playlistId;
        params[1] = new EventParam(AnalyticsParam.PLAYLIST_ID, currentPlaylistId);
        Map eventParams = MapUtils2.mapOf(params);
        AnalyticsProvider tracker = (AnalyticsProvider) this.analytics;
        tracker.sendEvent(event, eventParams);
    }
    public final void logScreenShow() {
        EventParam[] params = new EventParam[4];
        params[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW);
        // State is read twice, so author id and name can come from different snapshots if the
        // state changes in between.
        TvPlaylistScreenState state = (TvPlaylistScreenState) this.stateHolder.getValue();
        Long authorId = state.authorId;
        params[1] = new EventParam(AnalyticsParam.CHANNEL_ID, authorId);
        TvPlaylistScreenState stateAgain = (TvPlaylistScreenState) this.stateHolder.getValue();
        String authorName = stateAgain.authorName;
        params[2] = new EventParam(AnalyticsParam.CHANNEL_NAME, authorName);
        String currentPlaylistId = this.playlistId;
        // playlistId may still be null when the screen is shown before it is set.
        params[3] = new EventParam(AnalyticsParam.PLAYLIST_ID, currentPlaylistId);
        Map screenParams = MapUtils2.mapOf(params);
        AnalyticsProvider tracker = (AnalyticsProvider) this.analytics;
        tracker.sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, screenParams);
    }
    /**
     * Loads the playlist again from the id and URL the screen was opened with; does nothing before
     * they are set. As on the first load, the running load is cancelled and screenLoading raised.
     */
    public final void reload() {
        String id = this.playlistId;
        String url = this.playlistUrl;
        if (id == null || url == null) {
            return;
        }
        kotlinx.coroutines.Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        // Mask 4031 keeps every field but screenLoading, which becomes true.
        this.stateHolder.setValue(TvPlaylistScreenState.copy((TvPlaylistScreenState) this.stateHolder.getValue(), null, null, 0L, null, 0L, null, true, false, false, 0, false, false, 4031));
        this.loadJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PlaylistLoadTask(this, id, url, null), 3);
    }
    /**
     * Loads the next page of videos when the loader has more: videosLoading is raised (mask 3967
     * keeps every field but it) and the page goes to PlaylistActionHandler's page case, which
     * lowers it again and sends the videos to the feed. Does nothing before the first load.
     */
    public final void onLoadMore() {
        ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt loader = this.dialogController;
        if (loader == null || !loader.hasMoreItems()) {
            return;
        }
        this.stateHolder.setValue(TvPlaylistScreenState.copy((TvPlaylistScreenState) this.stateHolder.getValue(), null, null, 0L, null, 0L, null, false, true, false, 0, false, false, 3967));
        loader.loadItems(new PlaylistActionHandler(this, (byte) 1));
    }
    public final void showErrorToast(boolean isLongMessage) {
        // Picks one of two message resources by the flag; only the text differs.
        int messageId = isLongMessage ? 2131952223 : 2131952221;
        ResourcesProvider resourceProvider = this.resources;
        String message = resourceProvider.getString(messageId);
        PopupNotificationManager notifierInstance = this.notifier;
        // Gravity.BOTTOM | Gravity.END
        Integer gravity = 8388693;
        notifierInstance.showNotification(message, gravity);
    }
    public final void showSuccessToast(boolean isSubscribe) {
        // Picks one of two message resources by the flag.
        int messageId = isSubscribe ? 2131952225 : 2131952222;
        ResourcesProvider resourceProvider = this.resources;
        String message = resourceProvider.getString(messageId);
        PopupNotificationManager notifierInstance = this.notifier;
        // Gravity.BOTTOM | Gravity.END
        Integer gravity = 8388693;
        notifierInstance.showNotification(message, gravity);
    }
    @Override
    public final void onCleared() {
        super.onCleared();
        ScrollVisibilityTracker pending = this.pendingJob;
        if (pending != null) {
            pending.stopTracking();
        }
        boolean registered = this.isRegistered;
        if (registered) {
            // The removal event is published only when isRegistered is true; otherwise nothing is
            // sent on the bus.
            RequestFocusEvent listener = new RequestFocusEvent();
            this.eventBus.dispatchResult(listener);
        }
        this.router = null;
    }
}
