/*
 * Builds impressions for the channel section of search results and sends them as one
 * ChannelsShowEvent with the current query.
 */
package unnamed

import kotlinx.serialization.encodeToString
import ru.renritec.app.R
import ru.renritec.app.manager.analytics.search.SearchResultChannelImpression
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.utils.jsonFormatter

fun SearchImpressionsLambda(items: List<FeedItem>, viewModel: SearchViewModel2): Unit {
    val channelItems = items.filter { channelItem ->
        val source = channelItem.feedSource
        // An item counts as a channel when its source name equals the localized channels title; a
        // null source never matches.
        source?.name == viewModel.resources.getString(R.string.search_channels_title)
    }

    val firstChannelItems = channelItems.take(10)

    var index = 0
    val list = firstChannelItems.map { it ->
        index += 1
        val resourceItem = it as? ResourceFeedItem

        resourceItem?.let {
            val id = resourceItem.resource.id
            val contentType = resourceItem.resource.searchResultContentType ?: ""
            SearchResultChannelImpression(index, id, contentType)
        }

    }.filterNotNull()

    viewModel.eventDispatcher.trackEvent(
        ChannelsShowEvent(
            viewModel.query,
            """
    { "impressions": ${
                jsonFormatter.encodeToString(list)
            } }
"""
        )
    )
    return
}
