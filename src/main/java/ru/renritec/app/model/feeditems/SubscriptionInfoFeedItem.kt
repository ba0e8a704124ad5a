/*
 * Inline feed item grouping inner feed items under a display mode of normal, error, unauthorized
 * or empty; it reports no unique id.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

class SubscriptionInfoFeedItem(
    val mode: CellMode,
    innerItems: List<FeedItem>,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle
) : InlineFeedItem(innerItems, feedSource, cellStyle), Serializable {

    enum class CellMode : Serializable {
        NORMAL,
        ERROR,
        UNAUTHORIZED,
        EMPTY
    }

    override fun uniqueId() = null

}
