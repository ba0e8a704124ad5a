package unnamed

import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A feed grid item that stands for a whole feed source and can be marked selected (written from
 * FeedGridView's calls: setItemSelected, the same-source check of updateItems and the branding row
 * lookup of dispatchDraw).
 */
interface FeedSourceItem {
    val source: RtFeedSource?
    var isSelected: Boolean
}
