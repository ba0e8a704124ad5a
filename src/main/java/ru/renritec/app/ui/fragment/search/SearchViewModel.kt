/*
 * Runs a search screen. It keeps a view state flow and sends one-shot side effects to the screen,
 * reacts to autocomplete events from a suggest interactor, and builds feed sources for each query
 * that a tab loader fetches. When loading ends, the state becomes results, an empty stub (or a
 * recommendations load for an All search) or an error stub. setSearchArgs has to come first: it
 * stores the args and starts the collectors for autocomplete, error events and screen results. The
 * current filters, the current phrase and the active tab loader are shared by searches, filter
 * changes, the speech and filter screen results, and the parent-presenter methods that hand the
 * loader to the results feed.
 */
package ru.renritec.app.ui.fragment.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import featurekeys.AdsCode
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import handlers.ResourceHandler
import ru.renritec.rutubecore.network.source.repairApiUrl
import httpstatus.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URLEncoder
import links.NavigationTarget
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.rutubecore.model.ResourceClickInfo
import org.koin.core.context.GlobalContext
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.SearchMetric
import ru.renritec.performanceanalytics.SearchRecommendationsMetric
import unnamed.ShowVideoArgs
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker
import ru.renritec.app.ui.fragment.search.filter.SearchFilterNewAnalyticsTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionRequestResult as PermissionResult
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.analytics.pageviewtracker.PageViewTracker
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.shared.search.suggest.SearchSuggestEvent
import ru.renritec.mutliplatform.shared.search.suggest.SearchSuggestInteractor
import ru.renritec.mutliplatform.shared.search.suggest.SearchSuggestResults
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.AdsSuggestion
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.network.tab.main.TabLoader
import searchfilters.SearchFilters
import searchfilters.SearchFilterArgs
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import searchresult.SearchFilterResult
import ru.renritec.common.navigation.results.SpeechRecognitionScreenResult
import searcherrors.SearchErrorEvent
import searchfilters.SearchDuration
import searchfilters.SearchOrder
import searchfilters.SearchPeriod
import searchresults.SearchResultItem
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.getAbsoluteUrl
import ru.renritec.rutubecore.network.getQueryParameter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

/**
 * Serves as the parent presenter of the results feed: getTabLoader returns whatever loader the
 * latest search or recommendation load created, and onResourceClick receives clicks from that
 * feed.
 */
class SearchViewModel(
    private val authorizationManager: AuthorizationManager,
    private val router: NewRootActivityRouter,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val analyticsTracker: SearchAnalyticsTracker,
    private val newAnalyticsTracker: SearchNewAnalyticsTracker,
    private val searchSuggestInteractor: SearchSuggestInteractor,
    private val endpoint: Endpoint,
    private val networkClient: NetworkClient,
    private val stubAnalytic: StubAnalytic,
    private val popupNotificationManager: PopupNotificationManager,
    private val resourcesProvider: ResourcesProvider,
    private val renritecHostProvider: RenritecHostProvider,
    private val searchFilterAnalyticsTracker: SearchFilterNewAnalyticsTracker,
    private val renritecPlayerEventsHolder: RenritecPlayerEventsHolder,
    private val pageViewTracker: PageViewTracker,
    private val performanceManager: PerformanceManager,
    private val coreFeatureProvider: CoreFeatureProvider,
) : ViewModel(), IFeedFragmentParentPresenter {

    companion object {

        /**
         * Debounce in milliseconds, applied only to autocomplete result events; Loading and Clear
         * events are not delayed.
         */
        private const val SEARCH_SUGGESTIONS_DELAY = 500L
        /**
         * Minimum length after trimming, so " a " (trimmed to "a", length 1) is ignored and "ab"
         * is searched.
         */
        private const val SEARCH_LENGTH_LOWER_BOUND = 2

        /**
         * Appended to hostWithApiPath to load recommendations when an All search finds nothing.
         */
        private const val SEARCH_RECOMMENDATION_PATH = "v2/video/recommendation/main"
    }

    /**
     * Every change goes through update with copy, so fields not named in a change are kept.
     */
    private val viewStateFlow = MutableStateFlow(SearchViewState())
    /**
     * One-shot events bound to viewModelScope; the screen collects them through getSideEffectFlow.
     */
    private val sideEffectSender = SingleEventSender<SearchScreenSideEffect>(viewModelScope)
    /**
     * Stays false until the availability check in initStateSpeechRecognitionAvailable finishes.
     */
    private val _speechRecognitionState = MutableStateFlow(false)
    val speechRecognitionState = _speechRecognitionState.asStateFlow()

    /**
     * Set by every onSearch call, including ones rejected as too short, and reported with result
     * clicks.
     */
    private var isVoiceSearchInUse = false
    /**
     * Highest last-visible suggestion index already reported; updateAutocomplete resets it to
     * NO_POSITION so the next report starts at index 0.
     */
    private var latestVisiblePosition: Int = 0
    /**
     * Last query that passed the length check; updateAutocomplete clears it, so a later filter
     * change does not re-run a search.
     */
    private var currentSearchPhrase = ""
    /**
     * Null until setSearchArgs; getSearchArgs supplies a fallback.
     */
    private var _searchArgs: SearchScreenArgs? = null
    /**
     * Loader of the most recent load; onSearch cancels it before replacing it.
     */
    private var resultsTabLoader: TabLoader? = null

    /**
     * Compared with getDefaultFilters to decide the filter icon colour.
     */
    private var currentFilters = getDefaultFilters()
    /**
     * Rebuilt on every onSearch and reused as the first source of the recommendations load.
     */
    private var adsSource: RtFeedSource? = null

    /**
     * The trace parameters carry the query under the single key "search_query".
     */
    private fun buildPerformanceTraceParameters(searchQuery: String) = mapOf(
        "search_query" to searchQuery
    )

    /**
     * Filters are stored as enum ordinals; the defaults ALL, ANY and VIEWS each map to an empty
     * fragment in mapFilterToUrl, so default filters add no filter parameters.
     */
    private fun getDefaultFilters(): SearchFilters {
        return SearchFilters(dateId = SearchPeriod.ALL.ordinal, durationId = SearchDuration.ANY.ordinal, orderId = SearchOrder.VIEWS.ordinal)
    }

    private fun getQuery(suggestion: SearchSuggestion): String {
        // Only History and Text carry query text; other kinds, and a Text without one, give "".
        return when (suggestion) {
            is SearchSuggestion.History -> suggestion.text
            is SearchSuggestion.Text -> suggestion.text.orEmpty()
            else -> ""
        }
    }

    /**
     * Starts the icon colour, the autocomplete collector, the error-event collector, the
     * screen-result observer and the speech availability check, in that order; each call of
     * setSearchArgs launches these again.
     */
    private fun initSearch() {
        setSearchIconColor(currentFilters)
        observeOnAutocomplete()
        observeSideEffect()
        observeOnScreenResultDispatcher()
        initStateSpeechRecognitionAvailable()
    }

    /**
     * Runs on the Default dispatcher; collectors of speechRecognitionState see the value once the
     * check returns.
     */
    private fun initStateSpeechRecognitionAvailable() {
        viewModelScope.launch(Dispatchers.Default) {
            _speechRecognitionState.value = SpeechRecognitionService.isAvailable()
        }
    }

    /**
     * Counts as empty when null, empty or made only of history entries, e.g. [History, History]
     * gives true while a list with one Video gives false.
     */
    private fun isSearchSuggestsEmpty(searchSuggests: List<SearchSuggestion>?): Boolean {
        if (searchSuggests.isNullOrEmpty()) {
            return true
        }
        return searchSuggests.all { it is SearchSuggestion.History }
    }

    private fun isValidForSearch(query: String): Boolean {
        return query.trim().length >= SEARCH_LENGTH_LOWER_BOUND
    }

    /**
     * Turns the stored ordinals back into enums (an id out of range throws) and adds one parameter
     * per non-default choice. For example YEAR, ANY, HITS with All args and query "cats" gives
     * endpoint URL + "search/video/?query=cats&no_adult=true&created=year&order_by=hits". The
     * query must already be URL-encoded.
     */
    private fun mapFilterToUrl(query: String, filters: SearchFilters): String {
        val period = SearchPeriod.values()[filters.dateId]
        val duration = SearchDuration.values()[filters.durationId]
        val order = SearchOrder.values()[filters.orderId]

        val periodUrl = when(period) {
            SearchPeriod.ALL -> ""
            SearchPeriod.YEAR -> "&created=year"
            SearchPeriod.MONTH -> "&created=month"
            SearchPeriod.WEEK -> "&created=week"
            SearchPeriod.DAY -> "&created=day"
        }

        val durationUrl = when(duration) {
            SearchDuration.ANY -> ""
            SearchDuration.SHORT -> "&duration=short"
            SearchDuration.MEDIUM -> "&duration=medium"
            SearchDuration.LONG -> "&duration=long"
            SearchDuration.MOVIE -> "&duration=movie"
        }

        val orderUrl = when(order) {
            SearchOrder.VIEWS -> ""
            SearchOrder.UP -> "&order_by=created_ts_up"
            SearchOrder.DOWN -> "&order_by=created_ts_down"
            SearchOrder.HITS -> "&order_by=hits"
        }

        // A Channel search ignores period, duration and order and sends author ids with a fixed
        // page of 20 from offset 0 instead.
        val paramsUrl = when (val args = getSearchArgs()) {
            is SearchScreenArgs.All -> "&no_adult=true$periodUrl$durationUrl$orderUrl"
            is SearchScreenArgs.Channel -> "&author_ids=${args.authorIds}&limit=20&offset=0"
        }

        return endpoint.getUrl() + "search/video/?query=$query$paramsUrl"
    }

    /**
     * Splits the interactor's state into result events and all other events, debounces only the
     * results, and merges both back into one collector in viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    private fun observeOnAutocomplete() {
        val searchSuggestFlow = searchSuggestInteractor.suggestState.asStateFlow()
        // Because only results are debounced, a burst of results within 500 ms yields only the
        // last one, while Loading and Clear pass through at once.
        val autocompleteFlow = searchSuggestFlow.filter { it is SearchSuggestResults }
        val notAutocompleteFlow = searchSuggestFlow.filter { it !is SearchSuggestResults }

        merge(
            autocompleteFlow.debounce(SEARCH_SUGGESTIONS_DELAY),
            notAutocompleteFlow
        ).onEach { event ->
            when (event) {
                // Loading only empties the screen's autocomplete list; the view state is left as
                // it is.
                SearchSuggestEvent.Loading -> {
                    sideEffectSender.send(SearchScreenSideEffect.UpdateAutocomplete(emptyList()))
                }

                // Clear sets LOADING with the AUTOCOMPLETE type, so the next result event decides
                // the state in the branch below.
                SearchSuggestEvent.Clear -> {
                    viewStateFlow.update {
                        it.copy(
                            searchState = SearchState.LOADING,
                            loadingType = LoadingType.AUTOCOMPLETE,
                        )
                    }
                }

                is SearchSuggestResults -> {
                    // Only while LOADING: items present gives AUTOCOMPLETE, no items with isEmpty
                    // gives EMPTY, and no items without isEmpty runs a full search for the
                    // interactor's current query. Outside LOADING the state is kept and only the
                    // list below changes.
                    if (viewStateFlow.value.searchState == SearchState.LOADING) {
                        if (event.items.isNotEmpty()) {
                            viewStateFlow.update {
                                it.copy(
                                    searchState = SearchState.AUTOCOMPLETE,
                                )
                            }
                        } else if (event.isEmpty) {
                            viewStateFlow.update {
                                it.copy(
                                    searchState = SearchState.EMPTY,
                                )
                            }
                        } else {
                            onSearch(
                                text = searchSuggestInteractor.getCurrentQuery(),
                                isVoiceSearchInUse = false,
                                searchSource = null,
                            )
                        }
                    }
                    // The suggestions are stored in every case, whichever branch above ran.
                    viewStateFlow.update {
                        it.copy(
                            searchSuggestions = event.items
                        )
                    }
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Handles results coming back from the speech recognition and filter screens.
     */
    private fun observeOnScreenResultDispatcher() {
        screenResultDispatcher.observe(viewModelScope) { result ->
            if (result is SpeechRecognitionScreenResult) {
                // Only results tagged with this instance's toString() are taken; the speech
                // recognition screen receives that same string as its request key when opened from this
                // view model.
                if (result.identifier == toString() && result.success) {
                    // A null recognition becomes "", which updates the input but makes onSearch
                    // return early at the length check.
                    val query = result.recognitionResult ?: ""
                    sideEffectSender.send(SearchScreenSideEffect.UpdateSearchInput(query))
                    onSearch(
                        text = query,
                        isVoiceSearchInUse = true,
                        searchSource = null,
                    )
                }
            }
            // Filters are applied only on success with non-null filters; onFiltersChanged itself
            // ignores filters equal to the current ones.
            if (result is SearchFilterResult) {
                if (result.success) {
                    result.filters?.let {
                        onFiltersChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Shows interactor errors as popups: a Message with its own text, Unknown with the generic
     * string.
     */
    private fun observeSideEffect() {
        searchSuggestInteractor.errorEvents.asSharedFlow().onEach {
            when(it) {
                is SearchErrorEvent.Message -> {
                    popupNotificationManager.showNotification(message = it.message)
                }
                SearchErrorEvent.Unknown -> {
                    popupNotificationManager.showNotification(message = resourcesProvider.getString(R.string.something_wrong))
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Equal filters do nothing at all: no analytics, no icon update and no new search.
     */
    private fun onFiltersChanged(filters: SearchFilters) {
        if (filters != currentFilters) {
            val period = SearchPeriod.values()[filters.dateId]
            val duration = SearchDuration.values()[filters.durationId]

            // Only period and duration are reported; the order choice is not part of this event.
            analyticsTracker.onFilterChanged(period.analyticsValue, duration.analyticsValue)

            setCurrentFilters(filters)

            // Re-runs the last valid query with the new filters, as a non-action search so the
            // keyboard is left alone.
            if(currentSearchPhrase.isNotBlank()) {
                onSearch(
                    text = currentSearchPhrase,
                    isVoiceSearchInUse = false,
                    searchSource = null,
                    onClickActionSearch = false
                )
            }
        }
    }

    /**
     * Запускает поиск по запросу
     */
    fun onSearch(
        text: String,
        isVoiceSearchInUse: Boolean = false,
        searchSource: SearchSuggestion? = null,
        onClickActionSearch: Boolean = false,
    ) {
        // The SearchMetric trace starts on every call, before the length check below.
        performanceManager.startNewMeasure(SearchMetric, buildPerformanceTraceParameters(text))

        this.isVoiceSearchInUse = isVoiceSearchInUse
        // The keyboard is hidden for an explicit search action even when the query turns out too
        // short.
        if (onClickActionSearch) {
            sideEffectSender.send(SearchScreenSideEffect.ClearFocusAndHideKeyboard)
        }

        if (!isValidForSearch(text)) {
            return
        }

        // The phrase changes only for queries that pass the length check.
        currentSearchPhrase = text

        // Only All searches tell the interactor: pending suggestions are cancelled and the query
        // is passed to its search.
        if(isSearchFeaturesAvailable()) {
            searchSuggestInteractor.cancelSuggestions()
            searchSuggestInteractor.search(text)
        }

        analyticsTracker.onSearch(
            searchWord = currentSearchPhrase,
            voiceSearchInUse = isVoiceSearchInUse,
            searchArgs = getSearchArgs(),
            onClickActionSearch = onClickActionSearch,
        )

        newAnalyticsTracker.onSearch(
            text = currentSearchPhrase,
            channelId = getSearchArgs().authorIds,
            onClickActionSearch = onClickActionSearch,
            isVoiceSearch = isVoiceSearchInUse,
        )

        // LOADING with the CONTENT type; the screen shows content loading until onFinish below
        // changes the state.
        viewStateFlow.update {
            it.copy(
                searchState = SearchState.LOADING,
                loadingType = LoadingType.CONTENT,
            )
        }

        // Ads source rebuilt each call from the feature value; the cast throws if that value is
        // present but not a String.
        adsSource = RtFeedSource(
            objectId = coreFeatureProvider.getCoreFeature(AdsCode.SEARCH_ADS_CODE) as String?,
            contentType = RtFeedContentType(id = 3, model = "sdkadvert"),
        )

        // Encoded as UTF-8 form data before it goes into URLs, e.g. "cat videos" becomes
        // "cat+videos".
        val encodedQuery = URLEncoder.encode(text, Charsets.UTF_8.name())
        val searchUrl = mapFilterToUrl(encodedQuery, currentFilters)

        val searchSource_two = RtFeedSource(
            url = searchUrl,
            // A plain (not inline) list: the style table gives search/video a style only for such a source.
            inlineWidget = false,
        )
        // Combined cards source asking for at most 3 cards per page for the same encoded query.
        val searchUrl_autocomplete = endpoint.getUrl() + "search/combined/cards/list?per_page=3&query=$encodedQuery"

        val searchSource_three = RtFeedSource(
            url = searchUrl_autocomplete,
            extraParams = RtFeedExtraParams(),
        )

        // Source order sent to the loader: All gives [ads, combined cards, video search], Channel
        // gives [ads, video search]; adsSource was just assigned, so the insert at index 0 happens
        // here.
        val searchScreenAdsSource = mutableListOf<RtFeedSource>()
        if (getSearchArgs() is SearchScreenArgs.Channel) {
            searchScreenAdsSource.add(searchSource_two)
        } else {
            searchScreenAdsSource.add(searchSource_three)
            searchScreenAdsSource.add(searchSource_two)
        }
        adsSource?.let { searchScreenAdsSource.add(0, it) }
        // The previous loader is cancelled before the new one takes its place, so getTabLoader and
        // isNeedShowKeyboard see only the new loader.
        resultsTabLoader?.cancelLoading()
        val tabLoader =
            DefaultTabLoaderExt(searchScreenAdsSource, networkClient, authorizationManager, renritecHostProvider)
        resultsTabLoader = tabLoader

        // hasErrors is true only when every status has a code in 300..599; a null code counts as
        // no error, and an empty status list gives true. For example [200, 503] gives false and
        // [404, 503] gives true.
        tabLoader.loadMoreItems(skipCache = true, onFinish = { resourceList ->
            // all sources answered with a 3xx-5xx status code
            val hasErrors = tabLoader.responseStatuses.all { status ->
                status.code?.let { it in 300..599 } == true
            }

            if (!hasErrors && searchSource != null) {
                // Autocomplete success is reported only for searches started from a suggestion
                // click, and only when not every source failed.
                newAnalyticsTracker.trackAutocompleteSuccess(
                    channelId = getSearchArgs().authorIds,
                    item = searchSource,
                    searchQuery = currentSearchPhrase,
                )
            }

            val isEmptyResource = resourceList.isNullOrEmpty() || resourceList.all { it is SearchResultItem }
            if (isEmptyResource) {
                // Results count as empty when the list is null, empty or made only of
                // SearchResultItem entries. The trace is then cancelled, and the screen shows the
                // error stub if every source failed, or the empty stub otherwise.
                performanceManager.cancelMeasure(SearchMetric)

                if (hasErrors) {
                    setErrorStubState(tabLoader)
                } else {
                    setEmptyStubState()
                }
            } else {
                // Any other content moves the screen to RESULTS.
                viewStateFlow.update { it.copy(searchState = SearchState.RESULTS) }
            }
        })
    }

    /**
     * Reports the visible range of the current suggestions; a list of only history entries reports
     * nothing.
     */
    private fun sendAnalytics(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
    ) {
        // analytics for autocomplete
        val currentSearchSuggests = viewStateFlow.value.searchSuggestions
        if (currentSearchSuggests.isNullOrEmpty() || isSearchSuggestsEmpty(currentSearchSuggests)) {
            return
        }

        newAnalyticsTracker.trackSearchSuggests(
            startIndex = firstVisibleItemPosition,
            endIndex = lastVisibleItemPosition,
            suggestions = currentSearchSuggests,
            searchQuery = searchSuggestInteractor.getCurrentQuery()
        )

    }

    /**
     * Keeps the filter icon in step with every change of filters.
     */
    private fun setCurrentFilters(filters: SearchFilters) {
        this.currentFilters = filters
        setSearchIconColor(currentFilters)
    }

    /**
     * Установка состояния пустой заглушки
     */
    private fun setEmptyStubState() {
        // Channel searches show a "nothing found" stub and record a stub event; All searches load
        // recommendations instead.
        when(getSearchArgs()) {
            is SearchScreenArgs.Channel -> {
                sideEffectSender.send(
                    SearchScreenSideEffect.ShowStub(
                        title = R.string.placeholder_nothing_found_title_channel,
                        subtitle = R.string.placeholder_nothing_found_subtitle,
                        iconRes = R.drawable.ic_placeholder_owl_with_glasses,
                    )
                )

                viewStateFlow.update {
                    it.copy(
                        searchState = SearchState.STUB,
                    )
                }

                stubAnalytic.onStubEvent(
                    type = StubAnalytic.Type.not_found,
                    action = StubAnalytic.Actions.show,
                )
            }
            is SearchScreenArgs.All -> {
                // Separate trace for the recommendations load, tagged with the phrase that found
                // nothing.
                performanceManager.startNewMeasure(SearchRecommendationsMetric, buildPerformanceTraceParameters(currentSearchPhrase))
                // Отображение рекомендованного контента для пустого поиска
                val recsSource = RtFeedSource(
                    url = renritecHostProvider.hostWithApiPath + SEARCH_RECOMMENDATION_PATH,
                )

                // The ads source from the last onSearch comes before the recommendations when
                // present.
                val list = adsSource?.let { listOf(it, recsSource) } ?: listOf(recsSource)
                // The flag is set on the same object already placed in the list, so the loader
                // built next sees it.
                recsSource.isSearchRecommendationSource = true
                // Replaces resultsTabLoader without cancelling; the loader it replaces is the
                // search loader whose onFinish is running.
                val tabLoader = DefaultTabLoaderExt(list, networkClient, authorizationManager, renritecHostProvider)
                resultsTabLoader = tabLoader

                // Whatever the recommendations load returns, empty or not, the state becomes
                // RESULTS and the trace is stopped.
                tabLoader.loadMoreItems(skipCache = true, onFinish = { _ ->
                    viewStateFlow.update { it.copy(searchState = SearchState.RESULTS) }
                    performanceManager.stopMeasure(SearchRecommendationsMetric)
                    analyticsTracker.onSearchRecommendationResult()
                })
            }
        }
    }

    private fun setErrorStubState(resourceLoader: DefaultTabLoaderExt) {
        // Only the first status decides; no statuses, or a null code, fall back to
        // Status.UNKNOWN.code. For example a first 503 gives the server texts, and a first 404
        // gives the unknown texts even if a later status is 500.
        val errorStatusCode = resourceLoader.responseStatuses.firstOrNull()?.code ?: Status.UNKNOWN.code
        val stubTitle = if (errorStatusCode in 500..599) {
            R.string.network_exception_server_error_title
        } else {
            R.string.network_exception_unknown_error_title
        }
        val stubDescription = if (errorStatusCode in 500..599) {
            R.string.network_exception_server_error_subtitle
        } else {
            R.string.network_exception_unknown_error_subtitle
        }

        sideEffectSender.send(
            SearchScreenSideEffect.ShowStub(
                title = stubTitle,
                subtitle = stubDescription,
                iconRes = R.drawable.ic_placeholder_owl_with_cabel,
            )
        )
        viewStateFlow.update {
            it.copy(
                searchState = SearchState.STUB,
            )
        }
    }

    private fun setSearchIconColor(currentFilters: SearchFilters) {
        // Compares with a freshly built default instance; true means non-default filters are
        // applied.
        val isFiltersApplied = currentFilters != getDefaultFilters()
        sideEffectSender.send(SearchScreenSideEffect.UpdateFilterIconColor(isFiltersApplied))
    }

    /**
     * The search screen supplies no header loader.
     */
    override fun getHeaderTabLoader(tab: Tab): ITabLoader? = null

    fun getScreenSlug(): String = "/search"

    fun getSearchArgs(): SearchScreenArgs {
        // Until args are set, the screen behaves as an All search with an empty query.
        return _searchArgs ?: SearchScreenArgs.All(query = "")
    }

    fun getSideEffectFlow(): Flow<SearchScreenSideEffect> {
        return sideEffectSender.observe()
    }

    override fun getSourceName(): String = "tab_search"
    override fun getSourceFrom(): SourceFrom = SourceFrom.Search

    /**
     * Null until the first search creates a loader.
     */
    override fun getTabLoader(tab: Tab): ITabLoader? = resultsTabLoader

    fun getViewStateFlow(): StateFlow<SearchViewState> = viewStateFlow.asStateFlow()

    fun isNeedShowKeyboard(): Boolean {
        // Only a missing loader or missing items count as empty; a loader with zero items gives
        // size 0, which is not null, so the keyboard is then not requested.
        val isEmptyContent = resultsTabLoader?.items?.size == null
        val isClosePlayer = renritecPlayerEventsHolder.playerUiMode.value == PlayerUiMode.Hidden
        return isEmptyContent && isClosePlayer
    }

    /**
     * Suggestions, history and the interactor's search are used only for All searches; Channel
     * searches skip them.
     */
    fun isSearchFeaturesAvailable(): Boolean {
        return getSearchArgs() is SearchScreenArgs.All
    }

    /**
     * Обработчик подсказки автокомплита
     */
    fun onAutocompleteClick(item: SearchSuggestion, position: Int) {
        val context: Context = CoreApplication.appContext
        val resourceHandler: ResourceHandler = GlobalContext.get().get()
        // Wraps the suggestion as a feed item whose absolute URL comes from NavigationTarget.from,
        // with an empty feed source and the list item cell style taken from the Koin global
        // context, so it can go through the same click and player paths as feed results.
        val feedItemSource = DefaultFeedItem(
            RtResourceResult(
                absoluteUrl = NavigationTarget.from(item),
            ),
            RtFeedSource(),
            GlobalContext.get().get<CellStylesProvider>().listItem()
        )
        val feedItem = ResourceClickInfo(
            rect = null,
            feedItem = feedItemSource,
            name = "ListItem",
            sourceFrom = SourceFrom.Search,
        )

        // Video and Channel open the player, Show and Translation go to generic click handling,
        // and History and Text start a new search.
        when (item) {
            is SearchSuggestion.Channel,
            is SearchSuggestion.Video -> {
                // When the absolute URL cannot be resolved against the endpoint, only the click
                // analytics below run.
                if (getAbsoluteUrl(feedItemSource.resource, endpoint.getUrl())?.isNotBlank() == true) {
                    val videoItem = feedItemSource.toRtVideo(
                        endpoint.getUrl()
                    )
                    // The "p" query parameter gives the start position when the video has none;
                    // for example p=90 becomes 90f, and a non-numeric value becomes null.
                    val videoPosition = getQueryParameter(
                        feedItemSource.resource.absoluteUrl,
                        "p"
                    )

                    if (videoItem != null) {
                        // baseHostUrl exists only when the feed source has a URL, repaired against
                        // the host provider.
                        val baseHostUrl = feedItemSource.feedSource?.url?.let { repairApiUrl(it, renritecHostProvider) }

                        val videoList = arrayListOf(videoItem)

                        if(videoItem.startSeconds == null && videoPosition!=null) {
                            videoItem.startSeconds = videoPosition.toFloatOrNull()
                        }

                        feedItem.playlist?.let { relatedSources ->
                            val items = ArrayList<RtVideo>()
                            relatedSources.forEach {
                                val videoSource =
                                    it.toRtVideo(endpoint.getUrl())
                                if (videoSource != null) {
                                    items.add(videoSource)
                                }
                            }
                            items.addAll(videoList)
                        }
                        // Opens the player with a list holding just this one video.
                        sideEffectSender.send(
                            SearchScreenSideEffect.Navigation.OpenVideo(
                                videoList,
                                ShowVideoArgs(SourceFrom.Search, null, 6),
                                baseHostUrl,
                                feedItem,
                            )
                        )
                    }
                }
                // The click is reported for Video and Channel whether or not the player was
                // opened.
                newAnalyticsTracker.trackAutocompleteClick(
                    channelId = getSearchArgs().authorIds,
                    searchQuery = searchSuggestInteractor.getCurrentQuery(),
                    item = item,
                    listPosition = position
                )
            }
            is SearchSuggestion.Show,
            is SearchSuggestion.Translation -> {
                // Show and Translation go to the screen's generic click handling.
                sideEffectSender.send(SearchScreenSideEffect.Navigation.HandleClick(feedItem))
                newAnalyticsTracker.trackAutocompleteClick(
                    channelId = getSearchArgs().authorIds,
                    searchQuery = searchSuggestInteractor.getCurrentQuery(),
                    item = item,
                    listPosition = position
                )
            }
            is SearchSuggestion.History,
            is SearchSuggestion.Text -> {
                // The interactor's current query is read before suggestions are cancelled, so
                // analytics get what the user typed, not the chosen suggestion.
                val query = getQuery(item)
                val searchQuery = searchSuggestInteractor.getCurrentQuery()

                searchSuggestInteractor.cancelSuggestions()
                // A blank query only cancels suggestions; nothing is tracked and no search runs.
                if (query.isNotBlank()) {
                    sideEffectSender.send(SearchScreenSideEffect.UpdateSearchInput(query))
                    analyticsTracker.trackAutocompleteClick(
                        item = item,
                        position = position,
                        searchQuery = searchQuery,
                    )
                    newAnalyticsTracker.trackAutocompleteClick(
                        channelId = getSearchArgs().authorIds,
                        searchQuery = searchQuery,
                        item = item,
                        listPosition = position,
                    )
                    // The suggestion is passed as searchSource so a successful load reports
                    // autocomplete success.
                    onSearch(
                        text = query,
                        isVoiceSearchInUse = false,
                        searchSource = item,
                    )
                }
            }
            // An ad row has no click action here.
            is AdsSuggestion -> Unit
        }
    }

    fun onClearClick() {
        // Clear analytics go out only for All searches.
        when (getSearchArgs()) {
            is SearchScreenArgs.All -> analyticsTracker.onClearClick()
            is SearchScreenArgs.Channel -> { /* No analytics needed */
            }
        }
        sideEffectSender.send(SearchScreenSideEffect.UpdateSearchInput(""))

        // Resets autocomplete with an empty query; for Channel searches updateAutocomplete returns
        // at once.
        setEmptyAutocomplete()
    }

    /**
     * Stops pending suggestions, clears interactor state and cancels any running load before the
     * analytics tracker is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        searchSuggestInteractor.cancelSuggestions()
        searchSuggestInteractor.clear()
        resultsTabLoader?.cancelLoading()
        newAnalyticsTracker.onClear()
    }

    override fun onContentStateChanged(contentEmpty: Boolean) {

    }

    override fun onFirstPageLoaded(items: List<FeedItem>) {

    }

    /**
     * Hides the keyboard and opens the filter screen with the current filters; the choice comes
     * back through the screen result dispatcher as a SearchFilterResult.
     */
    fun onFiltersClick() {
        analyticsTracker.onSearchFiltersClick()
        searchFilterAnalyticsTracker.onFiltersClick()
        sideEffectSender.send(SearchScreenSideEffect.ClearFocusAndHideKeyboard)
        router.toSearchFiltersScreen(SearchFilterArgs(currentFilters))
    }

    fun onPageView() {
        pageViewTracker.onPageView()
    }

    /**
     * Удаление поискового запроса из истории
     */
    fun onRemoveFromHistoryClick(query: String) {
        // History removal goes to the interactor and is then reported with the removed query.
        searchSuggestInteractor.removeFromHistory(query)
        analyticsTracker.onSearchRequestRemovedFromHistory(query)
    }

    /**
     * Удаление элемента из списка автокомплита
     */
    fun onRemoveItem(item: SearchSuggestion) {
        // Drops every entry equal to the item from the displayed list only; the interactor is not
        // told.
        viewStateFlow.update {
            it.copy(searchSuggestions = it.searchSuggestions?.filter { it != item })
        }
    }

    /**
     * Обработчик нажатия на результат поиска
     */
    override fun onResourceClick(info: ResourceClickInfo?) {
        // Analytics get the current phrase, voice flag and loaded items before the keyboard is
        // hidden and the click is forwarded.
        analyticsTracker.onSearchResourceClicked(
            resourceInfo = info,
            searchWord = currentSearchPhrase,
            voiceSearchInUse = isVoiceSearchInUse,
            searchArgs = getSearchArgs(),
            feedItems = resultsTabLoader?.items,
        )

        sideEffectSender.send(SearchScreenSideEffect.ClearFocusAndHideKeyboard)

        // The source is set before the click is forwarded; an existing sourceFrom is kept.
        info?.source = "Search"
        if (info != null) {
            info.sourceFrom = info.sourceFrom ?: getSourceFrom()
        }

        sideEffectSender.send(SearchScreenSideEffect.Navigation.HandleClick(info))
    }

    /**
     * Обработчик прокрутки списка вниз.
     * Для расчета аналитики обработки относительно видимых элементов
     */
    fun onScrolledToPosition(
        lastVisibleItemPosition: Int,
    ) {
        // Reports only when the list scrolls past the furthest position already reported. For
        // example latest -1 and last 4 reports 0..4 and stores 4; a later last of 7 reports 4..7.
        if (lastVisibleItemPosition > latestVisiblePosition) {
            sendAnalytics(
                firstVisibleItemPosition = if (latestVisiblePosition == RecyclerView.NO_POSITION) 0 else latestVisiblePosition,
                lastVisibleItemPosition = lastVisibleItemPosition,
            )
            latestVisiblePosition = lastVisibleItemPosition
        }
    }

    fun onSpeechRecognitionPermissionRequestResult(result: PermissionResult) {
        when (result) {
            // Granted and SetupOnlyFromSettings both open the speech recognition screen; Denied does nothing
            // here.
            PermissionResult.Granted,
            PermissionResult.SetupOnlyFromSettings -> {
                // The request key is this instance's toString(), the value the screen result
                // observer compares with the identifier.
                val args = SpeechRecognitionScreenArgs(
                    requestKey = this.toString(),
                    authorIds = getSearchArgs().authorIds,
                )
                router.toSpeechRecognitionScreen(args)
            }
            PermissionResult.Denied -> {

            }
        }
    }

    fun onVoiceSearchClicked() {
        // Both trackers get the click; the new tracker only gets the author ids.
        analyticsTracker.onVoiceSearchClicked(getSearchArgs())
        newAnalyticsTracker.onVoiceSearchClicked(getSearchArgs().authorIds)
    }

    /**
     * Сбрасывает автокомплит пустым запросом
     */
    fun setEmptyAutocomplete() {
        updateAutocomplete(query = "")
    }

    /**
     * Has to be called before the screen uses the view model, since it starts all the collectors;
     * each call starts them again.
     */
    fun setSearchArgs(args: SearchScreenArgs) {
        _searchArgs = args
        initSearch()
    }

    /**
     * Запрашивает подсказки поиска для запроса
     */
    fun updateAutocomplete(query: String) {
        // Channel searches have no autocomplete.
        if (!isSearchFeaturesAvailable()) {
            return
        }

        // Typing clears the current phrase and resets the reported scroll position, so suggestion
        // analytics start again at index 0.
        currentSearchPhrase = ""
        latestVisiblePosition = RecyclerView.NO_POSITION

        // Every update asks the interactor with searchInProfile set to true.
        searchSuggestInteractor.update(query, searchInProfile = true)
    }
}
