package unnamed

import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.ui.view.feed.FeedGridView

/**
 * Posted by FeedGridView when focus moves to a row of a feed with header rows (written from that
 * call): the inline rows from the focused position through the next [ahead] positions are handed
 * to the grid's onLoadMoreInline, so the rows coming into view load their items. Nothing is done
 * without a position.
 */
class OnLoadMoreInline(
    private val position: Int?,
    private val grid: FeedGridView,
    private val ahead: Int,
) : Runnable {
    override fun run() {
        val from = position ?: return
        for (index in from..from + ahead) {
            val item = grid.items.getOrNull(index) as? InlineFeedItem ?: continue
            grid.onLoadMoreInline(index, item)
        }
    }
}
