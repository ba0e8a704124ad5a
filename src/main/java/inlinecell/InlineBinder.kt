package inlinecell

import ru.renritec.app.model.feeditems.InlineFeedItem

/**
 * A TV feed cell that shows an inline list: it takes the inline item it shows.
 * Written from its caller (app.ui.view.feed.holder.InlineCellHolder).
 */
interface InlineBinder {

    fun bind(feedItem: InlineFeedItem)
}
