package ru.renritec.app.ui.fragment.search.start.analytics

import content.ContentType

import ru.renritec.app.model.feeditems.FeedItem

import links.feedItemLink

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEvent
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

import screen.ScreenHolder
import screen.ScreenSession

import source.sourceLink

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
     * Position is sent as text. A null feed source url still reaches sourceLink, and a missing
     * item link becomes an empty string.
     */
    override fun onRecommendationClick(position: Int, feedItem: FeedItem, renritecHostProvider: RenritecHostProvider) {
        // This reuses the search-results event, so both screens report recommendation clicks
        // identically.
        val event = SearchResultsEvent.RecommendationClick(
            position = position.toString(),
            where = sourceLink(feedItem.feedSource?.url, renritecHostProvider),
            what = feedItemLink(feedItem, renritecHostProvider.host).orEmpty(),
            type = ContentType.of(
                feedItem.content.type,
                feedItem.content.subtype,
                feedItem.content.isLive,
                feedItem.content.isShort
            ).value
        )

        analyticsManager.trackEvent(event)
    }

    /**
     * A fresh session replaces the old one before the pageview is dispatched, so that dispatch and
     * every later event see the new session.
     */
    override fun onScreenShown() {
        screenHolder.screen = ScreenSession()
        analyticsManager.trackEvent(SearchEvent.ScreenShown)
    }
}
