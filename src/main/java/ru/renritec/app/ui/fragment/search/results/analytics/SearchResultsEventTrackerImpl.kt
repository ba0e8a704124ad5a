/*
 * Reports search results screen activity to AnalyticsManager using the SearchResultsEvent
 * subclasses. Showing the screen also records it in the shared screen holder. A successful search
 * maps its SearchSource to a context label. A recommendation click derives the playlist id,
 * content id and content type from the clicked feed item.
 */
package ru.renritec.app.ui.fragment.search.results.analytics

// Names of another generation pointed at the built ones of the same role: the analytics screen holder, the search results screen, the playlist id of the source URL, the content id and type (as VideoClickEventTrackerImpl reads them).
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder as ScreenHolder
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper
import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.app.model.feeditems.DefaultFeedItem as VideoItem

class SearchResultsEventTrackerImpl(
    private val screenHolder: ScreenHolder,
    private val analyticsManager: AnalyticsManager,
    private val renritecHostProvider: RenritecHostProvider
) : SearchResultsEventTracker {

    override fun onScreenShown(searchQuery: String) {
        // The screen is stored in the holder first, and the pageview event is tracked after it.
        screenHolder.setScreen(AnalyticsScreen.SearchResults(searchQuery))

        analyticsManager.trackEvent(SearchResultsEvent.ScreenShown(searchQuery))
    }

    override fun onSuccessSearch(searchSource: SearchSource, searchPhrase: String) {
        // KEYBOARD and INTENT share one label. The branch is exhaustive over SearchSource, so
        // adding a source requires a label here.
        val eventContext = when (searchSource) {
            SearchSource.KEYBOARD,
            SearchSource.INTENT -> "tekstovyi_poisk"

            SearchSource.VOICE -> "golosovoi_poisk"
            SearchSource.SUGGESTION -> "saddzhest"
            SearchSource.RECENT_HISTORY -> "istoriya_poiska"
        }
        analyticsManager.trackEvent(
            SearchResultsEvent.SuccessSearch(
                eventContext,
                searchPhrase
            )
        )
    }

    /**
     * position is sent as a decimal string, so 3 becomes "3". The playlist id is parsed from the
     * feed source URL with the current host provider; when it is null, RecommendationClick sends
     * "na". A missing video id or unresolved content type becomes an empty string through orEmpty.
     */
    override fun onRecommendationClick(position: Int, feedItem: VideoItem) {
        analyticsManager.trackEvent(
            SearchResultsEvent.RecommendationClick(
                position.toString(),
                PlaylistsHelper.parsePlaylistIdFromUrl(feedItem.feedSource?.url, renritecHostProvider),
                feedItem.resource.getSuitableVideoId().orEmpty(),
                feedItem.resource.let { ContentType.resolve(it.getSuitableOriginType(), it.getSuitableStreamType(), it.isAudioNotNull(), it.isLivestreamNotNull())?.paramValue }.orEmpty()
            )
        )
    }
}
