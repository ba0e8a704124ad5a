/*
 * Declares the calls the search screen makes to report user actions to analytics: queries, result
 * clicks, clearing, voice-search taps, filter changes and shown recommendations.
 */
package ru.renritec.app.ui.fragment.search.analytics

import ru.renritec.rutubecore.model.ResourceClickInfo as ResourceInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.search.SearchScreenArgs

interface SearchAnalyticEventsHandler {

    fun onSearch(
        searchWord: String,
        voiceSearchInUse: Boolean,
        searchArgs: SearchScreenArgs,
        onClickActionSearch: Boolean,
    )

    /**
     * resourceInfo and feedItems are nullable, so an implementation must handle a click reported
     * without the clicked resource or its surrounding feed.
     */
    fun onSearchResourceClicked(
        resourceInfo: ResourceInfo?,
        searchWord: String,
        voiceSearchInUse: Boolean,
        searchArgs: SearchScreenArgs,
        feedItems: List<FeedItem>?
    )

    fun onClearClick()

    fun onVoiceSearchClicked(searchArgs: SearchScreenArgs)

    fun onFilterChanged(added: String, duration: String)

    fun onSearchFiltersClick()

    fun onSearchRecommendationResult()

}
