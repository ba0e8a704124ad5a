/*
 * Backs the search start screen: it holds the view state flow, sends one-shot events, and drives
 * suggestions, a debounced query, a paged recommendations feed and a cached ad banner. Every state
 * change goes through a compare-and-set loop on viewState, so a concurrent write to another field
 * is retried, not lost. Work runs in two scopes. The view model scope holds the query debounce,
 * banner load, banner actions and suggestion collection. An own scope on the default dispatcher
 * serves launchTask. Banner clicks are reported through reportSearch before the action reaches the
 * banner controller.
 */
package unnamed;
import kotlin.collections.EmptyList;

import ru.renritec.app.ui.Router;
import ru.renritec.app.ui.view.adbanner.AdBannerController;
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker;
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum;
import ru.renritec.core.ResourcesProvider;
import ru.renritec.core.coroutines.DispatchersProvider;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;
import ru.renritec.analytics.core.manager.AnalyticsManager;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.ui.fragment.search.start.SearchViewModel;
import ru.renritec.app.ui.fragment.search.start.SearchViewState;
import ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTracker;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender;
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl;
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder;
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager;
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScopeKt;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchSource;
import ru.renritec.app.ui.view.adbanner.AdBannerActions;
import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.core.utils.CharUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;

public final class SearchViewModel3 extends ViewModel {
    /** Set by openSearchResults; the start screen reads and resets it when it starts again. */
    public boolean isKeyboardQueryHasBeenChanged;
    public boolean isLoadingMore;
    /** Set once the one-time ad banner fetch has finished, whether or not a banner came back. */
    public boolean wasBannerShowed;
    /**
     * Job of the latest setQuery task; setQuery cancels it before launching the next, so an older
     * query's task is cancelled once a newer one starts.
     */
    public Job queryJob;
    public boolean isRefreshing;
    /**
     * May stay null; onCleared releases it only when it has been set.
     */
    public RecyclerViewAnalyticsScrollListenerImpl feedView;
    public final Router playlistActions;
    public final NetworkClient feedRepository;
    public final AnalyticsProvider analyticsSource;
    public final AuthorizationManager feedCache;
    public final SearchEventTracker searchRepository;
    public final SourceUrlHolder sourceUrlHolder;
    public final RenritecHostProvider eventBus;
    public final AnalyticsManager settingsSource;
    public final AnalyticsScreenHolder sourceHolder;
    public final AnalyticsListSourceResolver visibilityOwner;
    public final SearchSuggestionsViewModel suggestions;
    public final SafeModeManager queueStore;
    public final DeeplinkManager eventQueue;
    public final AdBannerController elementSource;
    public final AdBannerAnalyticTracker feedConfig;
    public final DispatchersProvider dispatchers;
    public final CellStylesProvider loaderConfig;
    /**
     * Separate from viewModelScope and not cancelled by the framework, so onCleared cancels it
     * explicitly; launchTask runs its actions here.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * One-shot screen events; loadMoreRecommendations sends appended recommendation pages through
     * it.
     */
    public final SingleEventSender<SearchViewModel.SearchEvent> events;
    /**
     * The screen's state; each write in this class replaces it with a full copy through
     * compare-and-set.
     */
    public final MutableStateFlow<SearchViewState> viewState;
    /** The start screen's clear-history hint asks it whether the history has items. */
    public final StartSearchHistoryHint searchHistory;
    /**
     * Built once by appending the main recommendation path, with a limit of 20 in its query, to
     * the labeled key's full key.
     */
    public final String recommendationUrl;
    /**
     * Resolved from resources once, when the view model is built.
     */
    public final String emptyText;
    /**
     * Latest text passed to setQuery; starts empty.
     */
    public String query;
    public int pageIndex;
    public final SynchronizedLazy feedSettings;

    public SearchViewModel3(LabeledKey labeledKey, Router playlistActions, NetworkClient feedRepository, AnalyticsProvider analyticsSource, AuthorizationManager feedCache, SearchEventTracker searchRepository, SourceUrlHolder sourceUrlHolder, RenritecHostProvider eventBus, AnalyticsManager settingsSource, AnalyticsScreenHolder sourceHolder, AnalyticsListSourceResolver visibilityOwner, SearchSuggestionsViewModel suggestions, SafeModeManager queueStore, DeeplinkManager eventQueue, AdBannerController elementSource,
            AdBannerAnalyticTracker feedConfig, ResourcesProvider resourceProvider, DispatchersProvider dispatchers, CellStylesProvider loaderConfig) {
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
        this.suggestions = suggestions;
        this.queueStore = queueStore;
        this.eventQueue = eventQueue;
        this.elementSource = elementSource;
        this.feedConfig = feedConfig;
        this.dispatchers = dispatchers;
        this.loaderConfig = loaderConfig;
        // Default dispatcher plus a new job, so cancelling this scope leaves viewModelScope
        // untouched and the reverse.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatchers.getDefault().plus(CoroutineLauncher.newJob()));
        this.events = new SingleEventSender<>();
        this.viewState = StateFlowKt.MutableStateFlow(new SearchViewState());
        // The hint gets the same flow object, so it reads whatever state the view model last
        // published.
        this.searchHistory = new StartSearchHistoryHint(viewState);
        this.recommendationUrl = LabeledKey.fullKey(labeledKey).concat("v2/video/recommendation/main?limit=20");
        emptyText = resourceProvider.getString(2131953333);
        query = "";
        pageIndex = -1;
        // The recommendations loader is built on the first getUiState. onCleared calls getUiState, so a view
        // model that never used it still builds one there.
        // SearchViewModelLambda kind 2 (no file) is SearchAnalyticsAction's case 2, the same
        // (view model, kind) action the fragment hands to launchTask: it builds the loader.
        this.feedSettings = new SynchronizedLazy(new SearchAnalyticsAction(this, (byte) 2));
        // Each suggestions state is passed to a new StateEventReducer; the collection runs in
        // viewModelScope and so stops when the view model is cleared.
        FlowKt.launchIn(FlowKt.onEach(suggestions.getSuggestionsState(), (state, continuation) -> new StateEventReducer(this).invoke(state, continuation)), ViewModelKt.getViewModelScope(this));
    }

    public final void openSearchResults(String query, SearchSource source) {
        // Set before navigating, so it is already true when the results screen opens.
        isKeyboardQueryHasBeenChanged = true;
        Router navigator = (Router) playlistActions;
        navigator.getClass();
        // R8 had inlined the router's toSearchResults here: the "/search_result" popups, then the
        // results screen.
        navigator.toSearchResults(query, source);
    }

    public final void loadSuggestions(String query) {
        SearchSuggestionsViewModel suggestions = this.suggestions;
        // The running suggestions job is cancelled first and the new one stored in its place, so
        // only the latest query's task is kept.
        Job job = suggestions.getSuggestionsJob();
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        suggestions.setSuggestionsJob(CoroutineLauncher.launch(suggestions.getScope(), null, null, new SearchSuggestionsTask(suggestions, query, false, false), 3));
    }

    /**
     * Returns the lazily built recommendations loader; whichever method calls this first triggers
     * the build.
     */
    public final DefaultTabLoaderExt getUiState() {
        return (DefaultTabLoaderExt) feedSettings.getValue();
    }

    /**
     * Callers pass the sanitized action title, the action type and the action id here, in that
     * order, or a fixed label and two empty strings for the close icon. Missing data is not
     * skipped. With no cached communication, tags and hidden screens become empty lists and
     * priority, footer and communication id become the text "null". With no cached element, the
     * element id is "null" too.
     */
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
        EmptyList empty = EmptyList.INSTANCE;
        List tagList = tags == null ? empty : tags;
        String priority = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.getPriority()) : null);
        String footer = String.valueOf(userCommunication != null ? userCommunication.getFooter() : null);
        List hiddenScreens;
        if (userCommunication != null) {
            hiddenScreens = userCommunication.getHiddenScreens();
        } else {
            hiddenScreens = null;
        }
        List screenList = hiddenScreens == null ? empty : hiddenScreens;
        String communicationId = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.getOnboardingId()) : null);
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

    /**
     * The banner's buttons: the first action type closes the banner, the second follows the
     * banner's link (the banner is hidden and its cache cleared only when the action carries a
     * URL); both clicks are reported. Every action, including ones no branch handles, reaches the
     * banner controller.
     */
    public final void dispatchAdAction(Action action) {
        // A missing title becomes an empty string before it is sanitized and reported.
        String text = action.getTitle() == null ? "" : action.getTitle();
        String type = action.getType().toString();
        String actionId = String.valueOf(action.getActionId());
        // Branches on the enum's ordinal, so reordering the type's constants changes which branch
        // runs.
        switch (action.getType().ordinal()) {
            case 0:
                reportSearch(CharUtils.INSTANCE.sanitize(text), type, actionId);
                // Hidden in view state first, then the cache is cleared, so a later loadAdBanner
                // finds no cached banner and hides it again.
                hideAdBanner();
                elementSource.clearCache();
                break;
            case 1:
                reportSearch(CharUtils.INSTANCE.sanitize(text), type, actionId);
                String url = action.getUrl();
                // Without a URL the click is still reported and dispatched, but the banner stays
                // visible and cached.
                if (url != null) {
                    hideAdBanner();
                    elementSource.clearCache();
                    eventQueue.openDeeplink(url, null);
                }
                break;
            default:
                break;
        }
        sendAdAction(action);
    }

    /** The banner's close icon: reported with a fixed label and empty type and action id. */
    public final void onAdBannerCloseClick() {
        // Here the cache is cleared before the banner is hidden, the reverse of dispatchAdAction's
        // order; both happen before the close action is sent.
        reportSearch("zakryt", "", "");
        elementSource.clearCache();
        hideAdBanner();
        sendAdAction(AdBannerActions.INSTANCE.getClose());
    }

    /**
     * Hides the banner while none is cached, then fetches it once per view model (as the Kotlin
     * start view model's loadAdBanner does).
     */
    public final void loadAdBanner() {
        // Runs on every call while the cache is empty, even after the one-time fetch has finished.
        if (elementSource.getCachedSearchAdBanner() == null) {
            hideAdBanner();
        }
        if (wasBannerShowed) {
            return;
        }
        // The fetch runs in viewModelScope through a SearchAdBannerLoadTask holding this view
        // model, so clearing the view model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SearchAdBannerLoadTask(this).load(continuation));
    }

    /**
     * The recommendations feed's load-more: a no-op when no source can load more; otherwise the
     * next page is appended and isMoreLoading is cleared when it arrives.
     */
    public final void loadMoreRecommendations() {
        DefaultTabLoaderExt loader = getUiState();
        if (!loader.hasMoreItems()) {
            return;
        }
        // The flag is raised before the request and lowered by the callback whatever comes back,
        // so a null or empty page still ends the loading state.
        setMoreLoading(true);
        loader.loadMoreItems(newList -> {
            setMoreLoading(false);
            // Only a non-empty page produces an AddRecommendations event.
            if (newList != null && !newList.isEmpty()) {
                events.send(new SearchViewModel.SearchEvent.AddRecommendations((List) newList));
            }
            return kotlin.Unit.INSTANCE;
        }, false);
    }

    /**
     * Retries read, copy and write until no other writer changed viewState in between. The other
     * fields are copied from the state that was read, so concurrent changes to them survive.
     */
    private void setMoreLoading(boolean isMoreLoading) {
        SearchViewState state;
        do {
            state = viewState.getValue();
        } while (!viewState.compareAndSet(state, state.copy(isMoreLoading, state.getAutocompleteResults(), state.isAutocompleteFromHistory(), state.getShowAdBanner(), state.getAdBanner())));
    }

    /**
     * Same retry loop, changing only banner visibility to false and keeping the banner object in
     * the state.
     */
    private void hideAdBanner() {
        SearchViewState state;
        SearchViewState hidden;
        do {
            state = viewState.getValue();
            hidden = state.copy(state.isMoreLoading(), state.getAutocompleteResults(), state.isAutocompleteFromHistory(), false, state.getAdBanner());
        } while (!viewState.compareAndSet(state, hidden));
    }

    /**
     * Launched in viewModelScope, so an action still pending when the view model is cleared is
     * cancelled with it.
     */
    private void sendAdAction(Action action) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> elementSource.dispatchAdAction(action, continuation));
    }

    public final void setQuery(String query) {
        // The field changes synchronously; then the previous job is cancelled and a
        // SearchQueryDebounceTask for this same text is launched in viewModelScope.
        this.query = query;
        Job job = this.queryJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.queryJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) (scope, continuation) -> new SearchQueryDebounceTask(this, query).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Runs the action in the own default-dispatcher scope rather than viewModelScope and returns
     * its job so the caller can cancel it.
     */
    public final Job launchTask(NoArgAction paramFunction0) {
        // the suspend block `{ paramFunction0() }` (it never suspends)
        kotlin.jvm.functions.Function2 lambda = (coroutineScope, continuation) -> paramFunction0.invoke();
        return CoroutineLauncher.launch(scope, null, null, lambda, 3);

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The loader's reset: its items and loaders are cleared, every loader is queued again and
        // its state drops back (a refresh in progress stays pending).
        getUiState().reset();
        // feedView may never have been assigned, hence the null check.
        RecyclerViewAnalyticsScrollListenerImpl scrollVisibilityTracker = feedView;
        if (scrollVisibilityTracker != null) {
            scrollVisibilityTracker.release();
        }
        // Cancelled after the loader reset, ending any launchTask job still running.
        CoroutineScopeKt.cancel(scope, null);

    }
}
