/*
 * Turns search screen UI callbacks into analytics events and hands each one to AnalyticsManager.
 * Query clicks wrap the query in a new SearchEvent, and clearing history sends a shared object. A
 * recommendation click builds a SearchResultsEvent from the feed item's fields. A screen show also
 * updates the shared screen holder.
 */
package ru.renritec.app.ui.fragment.search.start.analytics

import ru.renritec.analytics.core.ContentType

import ru.renritec.app.model.feeditems.FeedItem

import ru.renritec.app.model.feeditems.DefaultFeedItem

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEvent
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

// Names of another generation pointed at the built ones of the same role: the analytics screen holder, the search screen, the playlist id of the source URL, the content id and type (as VideoClickEventTrackerImpl reads them).
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder as ScreenHolder

import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper

class SearchEventTrackerImpl(
    private val screenHolder: ScreenHolder,
    private val analyticsManager: AnalyticsManager
) : SearchEventTracker {

    override fun onRecentHistoryClick(query: String) {
        val event = SearchEvent.RecentHistoryClick(query = query)
        analyticsManager.trackEvent(event)
    }

    override fun onSuggestionClick(query: String) {
        analyticsManager.trackEvent(event = SearchEvent.SuggestionClick(query = query))
    }

    override fun onClearHistoryClick() {
        analyticsManager.trackEvent(SearchEvent.ClearHistoryClick)
    }

    /**
     * Missing data becomes empty strings. If feedItem is not a DefaultFeedItem or has no resource,
     * both contentId and contentType are "". Position is sent as text, so 3 becomes "3". The
     * playlist id comes from the feed source URL, which may be null.
     */
    override fun onRecommendationClick(position: Int, feedItem: FeedItem, renritecHostProvider: RenritecHostProvider) {
        val event = SearchResultsEvent.RecommendationClick(
            contentInListPosition = position.toString(),
            contentPlaylistId = PlaylistsHelper.parsePlaylistIdFromUrl(feedItem.feedSource?.url, renritecHostProvider),
            contentId = (feedItem as? DefaultFeedItem)?.resource?.getSuitableVideoId().orEmpty(),
            contentType = (feedItem as? DefaultFeedItem)?.resource?.let {
                // contentType is also "" when ContentType.resolve returns null for the resource's
                // combination of origin, stream, audio and livestream flags.
                ContentType.resolve(it.getSuitableOriginType(), it.getSuitableStreamType(), it.isAudioNotNull(), it.isLivestreamNotNull())?.paramValue
            }.orEmpty()
        )

        analyticsManager.trackEvent(event)
    }

    /**
     * The holder is set to the common search screen before the pageview event is passed to the
     * manager.
     */
    override fun onScreenShown() {
        screenHolder.setScreen(AnalyticsScreen.CommonSearch())
        analyticsManager.trackEvent(SearchEvent.ScreenShown)
    }
}
