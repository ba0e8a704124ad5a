package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The info cell of the subscriptions tab that stands in for the subscription cards when they
 * cannot be shown (signed out, an error, no subscriptions). Written from
 * DefaultWithSubscriptionTabLoader's calls, in the form of the app's SubscriptionInfoFeedItem
 * over this package's [InlineFeedItem].
 */
class SubscriptionInfoFeedItem(
    val cellMode: CellMode,
    itemList: List<FeedItem>,
    source: RtFeedSource?,
    cellStyle: CellStyle,
) : InlineFeedItem(itemList, source, cellStyle), Serializable {

    enum class CellMode : Serializable {
        NORMAL,
        ERROR,
        UNAUTHORIZED,
        EMPTY
    }

    /**
     * Subscription info cells never have a unique id, whatever their mode or inner items.
     */
    override fun uniqueId(): String? = null
}
