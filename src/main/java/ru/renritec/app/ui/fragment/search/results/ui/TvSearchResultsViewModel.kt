/*
 * Drives the TV search results screen for one fixed query. On creation it saves the query to
 * history and loads two sections through tab loaders: videos-and-playlists and the combined
 * channels section. It pairs their first results to decide what to show. Videos are shown when
 * present, with any channels; otherwise recommendations are fetched and shown with any channels.
 * Each settled result passes through handleResults, which sends the show analytics and publishes a
 * new state while keeping the ad banner fields. Card clicks become one-shot navigation events, and
 * the cached search ad banner is shown, hidden and reported through the same state.
 */
package ru.renritec.app.ui.fragment.search.results.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.app.network.getFeedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.serialization.encodeToString
import java.net.URLEncoder
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.app.R
import ru.renritec.app.network.source.TvSearchTabLoader
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTracker
import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.app.ui.view.adbanner.AdBannerActions
import ru.renritec.app.ui.view.adbanner.AdBannerController
import ru.renritec.app.ui.view.adbanner.toAdBannerState
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum
import ru.renritec.app.utils.FeedType
import ru.renritec.app.utils.getFeedType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.core.utils.CharUtils
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteInteractor
import ru.renritec.player.mediasession.multiple.wrap
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeplayer.model.RtVideo as Video
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.DefaultFeedItem as FeedCardItem
// The search's loaders (TvSearchTabLoader's) make rutubecore inline items; their inner items become the app's cards (toCards).
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.app.manager.analytics.search.SearchResultImpression as Impression
import ru.renritec.app.manager.analytics.search.SearchNewAnalyticsEvent.ContentShow as ImpressionsEvent
import ru.renritec.app.manager.analytics.search.SearchNewAnalyticsEvent.ClickEvent as PlaylistClickEvent
import ru.renritec.multiplatform.shared.analytics.utils.jsonFormatter
import unnamed.AccessibilityRole
import unnamed.BaseFeedRecyclerView
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.performanceanalytics.PerformanceManager

/**
 * searchQuery is fixed for the whole instance and goes into every request URL and analytics event;
 * searchSource is used only to pick the old analytics FROM and suggestion-flag values.
 */
class TvSearchResultsViewModel(
    val searchQuery: String,
    private val searchSource: SearchSource,
    private val networkClient: NetworkClient,
    val analyticsProvider: AnalyticsProvider,
    private val authorizationManager: AuthorizationManager,
    val searchResultsEventTracker: SearchResultsEventTracker,
    private val renritecHostProvider: RenritecHostProvider,
    private val searchAutocompleteInteractor: SearchAutocompleteInteractor,
    private val safeModeManager: SafeModeManager,
    private val resourcesProvider: ResourcesProvider,
    private val newAnalyticsManager: AnalyticsManager,
    private val analyticsListSourceResolver: AnalyticsListSourceResolver,
    private val analyticsScreenHolder: AnalyticsScreenHolder,
    private val performanceManager: PerformanceManager,
    private val adBannerController: AdBannerController,
    private val deeplinkManager: DeeplinkManager,
    private val adBannerAnalyticTracker: AdBannerAnalyticTracker,
) : ViewModel() {
    /**
     * Kept so setupAnalyticsScrollListener can release the previous tracker before attaching a new
     * one, and onCleared can release the last one.
     */
    private var analyticsScrollListener: RecyclerViewAnalyticsScrollListenerImpl? = null
    /**
     * Feed index (0 channels, 1 videos and playlists, 2 recommendations) and item position of the
     * last click whose source name matched one of those sections; null until such a click.
     */
    var lastClickFeedViewIndex: Pair<Int, Int>? = null
        /**
         * Written only by saveFeedListIndex.
         */
        private set

    /**
     * The last click as the screen restores it on return: KEY_CLICK_FEED holds the feed index and
     * KEY_CLICK_POSITION the item position of lastClickFeedViewIndex; empty before any click.
     */
    val savedState: Map<String, Int>
        get() = lastClickFeedViewIndex?.let { (feed, position) ->
            mapOf("KEY_CLICK_FEED" to feed, "KEY_CLICK_POSITION" to position)
        }.orEmpty()

    /**
     * One-shot navigation events sent by the click handlers and onFocusUpExit; the screen reads
     * them through getEventsFlow.
     */
    private val eventChannel = SingleEventSender<SearchResultEvent>()

    /**
     * Starts with isGeneralLoading set; handleResults later replaces the whole state with a
     * freshly built one instead of copying this, keeping only the ad banner fields.
     */
    private val _viewState = MutableStateFlow(SearchResultViewState(isGeneralLoading = true))
    /**
     * Read-only view handed out by getViewState and read by results and resolveBannerLocation.
     */
    private val viewState = _viewState.asStateFlow()

    /** The search's own results as they stand (videos and playlists, then channels and projects), without recommendations. */
    val results: List<FeedItem>
        get() = viewState.value.let { it.videosAndPlaylists + it.channelsAndProjects }
    /**
     * Resolved once at construction; it is both the recommendations section name and the value
     * saveFeedListIndex and sendClickRecommendationAnalytics compare source names against.
     */
    private val recommendationLabel = resourcesProvider.getString(R.string.search_recommendation_title)
    /**
     * Built on first use from the host provider; it is also the first argument to the list tracker
     * in setupAnalyticsScrollListener.
     */
    private val recommendationUrl: String by lazy { "${renritecHostProvider.renritecHost}v2/video/recommendation/main?limit=20" }
    /**
     * Created only when recommendations are first needed, that is when the videos section came
     * back empty.
     */
    private val recommendationsTabLoader: TabLoader by lazy { getRecommendationTabLoader() }
    /**
     * The same instance serves the first load in getSearchResults and every
     * onLoadMoreVideosAnPlaylists call.
     */
    private val videoAndPlaylistTabLoader: TabLoader by lazy { getVideosAndPlaylistsTabLoader() }

    /**
     * Written only by the videos callback in getSearchResults; onLoadMoreVideosAnPlaylists updates
     * _viewState directly and never touches this flow, so later pages do not pass through
     * resolveState.
     */
    private val videoAndPlaylistFlow = MutableStateFlow<List<FeedItem>?>(null)
    /**
     * Holds the channels section built from the combined search; written only by
     * combinedTabLoader's onFinish.
     */
    private val channelsAndPlaylistsFlow = MutableStateFlow<List<FeedItem>?>(null)

    /**
     * Both run on construction, so loading starts as soon as the view model exists; the banner
     * check runs synchronously while the search goes to IO.
     */
    init {
        getSearchResults()
        getAdBanner()
    }

    /**
     * Only the controller's cached banner is used; with no cache the state keeps its defaults and
     * nothing is fetched here.
     */
    private fun getAdBanner() {
        val cached = adBannerController.cachedSearchAdBanner
        if (cached != null) {
            _viewState.update {
                // Both fields are set together because handleResults later carries exactly these
                // two over from the current state.
                it.copy(showAdBanner = true, adBanner = cached.toAdBannerState())
            }
        }
    }

    /**
     * Masks the query for analytics one Char at a time, so the result has the same length as the
     * query: a Char that CharUtils counts as a letter, digit or punctuation, or a plain space, is
     * kept, and any other becomes '*'. A character outside the basic plane is two Chars, each
     * judged on its own.
     */
    private fun filterSearchQueryForAnalytics(): String {
        return searchQuery.map { ch ->
            when {
                CharUtils.isLetter(ch) -> "$ch"
                CharUtils.isDigit(ch) -> "$ch"
                CharUtils.isPunctuation(ch) -> "$ch"
                // Only U+0020 is matched here; other whitespace goes to the '*' branch unless
                // CharUtils classes it otherwise.
                ch == ' ' -> " "
                else -> "*"
            }
        }.joinToString("")
    }

    /**
     * Runs the first load on IO: saves the query, starts both section loads, then hands the
     * pairing of their results to a collector in viewModelScope.
     */
    private fun getSearchResults() {
        viewModelScope.launch(Dispatchers.IO) {
            val query = searchQuery
            // The query is saved to the search history in the interactor's own scope, so its
            // lifetime follows that scope rather than viewModelScope.
            searchAutocompleteInteractor.saveToHistory(query)
            // Combined cards endpoint for the channels section with three items per page; the
            // query is URL-encoded as UTF-8, so for example "a b" is sent as a+b.
            val searchUrl = buildString {
                append("${renritecHostProvider.renritecHost}search/combined/cards/list?")
                val query = URLEncoder.encode(searchQuery, "UTF-8")
                append("query=$query")
                append("&per_page=3")
            }
            // Built per call and not kept, so the channels section is loaded once with no later
            // paging; its one source is named with the channels title, which saveFeedListIndex
            // maps to feed index 0.
            val combinedTabLoader = TvSearchTabLoader(
                listOf(
                    RtFeedSource(
                        id = ONLY_RECOMMENDATION_ORDER_NUMBER,
                        orderNumber = 0,
                        url = searchUrl,
                        inlineWidget = true,
                        name = resourcesProvider.getString(R.string.search_channels_title),
                    )
                ),
                networkClient,
                authorizationManager,
                renritecHostProvider,
                performanceManager
            )

            // A null response or one with no InlineFeedItem becomes an empty list, which counts as
            // loaded with nothing found.
            videoAndPlaylistTabLoader.loadItems {
                // Only the first InlineFeedItem in the response counts; its inner items become app
                // cards through toCards.
                videoAndPlaylistFlow.value = it?.filterIsInstance<InlineFeedItem>()?.firstOrNull()?.innerFeedItems?.toCards() ?: emptyList()
            }

            // onFinish maps the response the same way as the videos callback and feeds
            // channelsAndPlaylistsFlow.
            combinedTabLoader.loadMoreItems(onFinish = {
                channelsAndPlaylistsFlow.value = it?.filterIsInstance<InlineFeedItem>()?.firstOrNull()?.innerFeedItems?.toCards() ?: emptyList()
            }, skipCache = false)
            // zip pairs the n-th value of one flow with the n-th value of the other, so a result
            // is resolved only once both flows have produced a value for that round. A null value
            // means not loaded yet and an empty list means loaded with nothing found; resolveState
            // treats both as no results.
            // Only loaded lists are paired: a list that loads before this collection starts (the channels' inline source makes no request) would otherwise pair with the other's null and leave its result unpaired.
            videoAndPlaylistFlow.filterNotNull().zip(channelsAndPlaylistsFlow.filterNotNull()) { videos, channels ->
                videos to channels
            }
                .wrap()
                .onEach { (videos, channels) ->
                    resolveState(videos, channels)
                }
                .launchIn(viewModelScope)
        }
    }


    /**
     * Recommendations come from one inline source with id and order 0 at recommendationUrl, named
     * with recommendationLabel so that clicks on them are recognised by that name.
     */
    private fun getRecommendationTabLoader(): TabLoader {
        return DefaultTabLoaderExt(
            listOf(
                RtFeedSource(
                    id = ONLY_RECOMMENDATION_ORDER_NUMBER,
                    orderNumber = 0,
                    url = recommendationUrl,
                    inlineWidget = true,
                    name = recommendationLabel,
                )
            ),
            networkClient,
            authorizationManager,
            renritecHostProvider
        )
    }

    /**
     * Videos-and-playlists section: one inline source with id and order 1, twenty items per page,
     * and no_adult=false. It is named with the title that saveFeedListIndex maps to feed index 1.
     */
    private fun getVideosAndPlaylistsTabLoader(): TabLoader {
        return TvSearchTabLoader(
            listOf(
                RtFeedSource(
                    id = 1,
                    orderNumber = 1,
                    url = buildString {
                        append("${renritecHostProvider.renritecHost}search/combined/video_playlist?")
                        // Encoded as in getSearchResults: spaces become '+', and other reserved or
                        // non-ASCII characters become %XX escapes of their UTF-8 bytes.
                        val query = URLEncoder.encode(searchQuery, "UTF-8")
                        append("query=$query")
                        append("&no_adult=false")
                        append("&per_page=20")
                    },
                    inlineWidget = true,
                    name = resourcesProvider.getString(R.string.search_video_and_playlists_title),
                )
            ),
            networkClient,
            authorizationManager,
            renritecHostProvider,
            performanceManager
        )
    }

    /**
     * Single exit for every settled result: the show analytics go out first, then the state is
     * published.
     */
    private fun handleResults(state: SearchResultViewState) {
        val channelResults = state.channelsAndProjects

        // Same order as the public results property: videos and playlists, then channels.
        val results = state.videosAndPlaylists + channelResults
        val recommendations = state.recommendations

        // The analytics receive recommendations first, followed by the search results.
        sendShowAnalytics(recommendations + results)

        // The new state replaces the current one, but the ad banner fields are kept
        _viewState.update { state.copy(showAdBanner = it.showAdBanner, adBanner = it.adBanner) }
    }

    /**
     * Loads recommendations and publishes them together with the given channels; with no channels
     * the state holds recommendations only. The video list is never set on this path, since it is
     * reached only when videos came back empty.
     */
    private fun loadRecommendation(channels: List<FeedItem> = emptyList()) {
        // A null or inline-free response gives an empty recommendation list, and handleResults is
        // still called, so the screen leaves loading even with nothing to show.
        recommendationsTabLoader.loadItems { feedList ->

            val rec = feedList?.filterIsInstance<InlineFeedItem>()?.firstOrNull()?.innerFeedItems?.toCards() ?: emptyList()

            if (channels.isEmpty()) {
                handleResults(SearchResultViewState(recommendations = rec))
            } else handleResults(SearchResultViewState(channelsAndProjects = channels, recommendations = rec))
        }
    }

    /**
     * Reads the cached banner and user communication, so callers run it before clearing the
     * controller cache. A missing value becomes the text "null" through the string templates; for
     * example, campaignId is "null" when no communication is cached.
     */
    private fun onBannerClickedAnalyticsEvent(buttonText: String, type: String, actionId: String) {
        val adBanner = adBannerController.cachedSearchAdBanner
        val userCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onAdBannerClick(
            slug = userCommunication?.slug ?: emptyList(),
            eventContext = buttonText,
            campaignId = "${userCommunication?.campaignId}",
            elementLocation = ElementLocationEnum.POISK,
            campaignName = "${userCommunication?.campaignName}",
            campaignMarks = userCommunication?.campaignMarks ?: emptyList(),
            onboardingId = "${userCommunication?.onboardingId}",
            elementId = "${adBanner?.elementId}",
            contentInListPosition = "",
            contentListPosition = actionId,
            contentType = type,
            contentId = "na"
        )
    }

    /**
     * Picks where the banner is reported as shown: the first non-empty list in the order
     * recommendations, videos and playlists, channels, else the empty location. A channels-only
     * query also has recommendations, so it reports the recommendation location unless those came
     * back empty.
     */
    private fun resolveBannerLocation(): ElementLocationEnum {
        val state = viewState.value
        return when {
            state.recommendations.isNotEmpty() -> ElementLocationEnum.POISK_RESULT_REKOM
            state.videosAndPlaylists.isNotEmpty() -> ElementLocationEnum.POISK_RESULT_VIDEO
            state.channelsAndProjects.isNotEmpty() -> ElementLocationEnum.POISK_RESULT_KANALI
            else -> ElementLocationEnum.POISK_RESULT_PUSTO
        }
    }

    /**
     * Old analytics FROM value: "voice" for voice search and "type" for every other source.
     */
    private fun resolveOldAnalyticsSearchFrom(source: SearchSource): String {
        return when (source) {
            SearchSource.VOICE -> "voice"
            else -> "type"
        }
    }

    /**
     * Old analytics flag: 1 when the query came from a suggestion or from recent history, 0
     * otherwise.
     */
    private fun resolveOldAnalyticsUsedSuggestionFlag(source: SearchSource): Int {
        return when (source) {
            SearchSource.SUGGESTION, SearchSource.RECENT_HISTORY -> 1
            else -> 0
        }
    }

    /**
     * Decides from the paired first results what to show. Videos [v] with channels [] shows videos
     * only. Videos [] with channels [c] loads recommendations and shows channels with them. Both
     * empty loads recommendations alone. A null list counts as empty.
     */
    private fun resolveState(videos: List<FeedItem>?, channels: List<FeedItem>?) {
        val hasVideos = videos?.isNotEmpty() ?: false
        val hasChannels = channels?.isNotEmpty() ?: false
        if (!hasVideos && !hasChannels) {
            loadRecommendation()
        } else {
            if (videos?.isNotEmpty() == true) {
                if (channels?.isNotEmpty() == true) {
                    handleResults(SearchResultViewState(channelsAndProjects = channels, videosAndPlaylists = videos))
                } else {
                    handleResults(SearchResultViewState(videosAndPlaylists = videos))
                }
            } else {
                // Channels is non-empty here, because the both-empty case took the first branch.
                loadRecommendation(channels ?: emptyList())
            }
        }
    }


    /**
     * Maps the clicked item's section name to a feed index; a source with any other name, or none,
     * leaves lastClickFeedViewIndex unchanged. Runs for every click, before the card type check in
     * onFeedItemClicked.
     */
    private fun saveFeedListIndex(feedItem: FeedItem, position: Int) {
        val itemList = feedItem.feedSource?.name.orEmpty()
        when {
            // Titles are resolved again on each call and compared as plain strings, so the feed
            // sources must carry exactly these names.
            itemList == resourcesProvider.getString(R.string.search_channels_title) -> {
                lastClickFeedViewIndex = Pair(0, position)
            }

            itemList == resourcesProvider.getString(R.string.search_video_and_playlists_title) -> {
                lastClickFeedViewIndex = Pair(1, position)
            }

            itemList == recommendationLabel -> {
                lastClickFeedViewIndex = Pair(2, position)
            }
        }
    }

    /**
     * Old click event for an item opened as a showcase, sent with the fixed channels list name,
     * the resource id and the list position.
     */
    private fun sendChannelResultClickEvent(position: Int, feedItem: FeedCardItem) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf(
                Pair(AnalyticsKeys.ACTION, AnalyticsActions.CLICK),
                Pair(AnalyticsKeys.SEARCH_WORD, searchQuery),
                Pair(AnalyticsKeys.CHANNEL_ID, feedItem.resource.id),
                Pair(
                    AnalyticsKeys.FROM,
                    resolveOldAnalyticsSearchFrom(searchSource),
                ),
                Pair(
                    AnalyticsKeys.USED_SUGGEST_FLG,
                    resolveOldAnalyticsUsedSuggestionFlag(searchSource)
                ),
                Pair(AnalyticsKeys.LIST_NAME, "Найденные каналы"),
                Pair(AnalyticsKeys.LIST_POSITION, position),
                Pair(AnalyticsKeys.SCREEN_NAME, "Поиск")
            )
        )
    }

    /**
     * Sends the recommendation click only for card items whose source name is recommendationLabel;
     * any other click sends nothing here.
     */
    private fun sendClickRecommendationAnalytics(feedItem: FeedItem, position: Int) {
        if (feedItem is FeedCardItem) {
            if (feedItem.feedSource?.name == recommendationLabel) {
                searchResultsEventTracker.onRecommendationClick(position, feedItem)
            }
        }
    }

    /**
     * New-analytics click for a playlist result, carrying the query and the list position.
     */
    private fun sendPlaylistClickEvent(position: Int, playlistId: String) {
        val event = PlaylistClickEvent(
            playlistId = playlistId,
            inListPosition = position,
            searchQuery = searchQuery,
        )
        newAnalyticsManager.trackEvent(event)
    }

    /**
     * Three show events go out for the same list, then the success event; only that last one gets
     * the masked query instead of the raw one.
     */
    private fun sendShowAnalytics(data: List<FeedItem>) {
        sendShowVideoSearchResultsEvent(data)
        sendShowChannelSearchResultsEvent(data)
        sendShowSearchContentResultNewEvent(data)

        searchResultsEventTracker.onSuccessSearch(searchSource, filterSearchQueryForAnalytics())
    }

    /**
     * Old show event for channels: it collects resource ids from the first inline item whose
     * source name equals the fixed channels list name, skipping non-card items and null ids. It
     * sends an empty list when data holds no such item.
     */
    private fun sendShowChannelSearchResultsEvent(data: List<FeedItem>) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf(
                Pair(AnalyticsKeys.ACTION, AnalyticsActions.SHOW),
                Pair(AnalyticsKeys.SEARCH_WORD, searchQuery),
                Pair(
                    AnalyticsKeys.CHANNEL_ID,
                    data.filterIsInstance<InlineFeedItem>().firstOrNull { it.feedSource?.name == "Найденные каналы" }?.innerFeedItems?.mapNotNull { it as? FeedCardItem }?.mapNotNull { it.resource.id } ?: emptyList()
                ),
                Pair(
                    AnalyticsKeys.FROM,
                    resolveOldAnalyticsSearchFrom(searchSource),
                ),
                Pair(
                    AnalyticsKeys.USED_SUGGEST_FLG,
                    resolveOldAnalyticsUsedSuggestionFlag(searchSource)
                ),
                Pair(AnalyticsKeys.LIST_NAME, "Найденные каналы"),
                Pair(AnalyticsKeys.SCREEN_NAME, "Поиск")
            )
        )
    }

    /**
     * New impression event built on IO. From the first inline item named with the
     * videos-and-playlists title, it takes at most ANALYTICS_LIMIT inner items and encodes them as
     * JSON impressions.
     */
    private fun sendShowSearchContentResultNewEvent(data: List<FeedItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            val impressionsData = data.filterIsInstance<InlineFeedItem>()
                .firstOrNull { it.feedSource?.name == resourcesProvider.getString(R.string.search_video_and_playlists_title) }
                ?.innerFeedItems
                ?.take(ANALYTICS_LIMIT)
                ?.mapIndexedNotNull { index: Int, feedItem ->
                    val feedCardItem = (feedItem as? FeedCardItem)
                    // Positions are 1-based and counted before non-card items are dropped, so
                    // [card, other, card] gives positions 1 and 3.
                    feedCardItem?.let {
                        Impression(
                            position = index + 1,
                            contentId = feedCardItem.resource?.id,
                            contentType = feedCardItem.resource?.searchResultContentType ?: ""
                        )
                    }
                }
                ?.let {
                    // The encoded list is wrapped in an object under "impressions", and the raw
                    // string's surrounding whitespace and line breaks are kept.
                    val json = jsonFormatter
                    """
    { "impressions": ${json.encodeToString(it)} }
"""
                }.orEmpty()

            // With no matching section impressionsData is the empty string, and the event is still
            // sent.
            val event = ImpressionsEvent(searchQuery, impressionsData)

            newAnalyticsManager.trackEvent(event)
        }
    }

    /**
     * Old show event for videos, built like the channels one but matched on the fixed videos list
     * name and collecting videoId values.
     */
    private fun sendShowVideoSearchResultsEvent(data: List<FeedItem>) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf(
                Pair(AnalyticsKeys.ACTION, AnalyticsActions.SHOW),
                Pair(AnalyticsKeys.SEARCH_WORD, searchQuery),
                Pair(
                    AnalyticsKeys.VIDEO_ID,
                    data.filterIsInstance<InlineFeedItem>().firstOrNull { it.feedSource?.name == "Найденные видео" }?.innerFeedItems?.mapNotNull { it as? FeedCardItem }?.mapNotNull { it.resource.videoId } ?: emptyList()
                ),
                Pair(
                    AnalyticsKeys.FROM,
                    resolveOldAnalyticsSearchFrom(searchSource),
                ),
                Pair(
                    AnalyticsKeys.USED_SUGGEST_FLG,
                    resolveOldAnalyticsUsedSuggestionFlag(searchSource)
                ),
                Pair(AnalyticsKeys.LIST_NAME, "Найденные видео"),
                Pair(AnalyticsKeys.SCREEN_NAME, "Поиск")
            )
        )
    }

    /**
     * Old click event for a video opened in the player, with its videoId and list position.
     */
    private fun sendVideoResultClickEvent(position: Int, feedItem: FeedCardItem) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf(
                Pair(AnalyticsKeys.ACTION, AnalyticsActions.CLICK),
                Pair(AnalyticsKeys.SEARCH_WORD, searchQuery),
                Pair(AnalyticsKeys.VIDEO_ID, feedItem.resource.videoId),
                Pair(
                    AnalyticsKeys.FROM,
                    resolveOldAnalyticsSearchFrom(searchSource),
                ),
                Pair(
                    AnalyticsKeys.USED_SUGGEST_FLG,
                    resolveOldAnalyticsUsedSuggestionFlag(searchSource)
                ),
                Pair(AnalyticsKeys.LIST_NAME, "Найденные видео"),
                Pair(AnalyticsKeys.LIST_POSITION, position),
                Pair(AnalyticsKeys.SCREEN_NAME, "Поиск")
            )
        )
    }

    /**
     * Always returns true: the click is tracked and the event sent even when the id is empty.
     */
    private fun tryOpenPlaylist(playlistId: String, position: Int): Boolean {
        sendPlaylistClickEvent(position, playlistId)
        eventChannel.send(SearchResultEvent.ToPlaylistEvent(playlistId))
        return true
    }

    /**
     * Opens the showcase only when getFeedUrl yields a URL; otherwise nothing is sent, and false
     * lets the caller fall back to the video. payload is not used.
     */
    private fun tryOpenShowcase(
        feedItem: FeedCardItem,
        payload: Any?,
        position: Int,
    ): Boolean {
        val showcaseUrl = getFeedUrl(
            resource = feedItem.resource,
            baseUrl = renritecHostProvider.renritecHost
        )
        if (showcaseUrl != null) {
            sendChannelResultClickEvent(position, feedItem)
            eventChannel.send(SearchResultEvent.ToShowcaseEvent(showcaseUrl))
            return true
        }
        return false
    }

    /**
     * Opens the player only for a convertible, valid video; otherwise nothing is sent and false is
     * returned.
     */
    private fun tryOpenVideo(
        feedItem: FeedCardItem,
        payload: Any?,
        position: Int,
    ): Boolean {
        val video = feedItem.toRtVideo(renritecHostProvider.renritecHost)
        if (video != null && video.isValid()) {
            // A list payload becomes the player's playlist, with items that give no video left
            // out; any other payload gives a null playlist.
            val playlist = (payload as? List<FeedCardItem>)?.mapNotNull { it.toRtVideo(renritecHostProvider.renritecHost) }
            sendVideoResultClickEvent(position, feedItem)
            eventChannel.send(SearchResultEvent.ToPlayerEvent(video, playlist))
            return true
        }
        return false
    }

    /**
     * Handles a button action from the ad banner. The click analytics run first in each branch,
     * while the controller cache still holds the banner they read.
     */
    fun dispatchAdAction(action: Action) {
        val actionId = action.actionId
        val actionType = action.type
        val actionIdText = action.title ?: ""

        when (action.type) {
            // A cancel button hides the banner.
            AccessibilityRole.CancelButton -> {
                onBannerClickedAnalyticsEvent(CharUtils.sanitize(actionIdText), actionType.toString(), "$actionId")
                _viewState.update { it.copy(showAdBanner = false) }
            }

            // An internal link hides the banner and opens its deeplink only when a URL is present;
            // without one the banner stays visible.
            AccessibilityRole.InternalLink -> {
                onBannerClickedAnalyticsEvent(CharUtils.sanitize(actionIdText), actionType.toString(), "$actionId")

                action.url?.let {
                    _viewState.update { current -> current.copy(showAdBanner = false) }
                    adBannerController.clearCache()
                    deeplinkManager.openDeeplink(it, null)
                }
            }

            else -> {}
        }

        // Runs for every action type, including those with no branch above, so the cache is
        // cleared after any action; the action is then forwarded to the controller in
        // viewModelScope.
        adBannerController.clearCache()
        viewModelScope.launch { adBannerController.dispatchAdAction(action) }
    }

    /**
     * Navigation events the screen collects to act on clicks and upward focus exits.
     */
    fun getEventsFlow(): Flow<SearchResultEvent> = eventChannel.observe()

    fun getViewState(): StateFlow<SearchResultViewState> {
        return viewState
    }

    /**
     * Read from the manager on each call.
     */
    fun isSafeModeEnabled() = safeModeManager.isEnabled()

    /** Focus left the result feeds upwards with no view above: the screen goes back to the search field. */
    fun onFocusUpExit() {
        eventChannel.send(SearchResultEvent.ToSearchEvent)
    }

    /**
     * Close button: analytics first while the cache is still filled, then the cache is cleared,
     * the banner is hidden and the close action is forwarded to the controller.
     */
    fun onAdBannerCloseClick() {
        onBannerClickedAnalyticsEvent("zakryt", "", "")
        adBannerController.clearCache()
        _viewState.update { it.copy(showAdBanner = false) }
        viewModelScope.launch { adBannerController.dispatchAdAction(AdBannerActions.close) }
    }

    /**
     * Reports the banner as shown at the location that resolveBannerLocation derives from the
     * state at the moment of the call.
     */
    fun onBannerShowedAnalytics() {
        val adBanner = adBannerController.cachedSearchAdBanner
        val userCommunication = adBannerController.cachedUserCommunication

        adBannerAnalyticTracker.onBannerShowed(
            slug = userCommunication?.slug ?: emptyList(),
            elementLocation = resolveBannerLocation(),
            campaignId = "${userCommunication?.campaignId}",
            campaignName = "${userCommunication?.campaignName}",
            campaignMarks = userCommunication?.campaignMarks ?: emptyList(),
            onboardingId = "${userCommunication?.onboardingId}",
            elementId = "${adBanner?.elementId}"
        )
    }

    /**
     * Releases the list tracker attached by setupAnalyticsScrollListener, if there is one.
     */
    override fun onCleared() {
        super.onCleared()
        analyticsScrollListener?.release()
    }

    /**
     * Routes a click: playlists are matched by content type first, then the feed type sends it to
     * the showcase or the player. The index is saved before the card check, so non-card items
     * still update lastClickFeedViewIndex.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null, position: Int) {
        saveFeedListIndex(feedItem, position)
        if (feedItem !is FeedCardItem) return

        // Playlist results skip feed-type detection; a missing id is sent as an empty string.
        if (feedItem.resource.searchResultContentType == "playlist") {
            tryOpenPlaylist(playlistId = feedItem.resource.id.orEmpty(), position = position)
            return
        }

        when (getFeedType(feedItem, renritecHostProvider)) {
            // A showcase with no URL does nothing, with no video fallback on this branch.
            FeedType.Showcase -> {
                tryOpenShowcase(feedItem, payload, position)
            }

            // Only video clicks can count as recommendation clicks; a showcase opened from
            // recommendations sends no recommendation event.
            FeedType.Video -> {
                sendClickRecommendationAnalytics(feedItem, position)
                tryOpenVideo(feedItem, payload, position)
            }

            else -> {
                // Пытаемся сначала открыть канал, если не удалось - видео
                if (!tryOpenShowcase(feedItem, payload, position)) {
                    tryOpenVideo(feedItem, payload, position)
                }
            }
        }
    }

    /**
     * The canLoadMore check comes before the loading flag is set, so the flag is never raised when
     * there is nothing to load. Both branches clear isVideosAndPlaylistsLoading. A successful load replaces the
     * whole videosAndPlaylists list with the first section's items.
     */
    fun onLoadMoreVideosAnPlaylists() {
        viewModelScope.launch(Dispatchers.IO) {
            if (videoAndPlaylistTabLoader.hasMoreItems().not()) return@launch
            _viewState.update { it.copy(isVideosAndPlaylistsLoading = true) }
            videoAndPlaylistTabLoader.loadItems {
                // A null or empty page leaves the current list as it is.
                if (it != null && it.isNotEmpty()) {
                    val videosAndPlaylists =
                        it.filterIsInstance<InlineFeedItem>().firstOrNull()?.innerFeedItems?.toCards()
                    _viewState.update { state ->
                        state.copy(
                            isVideosAndPlaylistsLoading = false,
                            videosAndPlaylists = videosAndPlaylists ?: emptyList()
                        )
                    }
                } else {
                    _viewState.update { it.copy(isVideosAndPlaylistsLoading = false) }
                }
            }
        }
    }

    /**
     * Sends the old screen-show event and the tracker's screen-shown event with the raw query.
     */
    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(
                Pair(AnalyticsKeys.ACTION, AnalyticsActions.SHOW),
                Pair(AnalyticsKeys.SCREEN_NAME, "Поиск")
            )
        )
        searchResultsEventTracker.onScreenShown(searchQuery)
    }

    /**
     * Releasing first means repeated calls never leave two trackers attached to the list.
     */
    fun setupAnalyticsScrollListener(feedRecycler: BaseFeedRecyclerView) {
        analyticsScrollListener?.release()
        analyticsScrollListener = feedRecycler.attachRenritecAnalyticsListTracker(
            recommendationUrl,
            null,
            -1,
            null,
            null,
            analyticsScreenHolder.getCurrentScreenName(),
            true,
            newAnalyticsManager,
            feedRecycler.getAnalyticsListItemInfoProvider(),
            analyticsListSourceResolver,
            null,
        )
    }

    /**
     * One-shot navigation targets sent through eventChannel.
     */
    sealed class SearchResultEvent {
        data class ToShowcaseEvent(val showcaseUrl: String) : SearchResultEvent()
        data class ToPlaylistEvent(val playlistId: String) : SearchResultEvent()
        /**
         * playlist is null when the click carried no list payload.
         */
        data class ToPlayerEvent(val video: Video, val playlist: List<Video>?) : SearchResultEvent()
        /**
         * Sent by onFocusUpExit.
         */
        data object ToSearchEvent : SearchResultEvent()
    }

    /**
     * ONLY_RECOMMENDATION_ORDER_NUMBER serves as the source id of both the recommendations source
     * and the combined channels source.
     */
    private companion object {
        const val ONLY_RECOMMENDATION_ORDER_NUMBER = 0
        /**
         * Caps the impressions in the new content-show event at ten items.
         */
        const val ANALYTICS_LIMIT = 10
    }
}

/** The loaders' rutubecore cards as the app's cards this screen's rows, cells and clicks take (same resource, source, style and loader); app items stay as they are. */
private fun List<ru.renritec.rutubecore.model.feeditems.FeedItem>.toCards(): List<FeedItem> =
    mapNotNull { (it as? ru.renritec.rutubecore.model.feeditems.DefaultFeedItem)?.run { FeedCardItem(resource, feedSource, cellStyle, loader = sourceLoaderFrom) } ?: it as? FeedItem }
