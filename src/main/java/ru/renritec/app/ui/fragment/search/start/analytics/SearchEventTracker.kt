/*
 * Declares the search screen's analytics callbacks, which the UI calls for clicks, history
 * clearing and screen shows.
 */
package ru.renritec.app.ui.fragment.search.start.analytics

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

interface SearchEventTracker {
    fun onRecentHistoryClick(query: String)

    fun onSuggestionClick(query: String)
    fun onClearHistoryClick()

    fun onRecommendationClick(position: Int, feedItem: FeedItem, renritecHostProvider: RenritecHostProvider)
    fun onScreenShown()
}
