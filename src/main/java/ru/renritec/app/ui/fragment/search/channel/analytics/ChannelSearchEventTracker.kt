/*
 * Declares the analytics calls the channel search screen makes: one for search results, one each
 * for starting and stopping voice search, and one for a video click, each tagged with the
 * channel's author id.
 */
package ru.renritec.app.ui.fragment.search.channel.analytics

import ru.renritec.app.ui.fragment.search.channel.SearchFrom
import ru.renritec.app.model.feeditems.FeedItem

interface ChannelSearchEventTracker {

    /**
     * videos is the raw feed list returned for the query; a null list is allowed and is reported
     * the same as an empty one.
     */
    fun sendOnSearchResultsEvent(
        videos: List<FeedItem>?,
        authorId: String?,
        searchString: String,
        searchFrom: SearchFrom,
    )

    fun sendStartVoiceSearchEvent(authorId: String?)

    fun sendStopVoiceSearchEvent(authorId: String?)

    fun sendVideoClickEvent(
        videoId: String?,
        position: Int?,
        authorId: String?,
        searchString: String,
        searchFrom: SearchFrom,
    )
}
