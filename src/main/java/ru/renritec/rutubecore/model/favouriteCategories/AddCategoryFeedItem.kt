/*
 * Feed item that carries the list of all category resources, passing its source and cell style on
 * to FeedItem.
 */
package ru.renritec.rutubecore.model.favouriteCategories

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle

class AddCategoryFeedItem(
    val allCategories: List<RtResourceResult>,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : FeedItem(feedSource, cellStyle) {

    /**
     * Returns null for every instance, so these items carry no identifier.
     */
    override fun uniqueId(): String? = null
}
