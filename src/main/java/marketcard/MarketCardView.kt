package marketcard

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

/**
 * The market card cell's view (written from its holder, CardViewHolder, which is bound with a feed
 * item through setItem).
 */
interface MarketCardView : BaseResourceView {
    fun setItem(feedItem: FeedItem)
}
