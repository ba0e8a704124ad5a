/*
 * Feed cell for an advertising slot. Its id comes from the feed source's object id, and its ads
 * cell style is resolved from Koin when the item is constructed.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import org.koin.core.context.GlobalContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import java.io.Serializable

class AdsFeedItem(
    feedSource: RtFeedSource?
) : FeedItem(
    feedSource = feedSource,
    cellStyle = GlobalContext.get().get<CellStylesProvider>().adsCellStyle()
), Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * Empty when there is no feed source or object id, whereas uniqueId returns null in that case.
     */
    val code: String
        get() = feedSource?.objectId ?: ""

    override fun uniqueId(): String? = feedSource?.objectId
}
