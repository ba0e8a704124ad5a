/*
 * Backs the search start screen: it turns typed text into debounced autocomplete requests, loads a
 * recommendations feed, shows and tracks a single ad banner, and routes clicks either to search
 * results or to the player. All UI state lives in one MutableStateFlow of SearchViewState, and
 * every change goes through updateState. Recommendation pages go out to the screen as one-shot
 * events through a SingleEventSender. Autocomplete results arrive from the interactor's state
 * flow, which is collected from init, and they also decide which source a later item click
 * reports. Analytics calls run in a separate supervisor scope on the default dispatcher, and
 * onCleared cancels that scope and releases the lazily built tab loader and the list tracker.
 */
package ru.renritec.app.ui.fragment.search.start

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.app.manager.analytics.AnalyticsUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem as VideoFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.core.ResourcesProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTracker
import ru.renritec.app.ui.view.adbanner.AdBannerActions
import ru.renritec.app.ui.view.adbanner.AdBannerController
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum
import ru.renritec.app.ui.view.adbanner.toAdBannerState
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.core.utils.CharUtils
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteState
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteInteractor
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubeplayer.model.RtVideo as Video

/**
 * endpoint and resourcesProvider are plain constructor parameters, used only by property
 * initializers below to build the recommendations URL and label; every other dependency is kept as
 * a field.
 */
internal class SearchViewModel(
    endpoint: Endpoint,
    private val router: SearchRouter,
    private val networkClient: NetworkClient,
    private val analyticsProvider: AnalyticsProvider,
    private val authorizationManager: AuthorizationManager,
    private val searchEventTracker: SearchEventTracker,
    private val appConfig: AppConfig,
    private val renritecHostProvider: RenritecHostProvider,
    private val analyticsManager: AnalyticsManager,
    private val analyticsListSourceResolver: AnalyticsListSourceResolver,
    private val analyticsScreenHolder: AnalyticsScreenHolder,
    private val searchAutocompleteInteractor: SearchAutocompleteInteractor,
    private val safeModeManager: SafeModeManager,
    private val deeplinkManager: DeeplinkManager,
    private val adBannerController: AdBannerController,
    private val adBannerAnalyticTracker: AdBannerAnalyticTracker,
    resourcesProvider: ResourcesProvider,
    private val dispatcherProvider: DispatchersProvider,
) : ViewModel() {

    /**
     * Called from onBannerShowed after a banner was loaded, so it reads whatever the controller
     * has cached by then; a null communication gives empty lists, and toString on a null value
     * gives the text "null".
     */
    private fun bannerShowedAnalyticsEvent() {
        val searchAdBanner = adBannerController.cachedSearchAdBanner
        val userCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onBannerShowed(
            slug = userCommunication?.slug ?: emptyList(),
            elementLocation = ElementLocationEnum.POISK,
            campaignId = userCommunication?.campaignId.toString(),
            campaignName = userCommunication?.campaignName.toString(),
            campaignMarks = userCommunication?.campaignMarks ?: emptyList(),
            onboardingId = userCommunication?.onboardingId.toString(),
            elementId = searchAdBanner?.elementId.toString(),
        )
    }

    /**
     * Holds the tracker attached to the recommendations list so it can be released before a new
     * one is attached and when the ViewModel is cleared.
     */
    private var analyticsScrollListener: RecyclerViewAnalyticsScrollListenerImpl? = null

    // Restarts the autocomplete request only after the text has stopped changing for a while.
    private fun emitSearchTextWithDebounce(text: String) {
        // Cancelling the pending job drops the earlier text: typing "ca" and then "cat" within 300
        // ms cancels the first delay, so only "cat" reaches updateAutocomplete.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            delay(TEXT_DEBOUNCE_MILLIS)
            updateAutocomplete(text)
        }
    }

    /**
     * Collects the interactor's state for the lifetime of viewModelScope; it is started once from
     * init, and a second call would add a second collector and double every show event.
     */
    private fun observeOnAutocomplete() {
        searchAutocompleteInteractor.observeState().onEach {
            when (it) {
                is SearchAutocompleteState.Content -> {
                    // Kept for later clicks: onAutocompleteItemClick and
                    // sendAutocompleteClickEvent read this flag to choose between suggestion and
                    // recent-history reporting.
                    isSuggestionsAutocomplete = !it.isOnlyHistoryAutocomplete
                    // Show events fire only for non-empty lists, once for each emitted Content
                    // state.
                    if (it.list.isNotEmpty()) {
                        if (it.isOnlyHistoryAutocomplete) {
                            sendShowRecentEvent()
                        } else {
                            sendShowRecommendationEvent(it.query)
                        }
                    }
                    updateState {
                        copy(autocompleteResults = it.list, isAutocompleteFromHistory = it.isOnlyHistoryAutocomplete)
                    }
                }

                is SearchAutocompleteState.Empty -> {
                    // An empty result clears only the list. isAutocompleteFromHistory keeps its last value.
                    updateState {
                        copy(autocompleteResults = emptyList())
                    }
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shared by the banner's action buttons and its close button; actionId goes into the
     * list-position field and type into the content type, while contentInListPosition and
     * contentId are fixed.
     */
    private fun onBannerClickedAnalyticsEvent(
        buttonText: String,
        type: String,
        actionId: String,
    ) {
        val searchAdBanner = adBannerController.cachedSearchAdBanner
        val userCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onAdBannerClick(
            slug = userCommunication?.slug ?: emptyList(),
            eventContext = buttonText,
            campaignId = userCommunication?.campaignId.toString(),
            elementLocation = ElementLocationEnum.POISK,
            campaignName = userCommunication?.campaignName.toString(),
            campaignMarks = userCommunication?.campaignMarks ?: emptyList(),
            onboardingId = userCommunication?.onboardingId.toString(),
            elementId = searchAdBanner?.elementId.toString(),
            contentInListPosition = "",
            contentListPosition = actionId,
            contentType = type,
            contentId = "na",
        )
    }

    /**
     * Marks the banner as shown in the controller before the show event is sent.
     */
    private fun onBannerShowed() {
        adBannerController.onBannerShowed()
        bannerShowedAnalyticsEvent()
    }

    private fun updateAutocomplete(text: String) {
        // The interactor cancels the previous search first so that a slower, older response
        // cannot overwrite suggestions for newer text.
        searchAutocompleteInteractor.update(text, false, false)
    }

    /**
     * MutableStateFlow.update re-runs the lambda if another thread changed the value in the
     * meantime, so onUpdate must only build a copy of the current state and have no side effects.
     */
    private fun updateState(onUpdate: SearchViewState.() -> SearchViewState) {
        viewStateFlow.update { currentState -> currentState.onUpdate() }
    }

    fun clearAutocompleteState() {
        searchAutocompleteInteractor.clear()
    }

    /**
     * The analytics event is only launched here; it runs in analyticsScope and does not hold up
     * clearing the history.
     */
    fun clearHistorySuggestions() {
        sendClearRecentEvent()
        searchAutocompleteInteractor.clearSearchHistory()
    }

    /**
     * Branches on the ordinal of the action type, so reordering that enum changes which branch
     * runs; after the branch, the action is always handed to the controller in a coroutine.
     */
    fun dispatchAdAction(action: Action) {
        val actionId = action.actionId
        val actionType = action.type
        // A null title becomes an empty string before CharUtils.sanitize receives it.
        val text = action.title.orEmpty()

        // The first action type closes the banner, the second one follows the banner's link.
        when (actionType.ordinal) {
            0 -> {
                onBannerClickedAnalyticsEvent(CharUtils.sanitize(text), actionType.toString(), actionId.toString())
                updateState {
                    copy(showAdBanner = false)
                }
                adBannerController.clearCache()
            }

            1 -> {
                onBannerClickedAnalyticsEvent(CharUtils.sanitize(text), actionType.toString(), actionId.toString())
                // Without a URL this branch only sends the click event: the banner stays visible
                // and the cache is kept.
                action.url?.let {
                    updateState {
                        copy(showAdBanner = false)
                    }
                    adBannerController.clearCache()
                    deeplinkManager.openDeeplink(it, null)
                }
            }

            else -> Unit
        }

        // Runs for every action type, including those no branch above handles.
        viewModelScope.launch {
            adBannerController.dispatchAdAction(action)
        }
    }

    fun getEventsFlow(): Flow<SearchEvent> {
        return eventsChannel.observe()
    }

    /**
     * Read from the manager on every access; nothing is cached here.
     */
    val isSafeModeEnabled: Boolean get() = safeModeManager.isEnabled()

    /**
     * Hides the banner when the controller has nothing cached, then fetches only if no earlier
     * call has finished a fetch.
     */
    fun loadAdBanner() {
        if (adBannerController.cachedSearchAdBanner == null) {
            updateState { copy(showAdBanner = false) }
        }
        if (wasBannerShowed) return

        viewModelScope.launch {
            // The fetch runs on the IO dispatcher; the state update and show tracking then
            // continue on viewModelScope's dispatcher.
            val adBannerState = withContext(Dispatchers.IO) {
                adBannerController.getAdSearchBanner()?.toAdBannerState()
            }
            if (adBannerState != null) {
                updateState { copy(showAdBanner = true, adBanner = adBannerState) }
                onBannerShowed()
            }
            // Set after the first fetch whether or not a banner came back, so later calls never
            // fetch again.
            wasBannerShowed = true
        }
    }

    fun getRecommendations() {
        // Runs on the default dispatcher from DispatchersProvider rather than on the main thread.
        viewModelScope.launch(dispatcherProvider.default) {
            val recommendations = recommendationsTabLoader.awaitItems()
            if (recommendations.isNotEmpty()) {
                // The event carries the loader's items filtered to FeedItem, not the list returned
                // by awaitItems.
                eventsChannel.send(SearchEvent.ShowRecommendations(recommendationsTabLoader.items.filterIsInstance<FeedItem>()))
            } else {
                // An empty first page falls back to the next page. This path also clears
                // isMoreLoading.
                recommendationsTabLoader.loadMoreItems { newList ->
                    updateState { copy(isMoreLoading = false) }
                    eventsChannel.send(SearchEvent.ShowRecommendations(newList.orEmpty().filterIsInstance<FeedItem>()))
                }
            }
        }
    }

    /**
     * Blank queries are ignored. Otherwise the text goes through the same debounce path as typing,
     * and navigation follows at once with the INTENT source.
     */
    fun openSearchFromIntent(searchQuery: String) {
        if (!searchQuery.isBlank()) {
            onTextChanged(searchQuery)
            toSearchResults(searchQuery, SearchSource.INTENT)
        }
    }

    fun getViewState(): StateFlow<SearchViewState> {
        return viewStateFlow.asStateFlow()
    }

    /**
     * Each public sender below returns the Job launched in analyticsScope; callers may ignore it.
     */
    fun sendScreenShowAnalyticsEvent() = sendEventOnBackground { sendScreenShowAnalytics() }

    fun sendSearchClickEvent(text: String) = sendEventOnBackground { sendSearchClick(text) }

    fun sendStartVoiceSearchEvent() = sendEventOnBackground { sendStartVoiceSearch() }

    fun sendStopVoiceSearchEvent() = sendEventOnBackground { sendStopVoiceSearch() }

    fun sendVoiceSearchErrorEvent(errorName: String) = sendEventOnBackground { sendVoiceSearchError(errorName) }

    /**
     * Releasing the previous tracker first keeps a single listener when the view is rebuilt. The
     * list is reported under the recommendations URL and the screen name current at attach time,
     * with position -1.
     */
    fun setupAnalyticsScrollListener(feedRecycler: FeedView) {
        analyticsScrollListener?.release()
        analyticsScrollListener = feedRecycler.attachRenritecAnalyticsListTracker(
            feedUrl = recommendationsUrl,
            siteUrl = null,
            position = -1,

            authorId = null,
            channelId = null,
            screenName = analyticsScreenHolder.getCurrentScreenName(),
            isListInlined = true,

            analyticsManager = analyticsManager,
            infoProvider = feedRecycler.getAnalyticsListItemInfoProvider(),
            analyticsListSourceResolver = analyticsListSourceResolver,

            internalId = null,
        )
    }

    fun onAdBannerCloseClick() {
        // The close button reports a fixed context string with an empty type and id, then
        // dispatches the controller's close action as the first branch of dispatchAdAction does.
        onBannerClickedAnalyticsEvent("zakryt", "", "")
        adBannerController.clearCache()
        updateState {
            copy(showAdBanner = false)
        }
        viewModelScope.launch {
            adBannerController.dispatchAdAction(AdBannerActions.close)
        }
    }

    /**
     * The interactor is cleared even for blank text, which then stops before any event or
     * navigation.
     */
    fun onAutocompleteItemClick(text: String) {
        searchAutocompleteInteractor.clear()

        if (text.isBlank()) return

        // The source follows the latest Content state: a history-only list reports RECENT_HISTORY,
        // anything else SUGGESTION.
        val source = if (isSuggestionsAutocomplete) {
            SearchSource.SUGGESTION
        } else {
            SearchSource.RECENT_HISTORY
        }

        sendAutocompleteClickEvent(text)
        // Updates autocomplete directly with the clicked text, without the 300 ms debounce.
        updateAutocomplete(text)
        lastSearchQuery = text
        toSearchResults(text, source)
    }

    /**
     * Releases the loader state, the list tracker and then the analytics scope, which cancels
     * analytics jobs still pending; viewModelScope is cancelled by the framework, which also stops
     * the autocomplete collector and any debounce job.
     */
    public override fun onCleared() {
        super.onCleared()
        recommendationsTabLoader.releaseState()
        analyticsScrollListener?.release()
        analyticsScope.cancel()
    }

    fun onLoadMoreRecommendations() {
        // This is a no-op when the loader has no more pages. In that case isMoreLoading is never set
        // to true.
        if (!recommendationsTabLoader.hasMoreItems()) return
        // Reset to false in handleRecommendations when the loader calls back.
        updateState { copy(isMoreLoading = true) }

        recommendationsTabLoader.loadMoreItems { newList ->
            handleRecommendations(newList?.filterIsInstance<FeedItem>())
        }
    }

    private fun handleRecommendations(videos: List<FeedItem>?) {
        updateState { copy(isMoreLoading = false) }

        // A null or empty page sends no event, but isMoreLoading is still cleared above.
        if (!videos.isNullOrEmpty()) {
            eventsChannel.send(SearchEvent.AddRecommendations(videos))
        }
    }

    /**
     * Only VideoFeedItem clicks act; any other feed item is ignored.
     */
    fun onResourceClick(item: FeedItem, payload: Any?, position: Int) {
        when (item) {
            is VideoFeedItem -> {
                // A video that cannot be converted opens nothing. Payload items that fail
                // conversion are dropped from the player list, and a payload that is not a list
                // gives null, which opens the player with an empty playlist.
                val videoItem = item.toRtVideo(appConfig.host) ?: return
                val videoList: List<Video>? = (payload as? List<VideoFeedItem>)?.run {
                    mapNotNull { it.toRtVideo(appConfig.host) }
                }

                // Both analytics calls only launch background jobs, so opening the player does not
                // wait for them.
                sendPlayVideoEvent(item, videoItem, position)
                sendOnRecommendationCLickAnalytics(item, position)
                lastSearchQuery = ""
                router.openPlayer(videoItem, videoList.orEmpty())
            }

            else -> return
        }
    }

    /**
     * lastSearchQuery changes at once, while the autocomplete request waits for the debounce.
     */
    fun onTextChanged(text: String) {
        lastSearchQuery = text
        emitSearchTextWithDebounce(text)
    }

    /**
     * A read-once flag: it returns true once after toSearchResults and then resets, so the next
     * call returns false until the user goes to results again.
     */
    fun needToRestoreSuggests(): Boolean {
        val result = shouldRestoreSuggests
        shouldRestoreSuggests = false
        return result
    }

    fun toSearchResults(
        query: String,
        searchSource: SearchSource,
    ) {
        shouldRestoreSuggests = true
        router.toSearchResults(query, searchSource)
    }

    /**
     * Every analytics helper goes through here, so all of them run on the default dispatcher and
     * onCleared cancels them together.
     */
    private fun sendEventOnBackground(event: () -> Unit): Job {
        return analyticsScope.launch {
            event()
        }
    }

    /**
     * isSuggestionsAutocomplete is read when the background job runs, not when it is launched.
     */
    private fun sendAutocompleteClickEvent(query: String) = sendEventOnBackground {
        val event = if (isSuggestionsAutocomplete) TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION else TvAnalyticsEventsEnum.SEARCH_RECENT
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
            AnalyticsKeys.SEARCH_WORD to query,
        )
        analyticsProvider.sendEvent(event, params)

        if (isSuggestionsAutocomplete) {
            searchEventTracker.onSuggestionClick(query)
        } else {
            searchEventTracker.onRecentHistoryClick(query)
        }
    }

    private fun sendClearRecentEvent() = sendEventOnBackground {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK_CLEAR_BUTTON,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH_RECENT, params)

        searchEventTracker.onClearHistoryClick()
    }

    /**
     * Tracks the click only when the item's feed source name equals recommendationLabel, the name
     * given to the loader's feed source; items from other sources send nothing here.
     */
    private fun sendOnRecommendationCLickAnalytics(
        feedItem: FeedItem,
        position: Int,
    ) = sendEventOnBackground {
        if (feedItem is VideoFeedItem) {
            val feedSource = feedItem.feedSource
            if (feedSource?.name == recommendationLabel) {
                searchEventTracker.onRecommendationClick(position, feedItem, renritecHostProvider)
            }
        }
    }

    /**
     * The list name, channel id and channel name go into the params as null when the item has no
     * feed source or author.
     */
    private fun sendPlayVideoEvent(
        feedItem: VideoFeedItem,
        video: Video,
        position: Int,
    ) = sendEventOnBackground {
        val feedSource = feedItem.feedSource
        val channel = feedItem.resource.author

        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
            AnalyticsKeys.LIST_POSITION to position,
            AnalyticsKeys.VIDEO_ID to video.videoHash,
            AnalyticsKeys.LIST_NAME to feedSource?.name,
            AnalyticsKeys.CHANNEL_ID to channel?.id,
            AnalyticsKeys.CHANNEL_NAME to channel?.name,
            AnalyticsKeys.STREAM to AnalyticsUtils.isStream(feedItem.resource),
            AnalyticsKeys.SEARCH_WORD to lastSearchQuery,
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.PLAY_VIDEO, params)
    }

    /**
     * Sends the generic screen-show event first, then the tracker's own screen event.
     */
    private fun sendScreenShowAnalytics() {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, params)

        searchEventTracker.onScreenShown()
    }

    private fun sendSearchClick(query: String) {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK_SEARCH,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
            AnalyticsKeys.SEARCH_WORD to query,
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH, params)
    }

    private fun sendShowRecentEvent() = sendEventOnBackground {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH_RECENT, params)
    }

    private fun sendShowRecommendationEvent(query: String) = sendEventOnBackground {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
            AnalyticsKeys.SEARCH_WORD to query,
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION, params)
    }

    /**
     * Voice start, voice stop and search clicks all use the SEARCH event and differ only in their
     * action key.
     */
    private fun sendStartVoiceSearch() {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK_VOICE_SEARCH,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH, params)
    }

    private fun sendStopVoiceSearch() {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.CLICK_VOICE_SEARCH_STOP,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SEARCH, params)
    }

    /**
     * Reported as the ERROR event with the caller's error name passed through unchanged.
     */
    private fun sendVoiceSearchError(errorName: String) {
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.SEARCH_VOICE,
            AnalyticsKeys.ERROR_NAME to errorName,
            AnalyticsKeys.SCREEN_NAME to "Поиск",
        )
        analyticsProvider.sendEvent(TvAnalyticsEventsEnum.ERROR, params)
    }

    companion object {
        /**
         * Delay between the last text change and the autocomplete update.
         */
        private const val TEXT_DEBOUNCE_MILLIS = 300L
        /**
         * Starting value of videoWasClickedNumber.
         */
        const val INVALID_NUMBER: Int = -1
    }

    // A supervisor job keeps one failed analytics event from cancelling the others.
    private val analyticsScope = CoroutineScope(dispatcherProvider.default + SupervisorJob())
    /**
     * One-shot sender for recommendation events, which the screen reads through getEventsFlow.
     */
    private val eventsChannel = SingleEventSender<SearchEvent>()

    /**
     * The single source of UI state; it is written only through updateState.
     */
    private val viewStateFlow = MutableStateFlow<SearchViewState>(SearchViewState())
    private var debounceJob: Job? = null
    private var isSuggestionsAutocomplete: Boolean = false
    private var shouldRestoreSuggests: Boolean = false
    /**
     * The page size of 20 is fixed in the query string; the same URL serves both the loader and
     * the list tracker.
     */
    private val recommendationsUrl =
        "${endpoint.getUrl()}v2/video/recommendation/main?limit=20"

    /**
     * Serves both as the loader's feed source name and as the match key in
     * sendOnRecommendationCLickAnalytics, so changing this string changes both.
     */
    private val recommendationLabel = resourcesProvider.getString(R.string.search_recommendation_title)
    /**
     * This is built on first use, so the source and loader exist only once recommendations
     * are needed.
     */
    private val recommendationsTabLoader: TabLoader by lazy {
        DefaultTabLoaderExt(
            listOf(
                RtFeedSource(
                    url = recommendationsUrl,
                    name = recommendationLabel,
                ),
            ),
            networkClient,
            authorizationManager,
            renritecHostProvider,
        )
    }
    /**
     * Lets loadAdBanner fetch only until its first fetch completes.
     */
    private var wasBannerShowed: Boolean = false
    /**
     * Public, and written by text changes, item clicks and video clicks; the play event reports it
     * as the search word.
     */
    var lastSearchQuery: String = ""
    var videoWasClickedNumber: Int = INVALID_NUMBER

    /**
     * Must stay after the property declarations, because Kotlin runs initializers in textual order
     * and the collector uses viewStateFlow and analyticsScope.
     */
    init {
        observeOnAutocomplete()
    }

    /**
     * ShowRecommendations carries the first page from getRecommendations; AddRecommendations
     * carries a later page from onLoadMoreRecommendations.
     */
    sealed class SearchEvent {
        data class ShowRecommendations(val recommendations: List<FeedItem>) : SearchEvent()
        data class AddRecommendations(val newRecommendations: List<FeedItem>) : SearchEvent()
    }
}
