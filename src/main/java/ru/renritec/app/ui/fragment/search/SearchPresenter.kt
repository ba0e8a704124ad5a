/*
 * Drives the search screen: it turns typed, voice or autocomplete queries into search requests and
 * switches the view between empty, loading, autocomplete, results and stub states. initialize must
 * supply the screen arguments before any method that reads them. The All variant enables
 * autocomplete and history, while Channel limits search to the channel's authors. onSearch builds
 * one or two feed sources from the query and filters, hands them to a DefaultTabLoaderExt kept in
 * resultsTabLoader, and picks results or a stub from what it loads. Autocomplete states,
 * interactor side effects and speech recognition results arrive through flows collected on a
 * MainScope that onDestroy cancels.
 */
package ru.renritec.app.ui.fragment.search

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import popup.PopupNotificationManager
import tabsource.TabSourceProvider
import kotlin.properties.Delegates
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionRequestResult
import ru.renritec.mutliplatform.shared.search.autocomplete.AutocompleteItem
import ru.renritec.mutliplatform.shared.search.autocomplete.AutocompleteSideEffect
import ru.renritec.mutliplatform.shared.search.autocomplete.AutocompleteState
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteInteractor
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration
import ru.renritec.rutubecore.model.search.filter.SearchFilterOrder
import ru.renritec.rutubecore.model.search.filter.SearchFilters
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.FeedListener
import ru.renritec.rutubecore.ui.fragment.base.FragmentListener
import recognition.SearchScreenResult
import resource.ResourceInfo
import speech.SpeechRecognitionSettings

@InjectViewState
class SearchPresenter(
    private val rootPresenter: RootPresenter
) : MvpPresenter<SearchView>(), FragmentListener, TabSourceProvider, KoinComponent,
    FeedListener {

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var stubAnalytic: StubAnalytic

    @Inject
    internal lateinit var popupNotificationManager: PopupNotificationManager

    /**
     * Set only by initialize; reading it earlier throws IllegalStateException, so onSearch, the
     * stub builders and isSearchFeaturesAvailable all depend on initialize having run.
     */
    private var searchArgs: SearchScreenArgs by Delegates.notNull()

    private val router: NewRootActivityRouter by inject()

    private val screenResultDispatcher: ScreenResultDispatcher by inject()

    private val analyticsTracker: SearchAnalyticsTracker by inject()

    private val newAnalyticsTracker: SearchNewAnalyticsTracker by inject<SearchNewAnalyticsTracker>()

    private val searchAutocompleteInteractor: SearchAutocompleteInteractor by inject()

    /**
     * Collectors started in init run here on the main dispatcher; onDestroy cancels the scope to
     * stop them.
     */
    private val presenterScope = MainScope()

    /**
     * Last submitted query; onFiltersChanged re-runs a search only while it is non-blank, and
     * updateAutocomplete clears it once the user starts typing again.
     */
    private var currentSearchPhrase = ""
    private var currentFilters = SearchFilters()

    /**
     * The loader of the current results, also exposed through getTabLoader and
     * getSearchResultCount; null until the first search.
     */
    private var resultsTabLoader: TabLoader? = null

    /**
     * Remembered from the latest onSearch so result and resource-click analytics can report
     * whether voice was used.
     */
    private var isVoiceSearchInUse = false

    init {
        RtApp.component.inject(this)

        // The screen starts empty, and the filter icon reflects the default filters.
        viewState.switchTo(SearchState.EMPTY)
        setSearchIconColor(currentFilters)
        observeOnAutocomplete()
        observeSideEffect()
        observeOnScreenResultDispatcher()
    }

    override fun onFirstPageLoaded(items: List<FeedItem>) {}

    override fun onContentStateChanged(visible: Boolean) {}

    fun initialize(searchArgs: SearchScreenArgs) {
        this.searchArgs = searchArgs
        updateAutocomplete()
    }

    /**
     * Null before any search; otherwise the number of feed items the current loader holds.
     */
    fun getSearchResultCount() = resultsTabLoader?.feedItems?.size

    fun onSearch(
        text: String,
        isVoiceSearchInUse: Boolean = false,
        searchSource: AutocompleteItem? = null,
        onClickActionSearch: Boolean = false
    ) {
        // Stored before the blank check, so even an ignored blank submit overwrites the voice
        // flag.
        this.isVoiceSearchInUse = isVoiceSearchInUse

        viewState.clearFocusAndHideKeyboard()
        if (text.isBlank()) {
            return
        }

        currentSearchPhrase = text
        // History and autocomplete reset apply only to the All screen; channel searches are never
        // saved.
        if (isSearchFeaturesAvailable()) {
            searchAutocompleteInteractor.resetAutocomplete()
            searchAutocompleteInteractor.saveToHistory(text)
        }

        analyticsTracker.onSearch(
            currentSearchPhrase,
            isVoiceSearchInUse,
            searchArgs,
            onClickActionSearch
        )
        newAnalyticsTracker.onSearch(
            searchArgs.authorIds,
            onClickActionSearch,
            isVoiceSearchInUse
        )
        viewState.switchTo(SearchState.LOADING)
        viewState.setLoadingStateByType(LoadingType.Content)

        // Example for an All screen with default filters and query "cats": the URL ends in
        // "search/video/?query=cats&no_adult=true".
        val feedSource = RtFeedSource(url = mapFilterToUrl(text, currentFilters), useCache = false)
        val channelsFeedSource = RtFeedSource(
            url = endpoint.getUrl() + "search/authors/?limit=3&query=${text}",
            urlParams = RtFeedExtraParams(),
            useCache = false
        )
        // Channel screens skip the author search; the All screen puts the authors source before
        // the video source.
        val feedSources = if (searchArgs is SearchScreenArgs.Channel) {
            listOf(feedSource)
        } else {
            listOf(channelsFeedSource, feedSource)
        }
        // The old loader is destroyed before being replaced, so getTabLoader and the result count
        // always refer to the newest search.
        resultsTabLoader?.destroy()
        val defaultTabLoaderExt = DefaultTabLoaderExt(
            feedSources,
            networkExecutor,
            rootPresenter.authManager
        )
        resultsTabLoader = defaultTabLoaderExt
        defaultTabLoaderExt.load({ items ->
            analyticsTracker.onSearchFilterResult(
                items?.size,
                currentSearchPhrase,
                isVoiceSearchInUse,
                searchSource?.type,
                searchArgs,
                resultsTabLoader?.feedItems
            )
            // A null or empty list shows a stub; the existing check then chooses between the error
            // and not-found variants.
            if (items.isNullOrEmpty()) {
                viewState.switchTo(SearchState.STUB)
                val loaders = defaultTabLoaderExt.sourceLoaders
                // The error stub is shown only when no source loaded without an HTTP error
                val isErrorLoader = loaders.all { loader ->
                    loader.responseCode in 300..599
                }
                if (isErrorLoader) {
                    setErrorStubState(defaultTabLoaderExt)
                } else {
                    setEmptyStubState()
                }
            } else {
                // The view is told to refresh its list before it is switched to the results state.
                viewState.updateSearchResults()
                viewState.switchTo(SearchState.RESULTS)
            }
        }, true)
    }

    fun onTextChanged(text: String) {
        updateAutocomplete(text)
    }

    fun onFiltersChanged(filters: SearchFilters) {
        // Equal filters are ignored, so reselecting the same options sends no analytics and starts
        // no new search.
        if (filters == currentFilters) {
            return
        }
        analyticsTracker.onFilterChanged(filters.date.toParam(), filters.duration.toParam())
        setCurrentFilters(filters)
        if (currentSearchPhrase.isNotBlank()) {
            // The re-run uses the defaults, so the voice flag resets to false and no autocomplete
            // source is passed.
            onSearch(currentSearchPhrase)
        }
    }

    fun onVoiceSearchClicked() {
        analyticsTracker.onVoiceSearchClicked(searchArgs)
        newAnalyticsTracker.onVoiceSearchClicked(searchArgs.authorIds)
    }

    fun onClearClick() {
        // Only the All screen reports the clear action; the Channel branch does nothing.
        when (searchArgs) {
            is SearchScreenArgs.All -> {
                analyticsTracker.onClearClick()
            }

            is SearchScreenArgs.Channel -> Unit
        }
        viewState.setSearchText("")
        // Clearing restarts autocomplete with an empty query, which on the All screen also resets
        // currentSearchPhrase.
        updateAutocomplete("")
    }

    fun onFiltersClick() {
        analyticsTracker.onSearchFiltersClick()
        viewState.openFilters(currentFilters)
    }

    fun onAutocompleteLoadMore() {
        searchAutocompleteInteractor.loadMore()
    }

    fun onAutocompleteClick(item: AutocompleteItem, position: Int) {
        val text = item.text
        // Reset happens before the blank check, so the list is cleared even when the item has no
        // text.
        searchAutocompleteInteractor.resetAutocomplete()

        if (text.isBlank()) {
            return
        }
        viewState.setSearchText(text)
        analyticsTracker.trackAutocompleteClick(item, position)
        newAnalyticsTracker.trackAutocompleteClick(item)
        // The clicked item is passed as searchSource so the result analytics can record its type.
        onSearch(text, searchSource = item)
    }

    fun onRemoveFromHistoryClick(query: String) {
        searchAutocompleteInteractor.removeFromHistory(query)
        analyticsTracker.onSearchRequestRemovedFromHistory(query)
    }

    override fun onResourceClick(info: ResourceInfo?) {
        analyticsTracker.onSearchResourceClicked(
            info,
            currentSearchPhrase,
            isVoiceSearchInUse,
            searchArgs,
            resultsTabLoader?.feedItems
        )
        viewState.clearFocusAndHideKeyboard()
        // sourceName is always replaced with "Search", while an existing sourceFrom is kept and
        // only a missing one falls back to SourceFrom.Search.
        info?.sourceName = "Search"
        if (info != null) {
            info.sourceFrom = info.sourceFrom ?: sourceFrom
        }
        rootPresenter.openResource(info, false)
    }

    fun onSpeechRecognitionPermissionRequestResult(result: PermissionRequestResult) {
        when (result) {
            // SetupOnlyFromSettings navigates as well as Granted; any other result does nothing.
            PermissionRequestResult.Granted, PermissionRequestResult.SetupOnlyFromSettings -> {
                // The presenter's toString serves as the request key, which
                // observeOnScreenResultDispatcher matches so only this presenter acts on the
                // returned text.
                val requestScreenArgs = SpeechRecognitionScreenArgs(
                    requestKey = this@SearchPresenter.toString(),
                    authorIds = searchArgs.authorIds
                )
                router.toSpeechRecognitionScreen(screenArgs = requestScreenArgs)
            }

            else -> Unit
        }
    }

    fun setFragmentVisibility(visible: Boolean) {
        // The keyboard follows visibility, and becoming visible refreshes autocomplete with an
        // empty query.
        viewState.setKeyboardState(visible)
        if (visible) {
            updateAutocomplete()
        }
    }

    private fun observeOnAutocomplete() {
        searchAutocompleteInteractor.observeState().onEach { state ->
            when (state) {
                AutocompleteState.Empty -> {
                    viewState.setAutocompleteResults(emptyList())
                }

                AutocompleteState.Loading -> {
                    viewState.switchTo(SearchState.LOADING)
                    viewState.setLoadingStateByType(LoadingType.AutoComplete)
                }

                is AutocompleteState.Results -> {
                    // Results pick one of three screens: items show the list, no items with an
                    // empty query show the empty screen, and no items for typed text show the
                    // not-found stub.
                    if (state.items.isNotEmpty()) {
                        viewState.switchTo(SearchState.AUTOCOMPLETE)
                    } else if (state.isQueryEmpty) {
                        viewState.switchTo(SearchState.EMPTY)
                    } else {
                        setEmptyStubState()
                        viewState.switchTo(SearchState.STUB)
                    }
                    // The list and its next-page indicator are updated in every Results case, even
                    // when another screen is shown.
                    viewState.setLoadingNextPage(state.isLoadingNextPage)
                    viewState.setAutocompleteResults(state.items)
                }
            }
        }.launchIn(presenterScope)
    }

    private fun observeOnScreenResultDispatcher() {
        // Acts only on successful SearchScreenResult values whose key matches this presenter, puts
        // the text in the field and runs a voice search.
        screenResultDispatcher.observe(presenterScope) { result ->
            if (result is SearchScreenResult &&
                result.requestKey == this@SearchPresenter.toString() &&
                result.success
            ) {
                // A null text becomes an empty string, which onSearch then ignores as blank.
                val searchText = result.text.orEmpty()
                viewState.setSearchText(searchText)
                onSearch(searchText, true)
            }
        }
    }

    private fun observeSideEffect() {
        searchAutocompleteInteractor.observeSideEffects().onEach { sideEffect ->
            when (sideEffect) {
                // Error side effects show a generic message resource, while Message side effects
                // show the text they carry.
                AutocompleteSideEffect.Error -> {
                    popupNotificationManager.showMessageRes(R.string.error_unknown, null, null, null)
                }

                is AutocompleteSideEffect.Message -> {
                    popupNotificationManager.showMessage(sideEffect.message, null, null, null)
                }
            }
        }.launchIn(presenterScope)
    }

    /**
     * Keeps the filter icon in step with every change of currentFilters.
     */
    private fun setCurrentFilters(value: SearchFilters) {
        currentFilters = value
        setSearchIconColor(currentFilters)
    }

    /**
     * The not-found stub uses channel-specific texts on Channel screens and general texts
     * otherwise.
     */
    private fun setEmptyStubState() {
        viewState.setStubState(
            SearchView.ErrorState(
                messageRes = if (searchArgs is SearchScreenArgs.Channel) {
                    R.string.channel_search_no_found
                } else {
                    R.string.search_no_found
                },
                descriptionRes = if (searchArgs is SearchScreenArgs.Channel) {
                    R.string.channel_search_try_to_search
                } else {
                    R.string.search_try_to_search
                },
                iconRes = R.drawable.ic_beta_stub_searching
            )
        )
        stubAnalytic.a(StubAnalytic.Type.not_found, StubAnalytic.Actions.show)
    }

    private fun setErrorStubState(loader: DefaultTabLoaderExt) {
        // The code comes from the first source loader only, with 400 when there is none; 503 picks
        // the "unstable" texts, while 404 or the 400 default picks the "connection" texts.
        val errorCode = loader.sourceLoaders.firstOrNull()?.responseCode ?: 400
        val titleRes = if (errorCode in (500..599)) {
            R.string.player_error_internet_unstable
        } else {
            R.string.player_error_internet_connection
        }
        val descriptionRes = if (errorCode in (500..599)) {
            R.string.player_error_internet_unstable_1_small
        } else {
            R.string.player_error_internet_connection_small
        }

        viewState.setStubState(
            SearchView.ErrorState(
                messageRes = titleRes,
                descriptionRes = descriptionRes,
                iconRes = 2131231581
            )
        )
    }

    private fun setSearchIconColor(filters: SearchFilters) {
        // The icon is marked whenever the filters differ from a default SearchFilters instance.
        viewState.adjustFilterIcon(filters != SearchFilters())
    }

    private fun updateAutocomplete(query: String = "") {
        // Channel screens have no autocomplete, so the query is neither sent nor is
        // currentSearchPhrase cleared.
        if (!isSearchFeaturesAvailable()) {
            return
        }

        currentSearchPhrase = ""
        searchAutocompleteInteractor.updateQuery(query)
    }

    /**
     * The scope is cancelled first so no collector reacts while the interactor is released and the
     * loader destroyed.
     */
    override fun onDestroy() {
        presenterScope.cancel()
        searchAutocompleteInteractor.release()
        resultsTabLoader?.destroy()
    }

    /**
     * Example for an All screen with TODAY, LESS_5 and VIEWS and query "cats": the URL ends in
     * "search/video/?query=cats&no_adult=true&created=day&duration=short&order_by=hits". A Channel
     * screen gives "?query=cats&author_ids=" followed by the string form of authorIds, then
     * "&limit=20&offset=0".
     */
    private fun mapFilterToUrl(searchQuery: String, filters: SearchFilters): String {
        // Each fragment begins with the delimiter, so an ANY or RELEVANCE choice adds an empty
        // string and leaves no stray separator.
        val delimiter = "&"

        val createdAt = when (filters.date) {
            SearchFilterDate.ANY -> ""
            SearchFilterDate.TODAY -> "${delimiter}created=day"
            SearchFilterDate.WEEK -> "${delimiter}created=week"
            SearchFilterDate.MONTH -> "${delimiter}created=month"
            SearchFilterDate.YEAR -> "${delimiter}created=year"
        }
        val duration = when (filters.duration) {
            SearchFilterDuration.ANY -> ""
            SearchFilterDuration.LESS_5 -> "${delimiter}duration=short"
            SearchFilterDuration.FROM_5_TO_20 -> "${delimiter}duration=medium"
            SearchFilterDuration.FROM_20_TO_60 -> "${delimiter}duration=long"
            SearchFilterDuration.MORE_60 -> "${delimiter}duration=movie"
        }
        val order = when (filters.order) {
            SearchFilterOrder.RELEVANCE -> ""
            SearchFilterOrder.VIEWS -> "${delimiter}order_by=hits"
            SearchFilterOrder.NEWER -> "${delimiter}order_by=created_ts_up"
            SearchFilterOrder.OLDER -> "${delimiter}order_by=created_ts_down"
        }

        // Channel search ignores the filters and is limited to the channel's authors
        val extra = when (val args = searchArgs) {
            is SearchScreenArgs.Channel -> {
                "${delimiter}author_ids=${args.authorIds}${delimiter}limit=20${delimiter}offset=0"
            }

            is SearchScreenArgs.All -> {
                // Only the All screen excludes adult content and applies the date, duration and
                // order filters, in that order.
                val noAdult = "${delimiter}no_adult=true"
                "$noAdult$createdAt$duration$order"
            }
        }

        return "${endpoint.getUrl()}search/video/?query=$searchQuery$extra"
    }


    override fun getScreenSlug() = "/search"
    override fun getSourceFrom(): SourceFrom = SourceFrom.Search

    fun getSourceName() = "tab_search"

    /**
     * The tab argument is ignored; every tab gets the current results loader, and no header loader
     * is provided.
     */
    override fun getTabLoader(tab: Tab): TabLoader? = resultsTabLoader

    override fun getHeaderTabLoader(tab: Tab): TabLoader? = null

    /**
     * Reads searchArgs, so it also throws before initialize.
     */
    fun isSearchFeaturesAvailable() = searchArgs is SearchScreenArgs.All
    fun isSpeechRecognitionAvailable() = SpeechRecognitionSettings.isEnabled()

}
