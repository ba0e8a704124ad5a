/*
 * Runs a search for a fixed query, shows the items of the first result tab in the view, and sends
 * search analytics for what was shown and what was clicked. The constructor injects dependencies
 * and starts loading, so the presenter serves one query for its whole life. The query, the
 * autocomplete flag and the voice flag are read again by every analytics event. A click goes
 * through onFeedItemClicked, which picks a showcase or a player and sends the matching click event
 * before telling the view to navigate.
 */
package ru.renritec.app.ui.fragment.search.results

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.renritec.analytics.old.core.toAeValue
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.network.getFeedUrl
import ru.renritec.app.network.tab.SearchTabsLoader
import ru.renritec.app.ui.fragment.search.AutocompleteHistory
import ru.renritec.app.utils.checkForFeed
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem

@InjectViewState
class TvSearchResultsPresenter(
    private val query: String,
    private val isAutocomplete: Boolean,
    private val isVoiceSearch: Boolean
) : MvpPresenter<TvSearchResultsView>() {

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var analyticsProvider: AnalyticsProvider

    private val cd = CompositeDisposable()

    /**
     * Injection has to come before getSearchResults, because loading reads the lateinit
     * networkExecutor and authorizationManager and would throw if they were still unset.
     */
    init {
        RtApp.component.inject(this)
        getSearchResults()
    }

    /**
     * Shows the loading state, saves the query to autocomplete history, loads the search tabs,
     * then asks the first tab's loader for one page of items.
     */
    private fun getSearchResults() {
        viewState.setListLoading(true)

        // The query goes into history before anything loads, so it is kept even when the search
        // returns nothing or fails.
        AutocompleteHistory.addToHistory(query)

        SearchTabsLoader(query, networkExecutor, authorizationManager).apply {
            load { tabs, _ ->
                // Only the first tab's items are shown as search results
                tabs?.firstOrNull()?.let {
                    // Inline blocks with no inner items are dropped before display and analytics.
                    // For example, a page of [video block with 3 videos, empty channel block]
                    // becomes just the video block, and the channel event then sends an empty id
                    // list.
                    getTabLoader(it)?.loadMoreItems { pagedItems ->
                        val filteredItems = pagedItems
                            ?.filterNot { it is InlineFeedItem && it.innerFeedItems.isEmpty() }
                            ?.toList()
                            .orEmpty()
                        sendShowVideoSearchResultsEvent(filteredItems)
                        sendShowChannelSearchResultsEvent(filteredItems)
                        viewState.setResults(filteredItems)
                        RtApp.component.cellStyleProvider.promoContainer()
                    }
                }
                // This runs inside the tabs callback whether or not a first tab or tab loader
                // exists. It is not tied to the item page callback above.
                viewState.setListLoading(false)
            }
        }
    }

    /**
     * Makes attachView skip the first attach. Only later re-attaches mark this fragment as visible
     * and send the screen-show event, so returning to the screen counts and the first open does
     * not.
     */
    private var firstAttach = true

    override fun attachView(view: TvSearchResultsView?) {
        super.attachView(view)
        if(!firstAttach){
            viewState.setCurrentVisibleFragment()
            sendScreenShowAnalyticsEvent()
        }
        firstAttach = false

    }

    /**
     * Takes the first inline block whose source name equals the video list name and collects the
     * video ids of its DefaultFeedItem children. Children with no resource or no video id are
     * skipped. The event is sent even when no such block exists, with an empty list.
     */
    private fun sendShowVideoSearchResultsEvent(data: List<FeedItem>){
        val videoIds = data
            .filterIsInstance<InlineFeedItem>()
            .firstOrNull { it.feedSource?.name == "Найденные видео"}
            ?.innerFeedItems
            ?.mapNotNull { (it as? DefaultFeedItem)?.resource?.videoId }.orEmpty()

        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SEARCH_WORD to query,
                AnalyticsKeys.VIDEO_ID to videoIds,
                AnalyticsKeys.FROM to resolveAnalyticsSearchType(isVoiceSearch),
                AnalyticsKeys.USED_SUGGEST_FLG to isAutocomplete.toAeValue(),
                AnalyticsKeys.LIST_NAME to "Найденные видео",
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    /**
     * Works like the video event, but collects resource ids from the block named for channels.
     */
    private fun sendShowChannelSearchResultsEvent(data: List<FeedItem>){
        val channelIds = data
            .filterIsInstance<InlineFeedItem>()
            .firstOrNull { it.feedSource?.name == "Найденные каналы"}
            ?.innerFeedItems
            ?.mapNotNull { (it as? DefaultFeedItem)?.resource?.id }.orEmpty()

        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SEARCH_WORD to query,
                AnalyticsKeys.CHANNEL_ID to channelIds,
                AnalyticsKeys.FROM to resolveAnalyticsSearchType(isVoiceSearch),
                AnalyticsKeys.USED_SUGGEST_FLG to isAutocomplete.toAeValue(),
                AnalyticsKeys.LIST_NAME to "Найденные каналы",
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )

    }

    /**
     * Position is the clicked item's index as given by the caller. A null resource sends a null
     * video id.
     */
    private fun sendVideoResultClickEvent(position: Int, feedItem: DefaultFeedItem) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.SEARCH_WORD to query,
                AnalyticsKeys.VIDEO_ID to feedItem.resource?.videoId,
                AnalyticsKeys.FROM to resolveAnalyticsSearchType(isVoiceSearch),
                AnalyticsKeys.USED_SUGGEST_FLG to isAutocomplete.toAeValue(),
                AnalyticsKeys.LIST_NAME to "Найденные видео",
                AnalyticsKeys.LIST_POSITION to position,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    private fun sendChannelResultClickEvent(position: Int, feedItem: DefaultFeedItem) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.SEARCH_WORD to query,
                AnalyticsKeys.CHANNEL_ID to feedItem.resource?.id,
                AnalyticsKeys.FROM to resolveAnalyticsSearchType(isVoiceSearch),
                AnalyticsKeys.USED_SUGGEST_FLG to isAutocomplete.toAeValue(),
                AnalyticsKeys.LIST_NAME to "Найденные каналы",
                AnalyticsKeys.LIST_POSITION to position,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    /**
     * Items that are not DefaultFeedItem are ignored. checkForFeed gives three outcomes: true
     * opens a showcase, false opens the player, and null tries the showcase first and falls back
     * to the player only if no feed URL could be built.
     */
    fun onFeedItemClicked(feedItem: FeedItem, payload: Any? = null, position: Int) {
        if (feedItem !is DefaultFeedItem) return

        when (feedItem.checkForFeed(endpoint)) {
            true -> tryOpenShowcase(feedItem, payload, position)
            false -> tryOpenVideo(feedItem, payload, position)
            else -> {
                if (tryOpenShowcase(feedItem, payload, position))
                    return

                tryOpenVideo(feedItem, payload, position)
            }
        }
    }

    /**
     * Returns false and sends no event when no feed URL can be built for the resource. The channel
     * click event is sent only once navigation is certain.
     */
    private fun tryOpenShowcase(feedItem: DefaultFeedItem, payload: Any?, position: Int): Boolean {
        val feedUrl = getFeedUrl(feedItem.resource, endpoint.getUrl())
            ?: return false

        sendChannelResultClickEvent(position, feedItem)

        viewState.toShowcase(feedUrl)
        return true
    }

    /**
     * Returns false, and opens nothing, when the item cannot be turned into a video or the video
     * is not valid. In the null branch of onFeedItemClicked that means the click does nothing.
     */
    private fun tryOpenVideo(feedItem: DefaultFeedItem, payload: Any?, position: Int): Boolean {
        val video = feedItem.toRtVideo(endpoint.getUrl()) ?: return false

        if (!video.isValid) return false

        // A payload that is not a list gives null here, and the player gets only the clicked
        // video. Items in the list that cannot be converted are left out.
        val rtVideos =
            (payload as? List<DefaultFeedItem>)?.mapNotNull { it.toRtVideo(endpoint.getUrl()) }

        sendVideoResultClickEvent(position, feedItem)

        viewState.toPlayer(video, rtVideos)
        return true
    }

    override fun onDestroy() {
        cd.clear()
    }

    fun sendScreenShowAnalyticsEvent(){
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    /**
     * Fills the FROM key for every search event: "voice" for voice search, otherwise "type".
     */
    private fun resolveAnalyticsSearchType(voice: Boolean): String {
        return if (voice) "voice" else "type"
    }
}
