/*
 * Declares the search results analytics calls: screen shown, successful search by source, and a
 * click on a recommended item at a list position.
 */
package ru.renritec.app.ui.fragment.search.results.analytics

import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.app.model.feeditems.DefaultFeedItem as VideoItem

interface SearchResultsEventTracker {

    fun onScreenShown(searchQuery: String)

    fun onSuccessSearch(searchSource: SearchSource, searchPhrase: String)

    fun onRecommendationClick(position: Int, feedItem: VideoItem)
}
