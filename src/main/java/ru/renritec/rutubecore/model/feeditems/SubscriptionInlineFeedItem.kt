package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A resource of the subscriptions inline row (the subscription cards at the head of the
 * subscriptions tab), which the subscription inline cell shows.
 *
 * Written from DefaultWithSubscriptionTabLoader's calls.
 */
class SubscriptionInlineFeedItem(
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
) : DefaultFeedItem(
    resource = resource,
    feedSource = feedSource,
    cellStyle = cellStyle,
    sourceLoaderFrom = sourceLoaderFrom,
    product = product
) {

    companion object {
        private const val serialVersionUID: Long = 1L

        /** The same resource, source, style, loader and product as [item]. */
        fun fromDefault(item: DefaultFeedItem): SubscriptionInlineFeedItem = SubscriptionInlineFeedItem(
            resource = item.resource,
            feedSource = item.feedSource,
            cellStyle = item.cellStyle,
            sourceLoaderFrom = item.sourceLoaderFrom,
            product = item.product
        )
    }
}
