package unnamed;

import ru.renritec.app.ui.Router;
import ru.renritec.app.ui.view.adbanner.AdBannerController;
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker;
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum;
import ru.renritec.core.ResourcesProvider;
import ru.renritec.core.coroutines.DispatchersProvider;

import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScopeKt;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchSource;
import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;

/**
 * Search screen state: the query, suggestion and query jobs, pager results and feed loading.
 */
public final class SearchViewModel3 extends ViewModel {
    public boolean isLoading;
    public boolean isLoadingMore;
    public LaunchedTask queryJob;
    public boolean isRefreshing;
    public ScrollVisibilityTracker feedView;
    public final Router playlistActions;
    public final FeedRepository feedRepository;
    public final AnalyticsSource analyticsSource;
    public final FeedCache feedCache;
    public final SearchRepository searchRepository;
    public final SourceUrlHolder sourceUrlHolder;
    public final EventHub eventBus;
    public final SettingsSource settingsSource;
    public final SourceHolder4 sourceHolder;
    public final VisibilityOwner visibilityOwner;
    public final SearchPager searchPager;
    public final QueueStore queueStore;
    public final PendingEvents eventQueue;
    public final AdBannerController elementSource;
    public final AdBannerAnalyticTracker feedConfig;
    public final DispatchersProvider dispatchers;
    public final LoaderConfig loaderConfig;
    public final CoroutineScopeHolder scope;
    public final ContentLoader stateFlow;
    public final StateHolder searchState;
    public final String recommendationUrl;
    public final String emptyText;
    public String query;
    public int pageIndex;
    public final SynchronizedLazy feedSettings;

    public SearchViewModel3(LabeledKey labeledKey, Router playlistActions, FeedRepository feedRepository, AnalyticsSource analyticsSource, FeedCache feedCache, SearchRepository searchRepository, SourceUrlHolder sourceUrlHolder, EventHub eventBus, SettingsSource settingsSource, SourceHolder4 sourceHolder, VisibilityOwner visibilityOwner, SearchPager searchPager, QueueStore queueStore, PendingEvents eventQueue, AdBannerController elementSource,
            AdBannerAnalyticTracker feedConfig, ResourcesProvider resourceProvider, DispatchersProvider dispatchers, LoaderConfig loaderConfig) {
        this.playlistActions = playlistActions;
        this.feedRepository = feedRepository;
        this.analyticsSource = analyticsSource;
        this.feedCache = feedCache;
        this.searchRepository = searchRepository;
        this.sourceUrlHolder = sourceUrlHolder;
        this.eventBus = eventBus;
        this.settingsSource = settingsSource;
        this.sourceHolder = sourceHolder;
        this.visibilityOwner = visibilityOwner;
        this.searchPager = searchPager;
        this.queueStore = queueStore;
        this.eventQueue = eventQueue;
        this.elementSource = elementSource;
        this.feedConfig = feedConfig;
        this.dispatchers = dispatchers;
        this.loaderConfig = loaderConfig;
        // A separate scope with its own job. launchTask runs in it, and onCleared cancels it.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatchers.getDefault().plus(CoroutineLauncher.newJob()));
        this.stateFlow = new ContentLoader(null, 3);
        this.searchState = LoadStates.wrapNullable(new InitialLoadState());
        // The path is joined without a separator, so fullKey must end with "/". For example
        // "<base>/" becomes "<base>/v2/video/recommendation/main?limit=20".
        this.recommendationUrl = LabeledKey.fullKey(labeledKey).concat("v2/video/recommendation/main?limit=20");
        emptyText = resourceProvider.getString(2131953333);
        query = "";
        pageIndex = -1;
        // The TabLoader is built on the first getUiState. onCleared calls getUiState, so a view
        // model that never used it still builds one there.
        this.feedSettings = new SynchronizedLazy(new SearchViewModelLambda(this, (byte) 2));
        ValueStream results = Streams.observe(searchPager.results);
        SearchStateCollector collector = new SearchStateCollector(this, null);
        // Pager results are collected in viewModelScope and stop when the view model is cleared.
        FlowKt.launchIn(new TransformedStream(results, collector, (byte) 2), ViewModelKt.getViewModelScope(this));
    }

    public final void openSearchResults(String query, SearchSource source) {
        // This method sets isLoading but never clears it.
        isLoading = true;
        Router navigator = (Router) playlistActions;
        navigator.getClass();
        navigator.openUrlPath("/search_result");
        TvSearchResultsFragment.companion.getClass();
        navigator.addFragment(FragmentLogger.fragmentFor(query, source), "search_results", false, true);
    }

    public final void loadSuggestions(String query) {
        SearchPager searchPager = this.searchPager;
        TaskHandle job = searchPager.job;
        // Any running suggestions job is cancelled first, so only the latest query's task keeps
        // running.
        if (job != null) {
            job.cancel(null);
        }
        searchPager.job = CoroutineLauncher.launch(searchPager.scope, null, null, new SuggestionsTask(searchPager, query, false, false, null), 3);
    }

    public final TabLoader getUiState() {
        return (TabLoader) feedSettings.getValue();
    }

    public final void reportSearch(String elementVisibleTime, String catcherSessionId, String hasVideo) {
        AdBannerController store = elementSource;
        Element searchElement = store.getCachedSearchAdBanner();
        UserCommunication userCommunication = store.getCachedUserCommunication();
        List tags;
        if (userCommunication != null) {
            tags = userCommunication.getTags();
        } else {
            tags = null;
        }
        EmptyItems empty = EmptyItems.INSTANCE;
        List tagList = tags == null ? empty : tags;
        // String.valueOf(null) yields the text "null", so a missing communication or element is
        // logged as "null". Missing lists become empty.
        String priority = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.getPriority()) : null);
        String footer = String.valueOf(userCommunication != null ? userCommunication.getFooter() : null);
        List hiddenScreens;
        if (userCommunication != null) {
            hiddenScreens = userCommunication.getHiddenScreens();
        } else {
            hiddenScreens = null;
        }
        List screenList = hiddenScreens == null ? empty : hiddenScreens;
        String communicationId = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.communicationId) : null);
        String elementId = String.valueOf(searchElement != null ? Integer.valueOf(searchElement.getElementId()) : null);

        AdBannerAnalyticTracker eventLogger = feedConfig;
        // Arguments are positional. The order must match onAdBannerClick's parameter list.
        eventLogger.onAdBannerClick(
                tagList,
                elementVisibleTime,
                priority,
                ElementLocationEnum.POISK,
                footer,
                screenList,
                communicationId,
                elementId,
                "",
                hasVideo,
                catcherSessionId,
                "/search"
        );

    }

    public final void setQuery(String query) {
        this.query = query;
        TaskHandle job = this.queryJob;
        // The field is updated before the old job is cancelled and the new one launched.
        if (job != null) {
            job.cancel(null);
        }
        this.queryJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SetQueryTask(this, query, null), 3);
    }

    public final LaunchedTask launchTask(NoArgAction paramFunction0) {
        EventInvoker lambda = new EventInvoker(paramFunction0, null);
        return CoroutineLauncher.launch(scope, null, null, lambda, 3);

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        TabLoader tabLoader = getUiState();
        List loadedResults = tabLoader.loadedResults;
        loadedResults.clear();
        CopyOnWriteArrayList tabLoaders = tabLoader.tabLoaders;
        // Every tab loader job is cancelled before the request maps are cleared.
        for (TabLoaderJob job : (CopyOnWriteArrayList<TabLoaderJob>) tabLoaders) {
            job.cancel();
        }
        tabLoader.inFlightRequests.clear();
        tabLoader.completedLoaders.clear();
        ConcurrentLinkedQueue pendingLoaders = tabLoader.pendingLoaders;
        pendingLoaders.clear();
        // Both collections were cleared just above, so unless another thread added entries in
        // between, all tab loaders are queued again.
        if (loadedResults.isEmpty() && pendingLoaders.isEmpty()) {
            pendingLoaders.addAll(tabLoaders);
        }
        LoadDispatcher dispatcher = tabLoader.getDispatcher();
        StateHolder dispatcherState = dispatcher.state;
        DispatchState nextState;
        // An active load becomes ResumedLoadState and keeps current. Any other state drops current
        // and goes idle.
        if (dispatcherState.getValue() instanceof ActiveLoadState) {
            nextState = new ResumedLoadState(dispatcher.current);
        } else {
            dispatcher.current = null;
            nextState = IdleLoadState.INSTANCE;
        }
        dispatcherState.update(null, nextState);
        ScrollVisibilityTracker scrollVisibilityTracker = feedView;
        if (scrollVisibilityTracker != null) {
            scrollVisibilityTracker.stopTracking();
        }
        // The own scope is cancelled last, after the loaders are stopped.
        CoroutineScopeKt.cancel(scope, null);

    }
}
